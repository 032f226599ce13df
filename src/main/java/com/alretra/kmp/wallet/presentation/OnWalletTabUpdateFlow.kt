package com.alretra.kmp.wallet.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a source event [Flow] and exposes a filtered flow that emits only [OnWalletTabUpdate] events.
 */
internal class OnWalletTabUpdateFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Each call collects the source once through a fresh filter, so no filter state carries
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Events are filtered in [OnWalletTabUpdateFilterCollector] before reaching the collector.
        flow.collect(OnWalletTabUpdateFilterCollector(collector))
    }
}
