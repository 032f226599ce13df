/*
 * Merges two sources into one value through combiner. While observed, the Impl subscribes to both
 * sources. When either source changes, the other source's current value is read, and the combined
 * result is pushed to every observer. A read of value while nothing is observed calls combiner
 * afresh on both current values.
 */
package io.attractions.livedata

class CombinedLiveData<T1, T2, R>(
    private val firstLiveData: FlattenedNullableLiveData<T1>,
    private val secondLiveData: TransformingLiveData<T2, *>,
    private val combiner: (T1?, T2) -> R,
) : BaseLiveData<R, BaseLiveData.Impl<R>>() {

    override fun createImpl(): BaseLiveData.Impl<R> {
        return Impl(this)
    }

    class Impl<T1, T2, R>(
        outer: CombinedLiveData<T1, T2, R>,
    ) : BaseLiveData.Impl<R>() {
        /**
         * Both subscriptions are made while the Impl is constructed, tying them to its lifetime;
         * release cancels both.
         */
        private val firstObservation = outer.firstLiveData.subscribe(Observer { value -> outer.onFirstSourceChanged(this, value) })
        private val secondObservation = outer.secondLiveData.subscribe(Observer { value -> outer.onSecondSourceChanged(this, value) })

        override fun release() {
            firstObservation.cancel()
            secondObservation.cancel()
        }
    }

    override val value: R
        get() {
            val firstValue = firstLiveData.value
            val secondValue = secondLiveData.value
            return combiner(firstValue, secondValue)
        }

    /**
     * The value delivered by the first source is used as given, while the second source is read at
     * that moment; onSecondSourceChanged mirrors this.
     */
    private fun onFirstSourceChanged(impl: BaseLiveData.Impl<R>, value: T1?) {
        val secondValue = secondLiveData.value
        val combinedValue = combiner(value, secondValue)
        impl.forEachObserver { observer -> observer.onChanged(combinedValue) }
    }

    private fun onSecondSourceChanged(impl: BaseLiveData.Impl<R>, value: T2) {
        val firstValue = firstLiveData.value
        val combinedValue = combiner(firstValue, value)
        impl.forEachObserver { observer -> observer.onChanged(combinedValue) }
    }
}
