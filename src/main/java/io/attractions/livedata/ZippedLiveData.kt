/*
 * Combines two LiveData into a single Pair value. The Impl subscribes to both sources. When either
 * side changes, it emits the new value paired with the other side's current value, read fresh at
 * that moment.
 */
package io.attractions.livedata

class ZippedLiveData<S, T>(
    private val sLiveData: LiveData<S>,
    private val tLiveData: LiveData<T>
) : BaseLiveData<Pair<S, T>, BaseLiveData.Impl<Pair<S, T>>>() {
    override val value: Pair<S, T>
        get() {
            return sLiveData.value to tLiveData.value
        }

    override fun createImpl(): Impl<Pair<S, T>> {
        return object : Impl<Pair<S, T>>() {
            private val sObservation = sLiveData.subscribe(
                Observer.wrap { s: S ->
                    forEachObserver {
                        it.onChanged(value = s to tLiveData.value)
                    }
                }
            )
            /**
             * Example: with s at 1 and t at "a", setting t to "b" emits (1, "b"). A
             * MutableLiveData source also triggers one emission while it is being subscribed.
             */
            private val tObservation = tLiveData.subscribe(
                Observer.wrap { t: T ->
                    forEachObserver {
                        it.onChanged(value = sLiveData.value to t)
                    }
                }
            )

            override fun release() {
                sObservation.cancel()
                tObservation.cancel()
            }
        }
    }
}
