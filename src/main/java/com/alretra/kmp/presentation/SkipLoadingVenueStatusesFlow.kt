/*
 * Exposes a venue status list response flow without Loading states by collecting the source
 * through a SkipLoadingVenueStatusesCollector.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingVenueStatusesFlow(
    private val flow: Flow<StoreReadResponse<List<PoiVenueStatus>>>
) : Flow<StoreReadResponse<List<PoiVenueStatus>>> {
    /**
     * Each collect call builds a new filtering collector and re-collects the source flow, so
     * separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<List<PoiVenueStatus>>>) =
        flow.collect(SkipLoadingVenueStatusesCollector(collector))
}
