/*
 * A LiveData with a constant value: subscribe delivers it once and cancel does nothing.
 */
package io.attractions.livedata

class FixedLiveData<T>(override val value: T) : LiveData<T>() {

    override fun subscribe(observer: Observer<T>): Observation {
        observer.onChanged(value)
        return object : Observation {
            override fun cancel() {
                // no-op
            }
        }
    }
}
