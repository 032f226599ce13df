package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.FeaturedPoiQueries
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

internal class FeaturedPoiLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
): FeaturedPoiDao {

    private val queries: FeaturedPoiQueries = database.featuredPoiQueries

    suspend fun insertFeaturedPoi(featuredPois: List<FeaturedPoi>) {
        withContext(dispatcherProvider.default) {
            // One transaction for the whole list, so an exception partway through rolls back rows
            // already inserted by this call.
            database.transaction {
                featuredPois.forEach { featuredPoi ->
                    // poiDocuments is stored as a JSON string.
                    queries.insertFeaturedPoi(
                        heading = featuredPoi.heading,
                        listType = featuredPoi.listType,
                        poiDocuments = JsonUtil.json.encodeToString(featuredPoi.poiDocuments)
                    )
                }
            }
        }
    }

    /**
     * Clears featured POI rows regardless of type.
     */
    suspend fun removeFeaturedPoi() {
        withContext(dispatcherProvider.default) {
            queries.deleteAll()
        }
    }
}
