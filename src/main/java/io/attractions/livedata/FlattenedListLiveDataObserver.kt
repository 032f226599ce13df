/*
 * An Observer whose onChanged throws NullPointerException for every value.
 */
package io.attractions.livedata

class FlattenedListLiveDataObserver<T>: Observer<T> {
    override fun onChanged(value: T) {
        throw NullPointerException()
    }

}
