package io.attractions.renvelor

import io.attractions.livedata.CombinedLiveData
import io.attractions.livedata.FlattenedNullableLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map
import io.attractions.renvelor.context.MapContext
import io.attractions.renvelor.context.MapVersionContext
import io.attractions.renvelor.model.map.DownloadResult
import io.attractions.renvelor.model.map.Map

class MapManager {

    val mapLiveData = MutableLiveData<Map?>(null)
    val mapVersionContextLiveData = MutableLiveData<MapVersionContext?>(null)

    /**
     * Emits the map data paired with the context version; either may be null.
     */
    val mapAndVersion = CombinedLiveData(
        FlattenedNullableLiveData(mapLiveData.map<Map?, LiveData<MapVersionContext.Companion.Internal?>?> { map -> map?.liveData }),
        mapVersionContextLiveData.map { context -> context?.version },
    ) { map, mapVersion -> map to mapVersion }

    /**
     * A separate chain from the one inside `mapAndVersion`, built from the same map data.
     */
    val flattenedMapLiveData = FlattenedNullableLiveData(mapLiveData.map<Map?, LiveData<MapVersionContext.Companion.Internal?>?> { map -> map?.liveData })

    /**
     * The context of the map's current version, or the version context set directly; setMap and
     * setMapVersionContext keep only one of the two set.
     */
    val mapContextLiveData: LiveData<MapContext?> = CombinedLiveData(
        flattenedMapLiveData,
        mapVersionContextLiveData.map { context -> context },
    ) { mapContext, versionContext -> mapContext ?: versionContext }

    /**
     * The last download result of a managed map; null for other maps and before a download ends.
     */
    val downloadResultLiveData: LiveData<DownloadResult?> = FlattenedNullableLiveData(
        mapLiveData.map<Map?, LiveData<DownloadResult?>?> { map -> (map as? Map.Managed)?.downloadResult }
    )

}
