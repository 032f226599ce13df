package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.model.OnWalletTabUpdate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters a generic event [Flow] so downstream collectors only receive [OnWalletTabUpdate] events.
 */
internal class OnWalletTabUpdateFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    /**
     * Values of any other type, including null, are dropped without error, so downstream casts
     * never see them.
     */
    override suspend fun emit(value: Any?) {
        // Filter: only forward [OnWalletTabUpdate] events.
        if (value is OnWalletTabUpdate) {
            collector.emit(value)
        }
    }
}
