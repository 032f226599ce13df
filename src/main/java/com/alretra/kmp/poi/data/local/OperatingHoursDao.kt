/*
 * Storage contract for operating hours: a stream of one request's entry, which may be null, a
 * stream of entries for a year and month, bulk insert-or-update, and clearing all.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.poi.data.OperatingHoursRequest
import kotlinx.coroutines.flow.Flow

internal interface OperatingHoursDao {
    fun getOperatingHours(request: OperatingHoursRequest): Flow<OperatingHoursDomain?>

    fun fetchOperatingHours(year: Int, month: Int): Flow<List<OperatingHoursDomain>>

    suspend fun insertOrUpdateOperatingHours(hours: List<OperatingHoursDomain>)

    suspend fun removeOperatingHours()
}
