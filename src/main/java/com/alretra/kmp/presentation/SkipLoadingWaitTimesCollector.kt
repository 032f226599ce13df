/*
 * Applies the same Loading filter as SkipLoadingCollector to wait-time list responses;
 * SkipLoadingWaitTimesFlow wraps its downstream collector in it.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiWaitTimes
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingWaitTimesCollector(
    private val collector: FlowCollector<StoreReadResponse<List<PoiWaitTimes>>>
) : FlowCollector<StoreReadResponse<List<PoiWaitTimes>>> {
    override suspend fun emit(value: StoreReadResponse<List<PoiWaitTimes>>) {
        // Loading is dropped, and Data, Error and other variants pass through unchanged, in source
        // order.
        if (value !is StoreReadResponse.Loading) {
            collector.emit(value)
        }
    }
}
