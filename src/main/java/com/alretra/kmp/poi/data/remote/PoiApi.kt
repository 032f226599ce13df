/*
 * Declares the remote calls for point-of-interest data as suspend functions, each keyed by a park
 * id. Every result comes wrapped in a Sandwich ApiResponse, so callers branch on its success or
 * failure case instead of getting the bare model.
 */
package com.alretra.kmp.poi.data.remote

import com.alretra.kmp.poi.data.remote.model.FeaturedPoiResponse
import com.alretra.kmp.poi.data.remote.model.OperatingResponse
import com.alretra.kmp.poi.data.remote.model.PoiResponse
import com.alretra.kmp.poi.data.remote.model.PoiVenueStatusResponse
import com.alretra.kmp.poi.data.remote.model.PoiWaitTimeResponse
import com.skydoves.sandwich.ApiResponse

interface PoiApi {
    suspend fun fetchPoi(parkId: String): ApiResponse<List<PoiResponse>>

    suspend fun fetchPoiWaitTime(parkId: String): ApiResponse<PoiWaitTimeResponse>

    /**
     * Only this call takes a second argument, a nullable date string, so callers may pass null
     * instead of a date.
     */
    suspend fun fetchOperatingHours(
        parkId: String,
        date: String?,
    ): ApiResponse<OperatingResponse>

    suspend fun fetchFeaturedPoi(parkId: String): ApiResponse<List<FeaturedPoiResponse>>

    suspend fun fetchVenueStatus(parkId: String): ApiResponse<PoiVenueStatusResponse>
}
