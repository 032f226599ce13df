/*
 * Keeps header rows in the local SQLDelight database. A list is inserted in one transaction, the
 * table is read back as a flow of row lists, and everything is cleared in one call. All three
 * methods use the same query object. Writes switch to the default dispatcher, so callers can
 * suspend from any thread.
 */
package com.alretra.kmp.wallet.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.AirshipHeaderTable
import com.alretra.kmp.core.db.AirshipHeaderTableQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class AirshipHeaderLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : AirshipHeaderDao {

    private val queries: AirshipHeaderTableQueries = database.airshipHeaderTableQueries

    suspend fun insertAirshipHeaders(links: List<AirshipHeaderData>) {
        withContext(dispatcherProvider.default) {
            // The transaction makes the whole batch commit together or roll back on failure, and
            // watchers of the table are notified once at commit. An empty list changes nothing.
            database.transaction {
                links.forEach { queries.insertAirshipHeader(it.id, it.description) }
            }
        }
    }

    // Emits the stored headers again each time the table changes.
    fun observeAll(): Flow<List<AirshipHeaderTable>> =
        queries.getAirshipHeaders().asFlow().mapToList(dispatcherProvider.default)

    suspend fun clearAirshipHeaders() {
        withContext(dispatcherProvider.default) {
            queries.clearAirship()
        }
    }
}
