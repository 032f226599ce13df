package com.alretra.kmp.wallet.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a source event [Flow] and exposes a filtered flow that emits only [RefreshDeletedTickets] events.
 */
internal class DeletedTicketFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Each call collects the source once through a fresh filter. Exceptions and cancellation from
     * the downstream collector propagate through the source's collect.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Events are filtered in [DeletedTicketFilterCollector] before reaching the collector.
        flow.collect(DeletedTicketFilterCollector(collector))
    }
}
