/*
 * Supplies the park list through a Store5 store that reads from a local database and refreshes
 * from the park API. The fetcher turns the API response into deduplicated, visible ParkDomain
 * items, or throws on failure. The source of truth streams the stored parks, writes fetched lists
 * along with a last-request timestamp, and clears the table. The validator decides from that
 * timestamp whether cached data is still good. ParkStore itself passes each Store call straight to
 * the built store.
 */
package com.alretra.kmp.home.data.store

import co.touchlab.kermit.Logger
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import com.alretra.kmp.core.api.data.api.core.orFalse
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.ParkApi
import com.alretra.kmp.home.domain.toParkDomain
import com.alretra.kmp.home.domain.toParkListDBModels
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.Validator

/**
 * Keyed by Unit, so it holds a single cached entry: the whole park list.
 */
class ParkStore(
    remoteDateSource: ParkApi,
    localDateSource: ParkLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<Unit, List<ParkDomain>> {

    private val store: Store<Unit, List<ParkDomain>> =
        StoreBuilder.from(
            fetcher = Fetcher.of { _: Unit ->
                val response = remoteDateSource.fetchAllParks()
                // The failure branch is re-typed to the success type by an unchecked cast so that
                // both branches can be unwrapped by the same getOrThrow call.
                @Suppress("UNCHECKED_CAST")
                val mapped: ApiResponse<List<ParkDomain>> = when (response) {
                    is ApiResponse.Success -> ApiResponse.Success(
                        response.data
                            .distinctBy { it.parkId }
                            .filter { it.mapId != null }
                            .map {
                                // Record order matters here: distinctBy keeps the first record for
                                // each parkId before the mapId filter runs. If two records share
                                // parkId 7 and only the second has a mapId, park 7 is dropped
                                // entirely. A missing location becomes 0.0, 0.0, and only the
                                // first parkType entry is kept. Parks marked hideFromParkSelector
                                // are removed after mapping.
                                ParkDomain(
                                    parkId = it.parkId.toString(),
                                    parkCode = it.abbr,
                                    parkName = it.parkName,
                                    parkImageUrl = it.image.orEmpty(),
                                    imageSource = it.imageSource.orEmpty(),
                                    mapId = it.mapId.orEmpty(),
                                    parkLocation = ParkLocation(
                                        latitude = it.location?.latitude ?: 0.0,
                                        longitude = it.location?.longitude ?: 0.0,
                                    ),
                                    city = it.city.orEmpty(),
                                    state = it.state.orEmpty(),
                                    parkDistance = "N/A",
                                    isHomePark = false,
                                    parkType = it.parkType?.firstOrNull().orEmpty(),
                                    slug = it.slug,
                                    isSixFlagPark = false,
                                    appBanner = "",
                                    appFooter = "",
                                    hideFromParkSelector = it.hideFromParkSelector.orFalse(),
                                )
                            }
                            .filter { !it.hideFromParkSelector },
                        null,
                    )
                    is ApiResponse.Failure.Error, is ApiResponse.Failure.Exception ->
                        response as ApiResponse<List<ParkDomain>>
                }
                // Returns the list on success; on an error or exception response it throws, so the
                // fetch fails instead of emitting data.
                mapped.getOrThrow()
            },
            sourceOfTruth = SourceOfTruth.of(
                reader = { _: Unit ->
                    localDateSource.getPark().map { parks ->
                        // An empty cache is reported as missing so the fetcher is used
                        parks.ifEmpty { null }
                            ?.map { it.toParkDomain() }
                            ?.filter { !it.hideFromParkSelector }
                    }
                },
                writer = { key, input ->
                    try {
                        // The list is inserted before the timestamp is written, so a failed insert
                        // never records a fresh request time.
                        localDateSource.insertParkList(input.toParkListDBModels())
                        // The validator reads this timestamp, so writing it marks the cache as
                        // fresh.
                        lastRequestDao.writeLastRequestEntity(RequestEntity.ALL_PARK)
                    } catch (e: Exception) {
                        // Write failures are only logged. The stream continues, and the old
                        // timestamp leaves the validator judging the cache as before.
                        Logger.e(
                            "[${this::class.simpleName}] Failed to write to SourceOfTruth. " +
                                "Key: $key. This is non-fatal and the app will continue with cached/network data.",
                            e,
                            "StoreWriter",
                        )
                    }
                },
                delete = null,
                deleteAll = {
                    try {
                        // Runs when clear() is called and empties the stored park list; errors are
                        // logged and not rethrown.
                        localDateSource.clearParkList()
                    } catch (e: Exception) {
                        Logger.e(
                            "[${this::class.simpleName}] Failed to deleteAll from SourceOfTruth.",
                            e,
                            "StoreWriter",
                        )
                    }
                },
            )
        ).validator(
            Validator.by {
                // The cache counts as valid only if isCacheValid accepts the last ALL_PARK request
                // time for the "park_list" cache type.
                isCacheValid(
                    timestamp = lastRequestDao.getLastUpdated(RequestEntity.ALL_PARK),
                    sessionManagerDao = sessionManagerDao,
                    serviceCacheType = "park_list",
                )
            }
        ).build()

    /**
     * Exposes the raw API so callers can bypass the store.
     */
    val api = remoteDateSource

    /**
     * Each read is delegated, so the cache, fetch and validation rules above apply to every
     * stream.
     */
    override fun stream(request: StoreReadRequest<Unit>) = store.stream(request)

    /**
     * Clears every cached entry through the deleteAll handler.
     */
    @ExperimentalStoreApi
    override suspend fun clear() = store.clear()

    /**
     * Because the key is Unit, this targets the only entry the store holds.
     */
    override suspend fun clear(key: Unit) = store.clear(key)
}
