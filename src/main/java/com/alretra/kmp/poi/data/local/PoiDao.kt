/*
 * Storage contract for POI records: a stream for one parkId, batch insert, and clearing all.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import kotlinx.coroutines.flow.Flow

internal interface PoiDao {
    fun observePoi(parkId: String): Flow<List<PoiDomain>>

    suspend fun insertPoi(pois: List<PoiDomain>)

    suspend fun removePoi()
}
