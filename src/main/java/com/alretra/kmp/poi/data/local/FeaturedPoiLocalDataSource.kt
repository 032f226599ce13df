/*
 * Stores featured lists in the SQLDelight database and reads them back as a Flow. Writes run on
 * the default dispatcher and encode each list's documents to JSON. Reads come from the
 * getAllFeaturedPois query, which mapToList re-runs on that dispatcher, and
 * ObserveFeaturedPoiMapFlow turns the rows back into domain objects.
 */
package com.alretra.kmp.poi.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import com.alretra.kmp.core.db.FeaturedPoiQueries
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

class FeaturedPoiLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
): FeaturedPoiDao {

    private val queries: FeaturedPoiQueries = database.featuredPoiQueries

    /**
     * Every stored featured list, again whenever the table changes.
     */
    override fun observeFeaturedPoi(): Flow<List<FeaturedPoi>> = ObserveFeaturedPoiMapFlow(
        queries.getAllFeaturedPois()
            .asFlow()
            .mapToList(dispatcherProvider.default)
    )

    override suspend fun insertFeaturedPoi(featuredPois: List<FeaturedPoi>) {
        // Moves the blocking database work off the caller's thread.
        withContext(dispatcherProvider.default) {
            // The transaction groups the whole batch, so a failure part way rolls back the rows
            // already inserted in this call; an empty list inserts nothing.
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

    override suspend fun removeFeaturedPoi() {
        withContext(dispatcherProvider.default) {
            queries.deleteAll()
        }
    }
}
