package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.domain.home.ParkProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits null for a product without items, so the store treats it as not cached.
internal class ParkProductNonEmptyFlow(
    private val source: Flow<ParkProduct?>
) : Flow<ParkProduct?> {
    /**
     * A null product or an empty productList is emitted as null, so the store reads it as a cache
     * miss and goes to the fetcher.
     */
    override suspend fun collect(collector: FlowCollector<ParkProduct?>) {
        source.collect { product ->
            collector.emit(if (product?.productList.isNullOrEmpty()) null else product)
        }
    }
}
