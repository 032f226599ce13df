package com.alretra.kmp.favourite.data.remote

/**
 * Results are typed Any?, so callers must cast; this interface fixes no response shape.
 */
interface FavouriteApi {
    suspend fun fetchFavourites(): Any?
    suspend fun addFavourite(accountId: String, fimsId: String, parkId: String?): Any?
    suspend fun removeFavourite(accountId: String, fimsId: String, parkId: String?): Any?
}
