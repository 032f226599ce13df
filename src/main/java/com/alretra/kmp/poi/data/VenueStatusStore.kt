/*
 * Caches venue statuses behind a Store5 store keyed by a String, with the remote API as fetcher
 * and a local data source as source of truth. Fetched venues are flattened into one status per
 * detail, written locally, and stamped with a last-request time that the validator then uses to
 * judge freshness. The reader ignores the key and observes one shared local list. Clearing through
 * StoreClearable clears the delegated store.
 */
package com.alretra.kmp.poi.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource
import com.alretra.kmp.poi.data.remote.PoiApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.Validator

/**
 * All Store calls go to the built instance, whose lambdas capture the constructor arguments.
 */
@OptIn(ExperimentalStoreApi::class)
class VenueStatusStore(
    private val remoteDateSource: PoiApi,
    localDateSource: VenueStatusLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao
) : Store<String, List<PoiVenueStatus>> by
StoreBuilder.from(
        fetcher =
            Fetcher.of { key: String ->
                val result: ApiResponse<List<PoiVenueStatus>> =
                    when (val response = remoteDateSource.fetchVenueStatus(key)) {
                        is ApiResponse.Success -> {
                            // One model is made per detail and repeats its venue's id and name:
                            // two venues with three and one details give four models. No venues
                            // gives an empty list, which the reader later emits as null.
                            val mappedModels =
                                response.data.venues.flatMap { venueDTO ->
                                    venueDTO.details.map { detailDTO ->
                                        PoiVenueStatus(
                                            venueId = venueDTO.venueId,
                                            poiId = detailDTO.id,
                                            venueName = venueDTO.venueName,
                                            name = detailDTO.name,
                                            status = detailDTO.status,
                                            fimsId = detailDTO.fimsId
                                        )
                                    }
                                }
                            ApiResponse.Success(mappedModels, null)
                        }

                        is ApiResponse.Failure.Error -> response
                        is ApiResponse.Failure.Exception -> response
                    }
                /**
                 * Returns the mapped list on success and throws on either failure, so the store
                 * reports the fetch as an error.
                 */
                result.getOrThrow()
            },
        sourceOfTruth =
            SourceOfTruth.of(
                reader = { _: String ->
                    // An empty list is emitted as no cached value
                    localDateSource.observeVenueStatus().map { list -> list.takeIf { list.isNotEmpty() } }
                },
                writer = { key: String, venueStatusList: List<PoiVenueStatus> ->
                    try {
                        // The insert runs before the request is stamped, so if the insert throws,
                        // no new timestamp is written for the validator to read.
                        localDateSource.insertVenueStatus(venueStatusList)
                        val entity = RequestEntity.VENUE_STATUS
                        lastRequestDao.writeLastRequestEntity(entity)
                    } catch (e: Exception) {
                        val storeName = VenueStatusStore::class.simpleName
                        val message =
                            "[$storeName] Failed to write to SourceOfTruth. Key: $key. " +
                                "This is non-fatal and the app will continue with cached/network data."
                        // The exception is logged and not rethrown, so a failed write does not end
                        // the store's response flow.
                        Logger.e(message, e, "StoreWriter")
                    }
                },
                deleteAll = {
                    try {
                        // Failures here are also only logged.
                        localDateSource.removeVenueStatus()
                    } catch (e: Exception) {
                        val storeName = VenueStatusStore::class.simpleName
                        val message =
                            "[$storeName] Failed to deleteAll from SourceOfTruth."
                        Logger.e(message, e, "StoreWriter")
                    }
                }
            )
    )
    .validator(
        Validator.by {
            // The cached item is not inspected. Validity depends only on the VENUE_STATUS
            // timestamp that the writer records, with the session manager and the "venue_status"
            // label passed along.
            isCacheValid(
                lastRequestDao.getLastUpdated(RequestEntity.VENUE_STATUS),
                sessionManagerDao,
                "venue_status"
            )
        }
    )
    .build(),
    StoreClearable {

    override suspend fun clearStore() {
        // Clears the delegated store with no key, which goes through the deleteAll handler above.
        clear()
    }
}
