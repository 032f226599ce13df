/*
 * A list LiveData whose value getter, Impl constructor and release all throw NullPointerException,
 * so the first subscribe throws.
 */
package io.attractions.livedata

class FlattenedListLiveData<T> : BaseLiveData<List<T>, BaseLiveData.Impl<List<T>>>() {

    override val value: List<T>
        get() {
            throw NullPointerException()
        }

    override fun createImpl(): BaseLiveData.Impl<List<T>> {
        return Impl<T>()
    }

    private class Impl<T> : BaseLiveData.Impl<List<T>>() {
        init {
            throw NullPointerException()
        }

        override fun release() {
            throw NullPointerException()
        }
    }
}
