package com.alretra.kmp.core.domain.favourite

import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow

interface FavouriteRepository {
    /**
     * The result is wrapped in an ApiResponse, so callers branch on its success or failure.
     */
    suspend fun addFavourite(itemId: String): ApiResponse<Any>
    suspend fun removeFavourite(itemId: String): ApiResponse<Any>
    /**
     * Emits item ids as a Set, so duplicates never appear.
     */
    fun observeFavourites(): Flow<Set<String>>
    suspend fun isFavourite(itemId: String): Boolean
    suspend fun saveFavourite(category: String, itemId: String)
    suspend fun deleteFavourite(category: String, itemId: String)
    fun observeFavourite(itemId: String, forceRefresh: Boolean, includeDetails: Boolean): Flow<Boolean>
    suspend fun refreshFavourites(parkId: String)
}
