/*
 * Turns a map of LiveData into one LiveData of a map with the same keys in the same order. A read
 * of value builds a new LinkedHashMap from each source's current value. While observed, the Impl
 * subscribes to each source and stores each delivered value under its key. It then pushes the
 * shared values map to the observers.
 */
package io.attractions.livedata

class FlattenedMapValueLiveData<K, T>(val liveData: LinkedHashMap<K, LiveData<T>>) :
    BaseLiveData<Map<K, T>, BaseLiveData.Impl<Map<K, T>>>() {

    override val value: Map<K, T>
        get() {
            val target = LinkedHashMap<K, T>(liveData.size)
            for ((key, value) in liveData) {
                target[key] = value.value
            }
            return target
        }

    override fun createImpl(): BaseLiveData.Impl<Map<K, T>> {
        return Impl(liveData)
    }

    class Impl<K, T>(sources: Map<K, LiveData<T>>) : BaseLiveData.Impl<Map<K, T>>() {
        val values = LinkedHashMap<K, T>()
        val observations: ArrayList<Observation>

        init {
            val impl = this
            val observations = ArrayList<Observation>(sources.size)
            for ((key, value) in sources) {
                val observation = value.subscribe(object : Observer<T> {
                    override fun onChanged(value: T) {
                        values[key] = value
                        // Observers get the values map itself, which later updates change in
                        // place; until every source has delivered, it holds only some keys.
                        impl.forEachObserver { observer ->
                            observer.onChanged(
                                values
                            )
                        }
                    }
                })
                observations.add(observation)
            }
            this.observations = observations
        }

        override fun release() {
            for (observation in observations) {
                observation.cancel()
            }
        }
    }
}
