/*
 * Declares the suspend network call that returns raw event responses for one park id.
 */
package com.alretra.kmp.events.data

import com.alretra.kmp.events.data.model.EventResponse
import com.skydoves.sandwich.ApiResponse

interface EventApi {
    suspend fun fetchEventsForAnyPark(parkId: String): ApiResponse<List<EventResponse>>
}
