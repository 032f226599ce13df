/*
 * Builds a Store5 store for the favourite list that fetches from the remote API, saves the result
 * in the local favourites table and serves reads from that table through FavouriteMappedFlow. The
 * writer records a last-request timestamp that the validator checks to decide whether the cached
 * list is still fresh. The public Store methods hand off to the inner store.
 */
package com.alretra.kmp.favourite.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.favourite.model.Favourites
import com.alretra.kmp.core.domain.isCacheValid
import com.alretra.kmp.favourite.data.local.FavouriteLocalDataSource
import com.alretra.kmp.favourite.data.remote.FavouriteApi
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

@OptIn(ExperimentalStoreApi::class)
class FavouriteStore(
    remoteDateSource: FavouriteApi,
    localDateSource: FavouriteLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
    sessionManagerDao: SessionManagerDao,
) : Store<String, Favourites> {

    private val tag = FavouriteStore::class.simpleName
    val api = remoteDateSource

    /**
     * Fetcher and reader ignore the key, so every key reads and refreshes the same single
     * favourites list.
     */
    private val store: Store<String, Favourites> =
        StoreBuilder.from(
            fetcher =
                Fetcher.of { _: String ->
                    val response = remoteDateSource.fetchFavourites()
                    // Only a success is rebuilt, with the remote poi list as favourites and the
                    // park list as parks; failures pass through unchanged.
                    val transformedResponse = when (response) {
                        is ApiResponse.Success -> {
                            // Convert remote model to domain model
                            ApiResponse.Success(
                                Favourites(response.data.poi, response.data.park),
                                null
                            )
                        }
                        is ApiResponse.Failure.Error -> response
                        is ApiResponse.Failure.Exception -> response
                    }
                    // Returns the Favourites on success and throws for either failure kind, so the
                    // Store treats the fetch as failed and writes nothing.
                    transformedResponse.getOrThrow()
                },
            sourceOfTruth =
                SourceOfTruth.of(
                    reader = { _: String ->
                        FavouriteMappedFlow(localDateSource.observeFavourites())
                    },
                    writer = { key, favouriteData ->
                        try {
                            // Clearing before inserting makes the table hold exactly the latest
                            // fetched list; without it, ids dropped remotely would stay.
                            localDateSource.clearFavouritePois()
                            // Both lists go into one table, and the reader restores parks only by
                            // the PARK- prefix, so favourites [A] and parks [PARK-1] read back as
                            // favourites [A, PARK-1] and parks [PARK-1].
                            localDateSource.insertFavouritePois(
                                favouriteData.favourites + favouriteData.parks
                            )
                            // This runs only after the insert succeeds, because an exception skips
                            // it, so the validator's timestamp does not advance on a failed write.
                            lastRequestDao.writeLastRequestEntity(RequestEntity.FAVOURITE_LIST)
                        } catch (e: Exception) {
                            // Write errors are logged and swallowed, so the Store is not told that
                            // the write failed.
                            Logger.e("StoreWriter", e) {
                                "[$tag] Failed to write to SourceOfTruth. " +
                                    "Key: $key. " +
                                    "This is non-fatal and the app will continue with cached/network data."
                            }
                        }
                    },
                    delete = { key ->
                        try {
                            // The Store key is used as the POI id to remove.
                            localDateSource.removeFavouritePoi(key)
                        } catch (e: Exception) {
                            Logger.e("StoreWriter", e) {
                                "[$tag] Failed to delete from SourceOfTruth. Key: $key."
                            }
                        }
                    },
                    deleteAll = {
                        try {
                            localDateSource.clearFavouritePois()
                        } catch (e: Exception) {
                            Logger.e("StoreWriter", e) {
                                "[$tag] Failed to deleteAll from SourceOfTruth."
                            }
                        }
                    },
                ),
        ).validator(
            Validator.by { _ ->
                isCacheValid(
                    timestamp = lastRequestDao.getLastUpdated(RequestEntity.FAVOURITE_LIST),
                    sessionManagerDao = sessionManagerDao,
                    serviceCacheType = "favourite_list",
                )
            },
        ).build()

    /**
     * Reads go through the inner store, which consults the validator when deciding whether to
     * fetch.
     */
    override fun stream(request: StoreReadRequest<String>): Flow<StoreReadResponse<Favourites>> =
        store.stream(request)

    override suspend fun clear() {
        store.clear()
    }

    override suspend fun clear(key: String) {
        store.clear(key)
    }
}
