package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.model.RefreshDeletedTickets
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters a generic event [Flow] so downstream collectors only receive [RefreshDeletedTickets] events.
 */
internal class DeletedTicketFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    /**
     * Values of any other type, including null, are dropped without error, so downstream casts
     * never see them.
     */
    override suspend fun emit(value: Any?) {
        // Filter: only forward [RefreshDeletedTickets] events.
        if (value is RefreshDeletedTickets) {
            collector.emit(value)
        }
    }
}
