/*
 * Declares park wait-time storage: an observable list, a batch insert stamped with a data
 * timestamp, and full removal.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import kotlinx.coroutines.flow.Flow

interface WaitTimeDao {
    fun observeParkWaitTime(): Flow<List<PoiWaitTimes>>

    suspend fun insertParkWaitTime(waitTimes: List<PoiWaitTimes>, currentDataTimestamp: Long)

    suspend fun removeParkWaitTime()
}
