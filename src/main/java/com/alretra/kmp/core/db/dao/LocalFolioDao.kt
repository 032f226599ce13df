/*
 * Reads and updates migration flags on locally stored folio records through the generated folio
 * queries. Each method moves its database work onto the provider's IO dispatcher, so callers can
 * use it from any coroutine.
 */
package com.alretra.kmp.core.db.dao

import com.alretra.kmp.core.db.FolioDbModel
import com.alretra.kmp.core.db.FolioDbModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Data access object for reading and writing local Folio information which is
 * stored in the app's database.
 */
class LocalFolioDao(
    private val dbRef: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : FolioDao {

    private val queries: FolioDbModelQueries = dbRef.folioDbModelQueries

    override suspend fun getUnmigratedSFLegacyPasses(): List<FolioDbModel> = withContext(dispatcherProvider.io) {
        // Returns an empty list when no folio matches, never null.
        queries.fetchUnmigratedFolios().executeAsList()
    }

    override suspend fun setAllFoliosMigrated() {
        withContext(dispatcherProvider.io) {
            queries.setAllFoliosMigrated()
        }
    }

    override suspend fun setLegacyPassesAsMigrated(passIds: List<String>) {
        withContext(dispatcherProvider.io) {
            // One transaction makes the per-pass updates commit together, so a failure partway
            // marks none of them. An empty list runs no updates.
            dbRef.transaction {
                passIds.forEach { passId ->
                    queries.setLegacyPassMigrated(passId)
                }
            }
        }
    }
}
