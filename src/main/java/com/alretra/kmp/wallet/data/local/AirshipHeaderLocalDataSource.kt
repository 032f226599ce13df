package com.alretra.kmp.wallet.data.local

import com.alretra.kmp.core.db.AirshipHeaderTableQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext

class AirshipHeaderLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : AirshipHeaderDao {

    private val queries: AirshipHeaderTableQueries = database.airshipHeaderTableQueries

    /**
     * Runs on the default dispatcher instead of the caller's thread; the transaction makes
     * everything the insert query writes for links commit or roll back as one unit.
     */
    suspend fun insertAirshipHeaders(links: List<AirshipHeaderData>) {
        withContext(dispatcherProvider.default) {
            database.transaction {
                queries.insertAirshipHeader(links)
            }
        }
    }

    suspend fun clearAirshipHeaders() {
        withContext(dispatcherProvider.default) {
            queries.clearAirship()
        }
    }
}
