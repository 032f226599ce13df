/*
 * Adapts a flow of nullable park database rows into a flow of nullable domain parks. Collecting it
 * collects the upstream through a Collector that converts and forwards each value in order.
 */
package com.alretra.kmp.home.data.remote

import com.alretra.kmp.core.db.ParkListDBModel
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.home.domain.toParkDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each `ParkListDBModel` to a `ParkDomain`, passing `null` through.
 */
class DefaultParkRepositoryHomeParkFlow(
    private val upstream: Flow<ParkListDBModel?>
) : Flow<ParkDomain?> {

    override suspend fun collect(collector: FlowCollector<ParkDomain?>) {
        upstream.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<ParkDomain?>) : FlowCollector<ParkListDBModel?> {
        override suspend fun emit(value: ParkListDBModel?) {
            // A null row stays null instead of being converted, so collectors still see when no
            // park is present.
            val domain = value?.toParkDomain()
            collector.emit(domain)
        }
    }
}
