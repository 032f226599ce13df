/*
 * Local storage contract for favourite POIs: a Flow observing all entries, plus suspend add,
 * remove, clear and single-id check calls.
 */
package com.alretra.kmp.favourite.data.local

import com.alretra.kmp.core.db.FavouritePoi
import kotlinx.coroutines.flow.Flow

interface FavouriteDao {
    fun observeFavourites(): Flow<List<FavouritePoi>>
    suspend fun addFavouritePoi(poiId: String)
    suspend fun removeFavouritePoi(poiId: String)
    suspend fun clearFavouritePois()
    suspend fun isPoiFavourite(poiId: String): Boolean
}
