/*
 * Applies the same Loading filter as SkipLoadingCollector to point-of-interest list responses;
 * SkipLoadingPoisFlow wraps its downstream collector in it.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class SkipLoadingPoisCollector(
    private val collector: FlowCollector<StoreReadResponse<List<PoiDomain>>>
) : FlowCollector<StoreReadResponse<List<PoiDomain>>> {
    override suspend fun emit(value: StoreReadResponse<List<PoiDomain>>) {
        // Loading is dropped, and Data, Error and other variants pass through unchanged, in source
        // order.
        if (value !is StoreReadResponse.Loading) {
            collector.emit(value)
        }
    }
}
