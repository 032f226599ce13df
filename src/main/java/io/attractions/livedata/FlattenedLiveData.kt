/*
 * Flattens a LiveData of LiveData into the inner values. While observed, the Impl follows the
 * outer source. Each new inner LiveData replaces the previous subscription, and its values are
 * forwarded to every observer. value reads the outer source's current inner LiveData and returns
 * that inner value.
 */
package io.attractions.livedata

class FlattenedLiveData<T : Any>(
    private val liveData: TransformingLiveData<LiveData<T>, *>,
) : BaseLiveData<T, BaseLiveData.Impl<T>>() {

    override fun createImpl(): BaseLiveData.Impl<T> {
        return Impl(liveData)
    }

    class Impl<T : Any>(
        source: TransformingLiveData<LiveData<T>, *>,
    ) : BaseLiveData.Impl<T>() {

        private var current: Observation? = null
        private val observation = source.subscribe(object : Observer<LiveData<T>> {
            override fun onChanged(value: LiveData<T>) {
                // Cancelling first stops the old inner LiveData from still pushing values after a
                // switch.
                current?.cancel()
                current = value.subscribe(object : Observer<T> {
                    override fun onChanged(value: T) {
                        forEachObserver { observer ->
                            observer.onChanged(value)
                        }
                    }
                })
            }
        })

        override fun release() {
            observation.cancel()
            current?.cancel()
            current = null
        }
    }

    override val value: T
        get() {
            return liveData.value.value
        }
}
