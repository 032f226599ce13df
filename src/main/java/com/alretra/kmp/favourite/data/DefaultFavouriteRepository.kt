/*
 * Keeps the user's favourite points of interest and parks in step between a remote API and a local
 * data source, and exposes them as flows. Each add or remove call goes to the server first with
 * the session's cuid, then changes the local data source only when the response is a success, and
 * returns the server response either way. Parks share the same favourite list as points of
 * interest, marked by a "PARK-" prefix on the id. Reads come from the local source, from a Store
 * keyed by park id, or straight from the API.
 */
package com.alretra.kmp.favourite.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.favourite.model.Favourites
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.favourite.data.local.FavouriteLocalDataSource
import com.alretra.kmp.favourite.data.remote.FavouriteApi
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin

class DefaultFavouriteRepository(
    private val remoteDateSource: FavouriteApi,
    private val sessionManagerDao: SessionManagerDao,
    private val localDateSource: FavouriteLocalDataSource,
    private val favouriteStore: FavouriteStore,
    private val dispatcherProvider: DispatcherProvider,
) : FavouriteRepository {

    override suspend fun addFavourite(poiId: String, parkId: String): ApiResponse<Any> {
        return withContext(dispatcherProvider.default) {
            val response = remoteDateSource.addFavourite(
                sessionManagerDao.cuid.toString(),
                poiId,
                parkId,
            )
            // Only mirror the change locally once the server accepted it
            if (response is ApiResponse.Success) {
                localDateSource.addFavouritePoi(poiId)
            }
            // On a failure nothing local changes, so the local list still matches what the server
            // last accepted.
            response
        }
    }

    override suspend fun removeFavourite(poiId: String, parkId: String): ApiResponse<Any> {
        return withContext(dispatcherProvider.default) {
            val response = remoteDateSource.removeFavourite(
                sessionManagerDao.cuid.toString(),
                poiId,
                parkId,
            )
            // As in addFavourite, a failed removal leaves the id in the local list.
            if (response is ApiResponse.Success) {
                localDateSource.removeFavouritePoi(poiId)
            }
            response
        }
    }

    override fun observeFavourites(): Flow<Favourites> {
        // Both lists come from the same local rows: the first holds every stored id, the second
        // only ids starting with "PARK-", prefix kept. Rows "A1" and "PARK-7" give ["A1",
        // "PARK-7"] and ["PARK-7"].
        return localDateSource.observeFavourites()
            .map { list -> Favourites(list.map { it.poiId }, list.map { it.poiId }.filter { it.startsWith("PARK-") }) }
    }

    /**
     * Reads only the local data source, so no network call is made, and a park is found only under
     * its prefixed id.
     */
    override suspend fun isFavourite(favouriteId: String): Boolean =
        localDateSource.isPoiFavourite(favouriteId)

    override fun observeFavouriteStatus(
        parkId: String,
        useCache: Boolean,
        isUserAuthenticated: Boolean,
    ): Flow<StoreReadResponse<Favourites>> {
        // A signed-out user gets a single NoNewData emission with Initial origin, and the store is
        // never asked for data.
        if (!isUserAuthenticated) {
            return flowOf(
                StoreReadResponse.NoNewData(
                    StoreReadResponseOrigin.Initial,
                ),
            )
        }
        // A cached request with refresh false can answer from stored data, while a fresh request
        // goes to the fetcher first.
        return if (useCache) {
            favouriteStore.stream(
                StoreReadRequest.cached(
                    parkId,
                    false,
                ),
            )
        } else {
            favouriteStore.stream(
                StoreReadRequest.fresh(
                    parkId,
                    false,
                ),
            )
        }
    }

    override suspend fun addParkToFavourite(parkId: String): ApiResponse<Any> {
        // Parks are stored as favourites under a "PARK-" prefixed id
        val favouriteId = "PARK-$parkId"
        return withContext(dispatcherProvider.default) {
            // The park id is passed as null because it is already part of the favourite id.
            val response = remoteDateSource.addFavourite(
                sessionManagerDao.cuid.toString(),
                favouriteId,
                null,
            )
            if (response is ApiResponse.Success) {
                localDateSource.addFavouritePoi(favouriteId)
            }
            response
        }
    }

    override suspend fun removeParkFromFavourite(parkId: String): ApiResponse<Any> {
        // Must build the id exactly as addParkToFavourite does, or the removal would target a
        // different entry.
        val favouriteId = "PARK-$parkId"
        return withContext(dispatcherProvider.default) {
            val response = remoteDateSource.removeFavourite(
                sessionManagerDao.cuid.toString(),
                favouriteId,
                null,
            )
            if (response is ApiResponse.Success) {
                localDateSource.removeFavouritePoi(favouriteId)
            }
            response
        }
    }

    /**
     * Maps the API's poi and park lists into Favourites and passes failures back unchanged. Unlike
     * the write methods, it writes nothing locally and does not switch dispatcher.
     */
    override suspend fun fetchFavouriteForPark(parkId: String): ApiResponse<Favourites> {
        return when (val response = remoteDateSource.fetchFavourites()) {
            is ApiResponse.Success -> ApiResponse.Success(
                Favourites(
                    response.data.poi,
                    response.data.park,
                ),
                null,
            )
            is ApiResponse.Failure.Error -> response
            is ApiResponse.Failure.Exception -> response
        }
    }
}
