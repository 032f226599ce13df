/*
 * Exposes a wait-time list response flow without Loading states by collecting the source through a
 * SkipLoadingWaitTimesCollector.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingWaitTimesFlow(
    private val flow: Flow<StoreReadResponse<List<PoiWaitTimes>>>
) : Flow<StoreReadResponse<List<PoiWaitTimes>>> {
    /**
     * Each collect call builds a new filtering collector and re-collects the source flow, so
     * separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<StoreReadResponse<List<PoiWaitTimes>>>) =
        flow.collect(SkipLoadingWaitTimesCollector(collector))
}
