package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes

interface WaitTimeDao {
    suspend fun insertParkWaitTime(waitTimes: List<PoiWaitTimes>, currentDataTimestamp: Long)

    suspend fun removeParkWaitTime()
}
