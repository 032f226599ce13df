/*
 * Declares the suspending remote calls for park data; each wraps its list of network models in a
 * Sandwich ApiResponse that callers inspect for success or failure.
 */
package com.alretra.kmp.home.data.remote

import com.alretra.kmp.events.data.model.DynamicLinksResponse
import com.alretra.kmp.home.data.remote.model.NetworkAllParkOperatingHours
import com.alretra.kmp.home.data.remote.model.NetworkAllParks
import com.alretra.kmp.home.data.remote.model.NetworkParkProductList
import com.skydoves.sandwich.ApiResponse

interface ParkApi {
    suspend fun fetchParkOperatingHours(): ApiResponse<List<NetworkAllParkOperatingHours>>
    suspend fun fetchAllParks(): ApiResponse<List<NetworkAllParks>>
    /**
     * Takes the park id as the last path segment of the link-list call.
     */
    suspend fun fetchDynamicLinkList(parkId: String): ApiResponse<List<DynamicLinksResponse>>
    /**
     * Keyed by park id, like fetchDynamicLinkList; the other two calls take no arguments.
     */
    suspend fun getParkProductList(parkId: String): ApiResponse<List<NetworkParkProductList>>
}
