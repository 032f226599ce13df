package com.alretra.kmp.core.domain.cache

import com.alretra.kmp.core.db.LastRequestQueries
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlin.time.Clock
import kotlinx.coroutines.withContext

/**
 * Records, for each RequestEntity, the epoch-millisecond time of its last request.
 */
class LastRequestLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider
) : LastRequestDao {

    private val queries: LastRequestQueries = database.lastRequestQueries

    // Removes every stored request whose entity is not in the given list
    override fun deleteAllExcept(entities: List<RequestEntity>) {
        queries.deleteAllExcept(entities)
    }

    /**
     * @return the timestamp of the last request for the given entity. Or 0 if no request for the entity exists
     */
    fun getLastUpdated(entity: RequestEntity): Long = queries.getLastRequestForEntity(entity).executeAsOneOrNull()?.lastUpdated ?: 0

    suspend fun writeLastRequestEntity(entity: RequestEntity) {
        // Runs the write on the default dispatcher instead of the caller's thread. The stored time
        // is the moment of the write, not of the request.
        withContext(dispatcherProvider.default) {
            queries.insertOrReplace(
                entity = entity,
                lastUpdated = Clock.System.now().toEpochMilliseconds(),
            )
        }
    }
}
