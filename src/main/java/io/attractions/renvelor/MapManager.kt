package io.attractions.renvelor

import io.attractions.livedata.CombinedLiveData
import io.attractions.livedata.FlattenedNullableLiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.renvelor.context.MapVersionContext
import io.attractions.renvelor.model.map.Map

class MapManager {

    val mapLiveData = MutableLiveData<Map?>(null)
    val mapVersionContextLiveData = MutableLiveData<MapVersionContext?>(null)

    /**
     * Emits the map data paired with the context version; either may be null.
     */
    val mapAndVersion = CombinedLiveData(
        FlattenedNullableLiveData(mapLiveData.map { map -> map?.data }),
        mapVersionContextLiveData.map { context -> context?.version },
    ) { map, mapVersion -> map to mapVersion }

    /**
     * A separate chain from the one inside `mapAndVersion`, built from the same map data.
     */
    val flattenedMapLiveData = FlattenedNullableLiveData(mapLiveData.map { map -> map?.data })

}
