/*
 * Declares the event data contract: a refresh, a per-park stream of Store read responses, and a
 * one-shot remote fetch for a park wrapped in an ApiResponse.
 */
package com.alretra.kmp.core.domain.event

import com.alretra.kmp.core.domain.event.model.Event
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface EventRepository {
    suspend fun refresh()
    fun observeEvents(parkId: String): Flow<StoreReadResponse<List<Event>>>
    suspend fun getEventsForAnyParkRemote(parkId: String): ApiResponse<List<Event>>
}
