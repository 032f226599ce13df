/*
 * Provides park events in two ways: as a cached stream from the event store, keyed by park id, and
 * as a one-off remote fetch that skips the store. Refreshing works only by clearing the store.
 */
package com.alretra.kmp.events.data

import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.events.domain.toDomainEvents
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

class DefaultEventRepository(
    val eventStore: EventStore,
    val remoteDateSource: EventRemoteDateSource
) : EventRepository {
    /**
     * With refresh = false, cached data is served when present instead of forcing a new fetch.
     */
    override fun observeEvents(parkId: String): Flow<StoreReadResponse<List<Event>>> =
        eventStore.stream(StoreReadRequest.cached(parkId, refresh = false))

    override suspend fun refresh() {
        eventStore.clear()
    }

    override suspend fun getEventsForAnyParkRemote(parkId: String): ApiResponse<List<Event>>  {
        // Fetch from the remote source and map successful results to domain events
        val apiResponse = remoteDateSource.fetchEventsForAnyPark(parkId)
        val domainEvents = when (apiResponse) {
            is ApiResponse.Success -> {
                // Success data is mapped to domain events and rewrapped with a null second
                // argument, while failures are returned unchanged.
                apiResponse.data.toDomainEvents()
                    .let { events -> ApiResponse.Success(events, null) }
            }
            is ApiResponse.Failure.Error -> {
                apiResponse
            }
            is ApiResponse.Failure.Exception -> {
                apiResponse
            }
        }
        return domainEvents
    }
}
