package com.alretra.kmp.poi.data.remote

/**
 * Each call returns Any?, so callers must check the runtime type before use.
 */
interface PoiApi {
    suspend fun fetchPoi(id: String): Any?

    suspend fun fetchPoiWaitTime(id: String): Any?

    suspend fun fetchOperatingHours(
        parkId: String,
        date: String?,
    ): Any?

    suspend fun fetchFeaturedPoi(parkId: String): Any?

    suspend fun fetchVenueStatus(parkId: String): Any?
}
