/*
 * Exposes a point-of-interest list response flow without Loading states by collecting the source
 * through a SkipLoadingPoisCollector.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingPoisFlow(
    private val flow: Flow<StoreReadResponse<List<PoiDomain>>>
) : Flow<StoreReadResponse<List<PoiDomain>>> {
    /**
     * Each collect call builds a new filtering collector and re-collects the source flow, so
     * separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<List<PoiDomain>>>) =
        flow.collect(SkipLoadingPoisCollector(collector))
}
