/*
 * Keeps favourite point-of-interest ids in a SQLDelight database and offers them as a live list,
 * plus suspend add, remove, clear, bulk-insert and lookup calls. Each call runs its database work
 * on the io dispatcher from DispatcherProvider.
 */
package com.alretra.kmp.favourite.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.FavouritePoi
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FavouriteLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : FavouriteDao {

    private val favouritePoiQueries = database.favouritePoiQueries

    override fun observeFavourites(): Flow<List<FavouritePoi>> {
        return favouritePoiQueries.getAllFavourites()
            .asFlow()
            .mapToList(dispatcherProvider.io)
            .map { ids -> ids.map { FavouritePoi(it) } }
            .flowOn(dispatcherProvider.io)
    }

    override suspend fun addFavouritePoi(poiId: String) {
        withContext(dispatcherProvider.io) {
            favouritePoiQueries.insertFavourite(poiId)
        }
    }

    override suspend fun removeFavouritePoi(poiId: String) {
        withContext(dispatcherProvider.io) {
            favouritePoiQueries.deleteFavouriteById(poiId)
        }
    }

    override suspend fun clearFavouritePois() {
        withContext(dispatcherProvider.io) {
            favouritePoiQueries.deleteAll()
        }
    }

    suspend fun insertFavouritePois(poiIds: List<String>) {
        withContext(dispatcherProvider.io) {
            // The transaction makes a list of three ids commit together, or roll back if one
            // insert throws, and observers see one change rather than three.
            database.transaction {
                poiIds.forEach {
                    favouritePoiQueries.insertFavourite(it)
                }
            }
        }
    }

    override suspend fun isPoiFavourite(poiId: String): Boolean {
        return withContext(dispatcherProvider.io) {
            favouritePoiQueries.getFavouriteById(poiId)
                .executeAsOneOrNull() != null
        }
    }
}
