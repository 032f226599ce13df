/*
 * Stores park wait times in the SQLDelight database and reads them back as a live flow. Writes
 * encode each PoiWaitTimes' regular and fast-lane wait times as JSON strings, which
 * ParkWaitTimeMappedFlow decodes when the rows are observed. Inserts and deletes run on the
 * default dispatcher, and each write notifies the query behind observeParkWaitTime.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.WaitTimeDbModelQueries
import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import com.alretra.kmp.core.utils.DispatcherProvider
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

class WaitTimeLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : WaitTimeDao {

    private val queries: WaitTimeDbModelQueries = database.waitTimeDbModelQueries

    /**
     * The stored rows hold no park id: every stored wait time is emitted, again on each change.
     */
    override fun observeParkWaitTime(): Flow<List<PoiWaitTimes>> = ParkWaitTimeMappedFlow(
        queries.getAllParkWaitTime()
            .asFlow()
            .mapToList(dispatcherProvider.default)
    )

    /**
     * Every row written in one call gets the same currentDataTimestamp. An empty list still opens
     * a transaction but inserts nothing.
     */
    override suspend fun insertParkWaitTime(
        waitTimes: List<PoiWaitTimes>,
        currentDataTimestamp: Long
    ) {
        withContext(dispatcherProvider.default) {
            // The transaction makes the batch all-or-nothing, and SQLDelight notifies query
            // listeners once after it ends rather than once per row.
            database.transaction {
                waitTimes.forEach { waitTime ->
                    queries.insert(
                        poiId = waitTime.poiId,
                        venueId = waitTime.venueId,
                        fimsId = waitTime.fimsId,
                        name = waitTime.name,
                        isFastLane = waitTime.isFastLane,
                        regularWaitTimes = JsonUtil.json.encodeToString(waitTime.regularWaitTimes),
                        fastLaneWaitTimes = JsonUtil.json.encodeToString(waitTime.fastLaneWaitTimes),
                        timestamp = currentDataTimestamp
                    )
                }
            }
        }
    }

    override suspend fun removeParkWaitTime() {
        withContext(dispatcherProvider.default) {
            // Removes every stored row at once, so an active observeParkWaitTime flow then emits
            // an empty list.
            queries.deleteAll()
        }
    }

}
