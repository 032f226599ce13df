/*
 * Applies the same Loading filter as SkipLoadingCollector to venue status list responses;
 * SkipLoadingVenueStatusesFlow wraps its downstream collector in it.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingVenueStatusesCollector(
    private val collector: FlowCollector<StoreReadResponse<List<PoiVenueStatus>>>
) : FlowCollector<StoreReadResponse<List<PoiVenueStatus>>> {
    override suspend fun emit(value: StoreReadResponse<List<PoiVenueStatus>>) {
        // Loading is dropped, and Data, Error and other variants reach the wrapped collector
        // unchanged, in source order.
        if (value !is StoreReadResponse.Loading) {
            collector.emit(value)
        }
    }
}
