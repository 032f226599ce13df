/*
 * Wraps a flow of park-list read responses so that collecting it collects the upstream through a
 * filtering collector, passing only responses that are neither Loading nor NoNewData.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

class FetchAllParksFilterNot(
    private val upstream: Flow<StoreReadResponse<List<ParkDomain>>>
) : Flow<StoreReadResponse<List<ParkDomain>>> {
    override suspend fun collect(flowCollector: FlowCollector<StoreReadResponse<List<ParkDomain>>>) {
        // Each collect call wraps the caller's collector in a new filtering collector.
        upstream.collect(
            FetchAllParksFilterNotCollector(
                flowCollector
            )
        )
    }
}
