/*
 * Converts a flow of database VenueStatus rows into a flow of domain PoiVenueStatus lists.
 * Collecting it collects the upstream flow through a private Collector. That Collector maps each
 * emitted list field by field and passes it straight on, so there is exactly one output list per
 * upstream list, in the same order.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.VenueStatus
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveVenueStatusFlow(private val upstreamFlow: Flow<List<VenueStatus>>) : Flow<List<PoiVenueStatus>> {

    override suspend fun collect(collector: FlowCollector<List<PoiVenueStatus>>) {
        upstreamFlow.collect(Collector(
            downstream = collector
        ))
    }

    private class Collector(
        private val downstream: FlowCollector<List<PoiVenueStatus>>
    ) : FlowCollector<List<VenueStatus>> {

        override suspend fun emit(value: List<VenueStatus>) {
            val mappedValue = value.map { venueStatus ->
               PoiVenueStatus(
                   venueId = venueStatus.venueId,
                   poiId = venueStatus.poiId,
                   venueName = venueStatus.venueName,
                   name = venueStatus.name,
                   status = venueStatus.status,
                   fimsId = venueStatus.fimsId
               )
            }
            // Emitting inside the upstream collect keeps both flows in one coroutine, so a slow
            // downstream suspends the upstream.
            downstream.emit(mappedValue)
        }
    }
}
