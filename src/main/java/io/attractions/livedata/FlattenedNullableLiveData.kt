/*
 * Exposes the value of whichever inner LiveData the outer TransformingLiveData currently holds, or
 * null when it holds none. Reading value goes through both levels directly. The Impl from
 * createImpl keeps one outer subscription and at most one inner subscription, replaces the inner
 * one on each outer change, and cancels both in release.
 */
package io.attractions.livedata

class FlattenedNullableLiveData<T>(
    private val liveData: TransformingLiveData<LiveData<T>?, *>
) : BaseLiveData<T?, BaseLiveData.Impl<T?>>() {

    override val value: T?
        get() {
            return liveData.value?.value
        }

    override fun createImpl(): Impl<T?> {
        return object : Impl<T?>() {
            private var sourceObservation: Observation? = null

            // Re-subscribes to the inner live data whenever the outer one switches to another source
            private val observation = liveData.subscribe(
                object : Observer<LiveData<T>?> {
                    override fun onChanged(value: LiveData<T>?) {
                        // Dropping the previous inner subscription first stops values from an old
                        // source reaching observers after a switch.
                        sourceObservation?.cancel()
                        sourceObservation = if (value != null) {
                            value.subscribe(
                                object : Observer<T> {
                                    override fun onChanged(value: T) {
                                        forEachObserver {
                                            it.onChanged(value = value)
                                        }
                                    }
                                }
                            )
                        } else {
                            // With no inner source, observers get one null and no inner
                            // subscription is kept.
                            forEachObserver {
                                it.onChanged(value = null)
                            }
                            null
                        }
                    }
                }
            )

            override fun release() {
                observation.cancel()
                sourceObservation?.cancel()
            }
        }
    }
}
