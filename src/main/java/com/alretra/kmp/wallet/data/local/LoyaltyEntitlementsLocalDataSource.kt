/*
 * Keeps loyalty entitlement rows in the local SQLDelight database. A list is written in one
 * transaction, the table is read as a flow of row lists, and rows are removed either all at once
 * or by id. Each write switches to the default dispatcher with withContext, so callers can suspend
 * from any thread. Every method uses the one query object taken from the database.
 */
package com.alretra.kmp.wallet.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.LoyaltyEntitlementsTable
import kotlinx.coroutines.flow.Flow
import com.alretra.kmp.core.db.LoyaltyEntitlementsModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.wallet.model.LoyaltyEntitlements
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext

class LoyaltyEntitlementsLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : LoyaltyEntitlementsDao {

    private val queries: LoyaltyEntitlementsModelQueries = database.loyaltyEntitlementsModelQueries

    suspend fun insertLoyaltyEntitlements(links: List<LoyaltyEntitlements>) {
        withContext(dispatcherProvider.default) {
            // Each entitlement is one insert of four fields. The transaction makes the batch land
            // together or not at all and notifies table watchers once at commit.
            database.transaction {
                links.forEach {
                    queries.insertLoyaltyEntitlement(it.productId, it.friendlyName, it.redemptionInstructions, it.description)
                }
            }
        }
    }

    // Emits the stored entitlements again each time the table changes.
    fun getStateFlow(id: String): Flow<List<LoyaltyEntitlementsTable>> =
        queries.getLoyaltyEntitlements().asFlow().mapToList(dispatcherProvider.default)

    suspend fun clearLoyaltyEntitlements() {
        withContext(dispatcherProvider.default) {
            queries.deleteAll()
        }
    }

    /**
     * Removes only the rows matching the given id; the other entitlements stay.
     */
    suspend fun deleteLoyaltyEntitlementId(id: String) {
        withContext(dispatcherProvider.default) {
            queries.deleteLoyaltyEntitlementId(id)
        }
    }
}
