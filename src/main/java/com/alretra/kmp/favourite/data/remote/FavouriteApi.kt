/*
 * Suspending remote calls that fetch, add and remove favourites; each result comes wrapped in a
 * Sandwich ApiResponse, so callers handle failure as a value.
 */
package com.alretra.kmp.favourite.data.remote

import com.alretra.kmp.favourite.data.remote.model.FetchFavouriteResponse
import com.skydoves.sandwich.ApiResponse

interface FavouriteApi {
    suspend fun fetchFavourites(): ApiResponse<FetchFavouriteResponse>
    suspend fun addFavourite(accountId: String, fimsId: String, parkId: String?): ApiResponse<Any>
    suspend fun removeFavourite(accountId: String, fimsId: String, parkId: String?): ApiResponse<Any>
}
