/*
 * Exposes the park events endpoint as a Store5 store keyed by park id, and hands every Store call
 * to an inner store built from a fetcher. The fetcher calls EventApi and maps successful response
 * data to domain events. getOrThrow turns failures into exceptions inside the fetcher.
 */
package com.alretra.kmp.events.data

import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.events.domain.toDomainEvents
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

class EventStore(
    private val remoteDateSource: EventApi,
) : Store<String, List<Event>> {
    /**
     * The store is built from the fetcher alone; no source of truth is passed.
     */
    private val store: Store<String, List<Event>> =
        StoreBuilder
            .from<String, List<Event>>(
                fetcher = Fetcher.of {
                    val result: ApiResponse<List<Event>> =
                        when (val response = remoteDateSource.fetchEventsForAnyPark(it)) {
                            is ApiResponse.Success -> {
                                // A new Success is needed because the data type changes from
                                // EventResponse to Event. The failure branches carry no data, so
                                // they are returned unchanged as ApiResponse<List<Event>>.
                                ApiResponse.Success(response.data.toDomainEvents(), null)
                            }
                            is ApiResponse.Failure.Error,
                            is ApiResponse.Failure.Exception,
                                -> response
                        }
                    result.getOrThrow()
                }
            ).build()


    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<List<Event>>> =
        store.stream(request)

    /**
     * Store5 marks clear() experimental, so callers must opt in to ExperimentalStoreApi.
     */
    @ExperimentalStoreApi
    override suspend fun clear() = store.clear()

    override suspend fun clear(key: String) = store.clear(key)
}
