package com.alretra.kmp.core.domain.pois

import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Every observe and fetch member may return null, so callers must handle a missing flow or value.
 */
interface PoiRepository {
    fun observePois(parkId: String): Flow<*>?
    fun observeCategories(parkId: String): Flow<*>?
    fun observePoiById(poiId: String): Flow<StoreReadResponse<List<PoiVenueStatus>>>
    fun observeCachedPois(parkId: String, forceRefresh: Boolean, timestamp: Long): Flow<*>?
    suspend fun fetchPoiDetails(poiId: String): Any?
    suspend fun refresh()
    fun fetchOperatingHours(year: Int, month: Int): Flow<*>?
    suspend fun fetchPoiList(languageCode: String): Any?
    suspend fun syncPois()
}
