/*
 * Stores and observes venue statuses in the SQLDelight database, converting between PoiVenueStatus
 * and the generated venue status queries. Reads come back as a live flow that re-runs the query
 * whenever the table changes. ObserveVenueStatusFlow maps those results to domain objects. Inserts
 * and deletes run on the default dispatcher, so callers can call them from any context.
 */
package com.alretra.kmp.poi.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class VenueStatusLocalDataSource (
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
): VenueStatusDao {
    private val dbModelQueries = database.venueStatusDbModelQueries

    override fun observeVenueStatus(): Flow<List<PoiVenueStatus>> {
        // mapToList runs the query on the default dispatcher, and each table change emits the
        // whole list again rather than a diff.
        return ObserveVenueStatusFlow(
            database.venueStatusDbModelQueries.getAllVenueStatus()
                .asFlow()
                .mapToList(dispatcherProvider.default)
        )
    }

    override suspend fun insertVenueStatus(venueStatuses: List<PoiVenueStatus>) {
        withContext(dispatcherProvider.default) {
            // The transaction makes a batch insert all-or-nothing and notifies observers once
            // after it commits, not once per row. An empty list inserts nothing.
            database.transaction {
                venueStatuses.forEach { venueStatus ->
                    dbModelQueries.insert(
                        venueId = venueStatus.venueId,
                        poiId = venueStatus.poiId,
                        fimsId = venueStatus.fimsId,
                        venueName = venueStatus.venueName,
                        name = venueStatus.name,
                        status = venueStatus.status
                    )
                }
            }
        }
    }

    override suspend fun removeVenueStatus() {
        withContext(dispatcherProvider.default) {
            dbModelQueries.deleteAll()
        }
    }

    override suspend fun removeVenueStatusById(venueId: String) {
        withContext(dispatcherProvider.default) {
            dbModelQueries.deleteById(venueId)
        }
    }
}
