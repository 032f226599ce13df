/*
 * Filters a Store read-response stream of operating hours so collectors never receive Loading
 * responses. Collecting it collects the upstream through a Collector that forwards every other
 * response unchanged and in order.
 */
package com.alretra.kmp.home.data.remote

import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Drops `Loading` responses from the `StoreReadResponse` stream.
 */
class DefaultParkRepositoryOperatingHourSignatureFlow(
    private val upstream: Flow<StoreReadResponse<out OperatingHoursDomain>>
) : Flow<StoreReadResponse<out OperatingHoursDomain>> {

    override suspend fun collect(collector: FlowCollector<StoreReadResponse<out OperatingHoursDomain>>) {
        // Each call to collect starts its own collection of upstream, with a fresh Collector.
        upstream.collect(Collector(collector))
    }

    class Collector(
        private val collector: FlowCollector<StoreReadResponse<out OperatingHoursDomain>>
    ) : FlowCollector<StoreReadResponse<out OperatingHoursDomain>> {
        override suspend fun emit(value: StoreReadResponse<out OperatingHoursDomain>) {
            // A Loading response is dropped without emitting anything; every other response type
            // passes through.
            if (value !is StoreReadResponse.Loading) {
                collector.emit(value)
            }
        }
    }
}
