/*
 * Storage contract for venue statuses: a stream of all entries, batch insert, clearing all, and
 * removing one by venueId.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import kotlinx.coroutines.flow.Flow

internal interface VenueStatusDao {
    fun observeVenueStatus(): Flow<List<PoiVenueStatus>>

    suspend fun insertVenueStatus(venueStatuses: List<PoiVenueStatus>)

    suspend fun removeVenueStatus()

    suspend fun removeVenueStatusById(venueId: String)
}
