/*
 * Contract for marking points of interest and parks as favourites: suspend calls return a single
 * API response, while the observe methods stream favourites as flows.
 */
package com.alretra.kmp.core.domain.favourite

import com.alretra.kmp.core.domain.favourite.model.Favourites
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface FavouriteRepository {
    suspend fun addFavourite(poiId: String, parkId: String): ApiResponse<Any>
    suspend fun removeFavourite(poiId: String, parkId: String): ApiResponse<Any>
    fun observeFavourites(): Flow<Favourites>
    suspend fun isFavourite(favouriteId: String): Boolean
    /**
     * Wraps results in Store read responses, so collectors can receive loading, data and error
     * states rather than only favourites.
     */
    fun observeFavouriteStatus(parkId: String, useCache: Boolean, isUserAuthenticated: Boolean): Flow<StoreReadResponse<Favourites>>
    suspend fun addParkToFavourite(parkId: String): ApiResponse<Any>
    suspend fun removeParkFromFavourite(parkId: String): ApiResponse<Any>
    suspend fun fetchFavouriteForPark(parkId: String): ApiResponse<Favourites>
}
