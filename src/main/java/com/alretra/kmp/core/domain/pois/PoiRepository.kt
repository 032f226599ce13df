/*
 * Declares the POI data contract. The observe methods take a park id and return Store5
 * read-response Flows, which can carry loading, data or error states. fetchPoiDetails returns one
 * Sandwich ApiResponse, success or failure. refresh and syncPois are suspend triggers that return
 * nothing.
 */
package com.alretra.kmp.core.domain.pois

import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * A park's POIs, their wait times, venue statuses, featured lists and operating hours.
 */
interface PoiRepository {
    fun observePois(parkId: String): Flow<StoreReadResponse<List<PoiDomain>>>
    fun observeFeaturedPois(parkId: String): Flow<StoreReadResponse<List<FeaturedPoi>>>
    fun observeVenueStatuses(parkId: String): Flow<StoreReadResponse<List<PoiVenueStatus>>>
    /**
     * Unlike the other observers, this one emits a single OperatingHoursDomain rather than a list.
     */
    fun observeOperatingHours(parkId: String, forceRefresh: Boolean, timestamp: Long): Flow<StoreReadResponse<OperatingHoursDomain>>
    suspend fun fetchPoiDetails(parkId: String): ApiResponse<List<PoiDomain>>
    suspend fun refresh()
    /**
     * Emits plain lists with no Store wrapper, so collectors get no loading or error states, and
     * it is keyed by year and month rather than park.
     */
    fun fetchOperatingHours(year: Int, month: Int): Flow<List<OperatingHoursDomain>>
    fun observeWaitTimes(parkId: String): Flow<StoreReadResponse<List<PoiWaitTimes>>>
    suspend fun syncPois()
}
