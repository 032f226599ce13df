/*
 * Stores and reads operating hours through the SQLDelight queries of the shared database for
 * OperatingHoursDao. Reads are flows that map rows on the default dispatcher and are wrapped in
 * OperatingHoursObserveFlow for a single day or OperatingHoursFetchFlow for a month. Writes store
 * each day's list fields as JSON text, which the fetch collector decodes back into lists.
 */
package com.alretra.kmp.poi.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.OperatingHoursQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.poi.data.OperatingHoursRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

class OperatingHoursLocalDatabase(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : OperatingHoursDao {

    private val queries: OperatingHoursQueries = database.operatingHoursQueries

    /**
     * The stored day of the request, matched by its date written as MM/dd/yyyy.
     */
    override fun getOperatingHours(request: OperatingHoursRequest): Flow<OperatingHoursDomain?> = OperatingHoursObserveFlow(
        queries.getAllOperatingHours(date = formatTimestamp(request.currentDate, "MM/dd/yyyy"))
            .asFlow()
            .mapToOneOrNull(dispatcherProvider.default)
    )

    /**
     * The stored days of one month, again whenever the table changes.
     */
    override fun fetchOperatingHours(year: Int, month: Int): Flow<List<OperatingHoursDomain>> = OperatingHoursFetchFlow(
        query = queries.fetchAllOperatingHours()
            .asFlow()
            .mapToList(dispatcherProvider.default),
        year = year,
        month = month
    )

    override suspend fun insertOrUpdateOperatingHours(hours: List<OperatingHoursDomain>) {
        // withContext runs the blocking database work on the default dispatcher, and the call
        // suspends until the transaction has finished.
        withContext(dispatcherProvider.default) {
            // Inside the transaction the inserts form one unit. If an encode or an insert throws,
            // the rows already written are rolled back. Query flows are notified once, when the
            // transaction ends, not after each row.
            database.transaction {
                // One insertOperatingHours call per entry. An empty list inserts nothing.
                hours.forEach { event ->
                    queries.insertOperatingHours(
                        date = event.date,
                        isParkClosed = event.isParkClosed,
                        venues = JsonUtil.json.encodeToString(event.venues),
                        shows = JsonUtil.json.encodeToString(event.shows),
                        events = JsonUtil.json.encodeToString(event.operatingHourEvents),
                        operatings = JsonUtil.json.encodeToString(event.operatings),
                        isBuyOut = event.isBuyOut
                    )
                }
            }
        }
    }

    override suspend fun removeOperatingHours() {
        withContext(dispatcherProvider.default) {
            // After the delete, open read flows emit again. A month flow then gets an empty list
            // and a day flow gets null when its row is gone.
            queries.deleteAllOperatingHours()
        }
    }
}
