/*
 * Stores, reads and deletes a parking location through the database's parking queries, running
 * each call on the dispatcher provider's default context. The insert runs inside a database
 * transaction.
 */
package com.alretra.kmp.parking.data.local

import com.alretra.kmp.core.db.ParkingLocation
import com.alretra.kmp.core.db.ParkingQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext

class ParkingLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : ParkingDao {

    /**
     * Taken once from the database when the object is built.
     */
    val queries: ParkingQueries = database.parkingQueries

    suspend fun insertParkingLocation(
        latitude: Double,
        longitude: Double,
        timestamp: Long,
        screenShot: String,
    ) = withContext(dispatcherProvider.default) {
        database.transaction {
            queries.insertParkingLocation(latitude, longitude, timestamp, screenShot)
        }
    }

    suspend fun getParkingLocation(): ParkingLocation? = withContext(dispatcherProvider.default) {
        // executeAsOneOrNull gives null when no row matches and throws if more than one row is
        // returned.
        queries.getParkingLocation().executeAsOneOrNull()
    }

    suspend fun deleteParkingLocation() {
        withContext(dispatcherProvider.default) {
            queries.deleteParkingLocation()
        }
    }
}
