/*
 * Holds observations added by LiveData.observe strongly, so their observers stay reachable.
 */
package io.attractions.livedata

class LifecycleOwnerImpl : LifecycleOwner {
    val observations = mutableListOf<Observation>()
}
