/*
 * Loads dynamic links from ParkApi for a String key and keeps only the links in the "more_menu"
 * placement, serving them as a Store5 store. stream and both clear overloads forward to a private
 * inner store built from this fetcher, and failed calls are thrown out of the fetcher by
 * getOrThrow.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.domain.home.DynamicEvents
import com.alretra.kmp.home.data.remote.ParkApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

@OptIn(ExperimentalStoreApi::class)
class DynamicLinksStore(private val remoteDateSource: ParkApi) : Store<String, List<DynamicEvents>> {
    private val linksStore = StoreBuilder.from(
        fetcher = Fetcher.of<String, List<DynamicEvents>> {
            // The store key goes straight to fetchDynamicLinkList, so each distinct key is fetched
            // and cleared on its own.
            val response: ApiResponse<List<DynamicEvents>> = when (val apiResponse = remoteDateSource.fetchDynamicLinkList(it)) {
                is ApiResponse.Success -> {
                    val networkResponse = apiResponse.data
                    // find keeps only the first placement equal to "more_menu", and later ones
                    // with that name are ignored. If the placement is missing or its links are
                    // null, the result is an empty list, which is still returned as a success.
                    val liveEvents = networkResponse.find { link ->
                        link.screenPlacement == "more_menu"
                    }?.links?.map {
                        DynamicEvents(
                            openInExternalBrowser = it.openInExternalBrowser,
                            title = it.title,
                            url = it.url
                        )
                    } ?: emptyList()

                    ApiResponse.Success(liveEvents)
                }
                is ApiResponse.Failure.Error -> apiResponse
                is ApiResponse.Failure.Exception -> apiResponse
            }
            response.getOrThrow()
        }
    ).build()

    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<List<DynamicEvents>>> {
        return linksStore.stream(request)
    }

    override suspend fun clear() {
        linksStore.clear()
    }

    override suspend fun clear(key: String) {
        linksStore.clear(key)
    }

}
