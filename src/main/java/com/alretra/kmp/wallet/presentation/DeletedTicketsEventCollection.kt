package com.alretra.kmp.wallet.presentation

/**
 * Collects deleted-ticket refresh events and updates the wallet UI accordingly.
 */
internal class DeletedTicketsEventCollection(
    private val viewModel: WalletViewModel,
) {
    /**
     * Suspends until the event bus flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        val updatingWalletTicketsEvents = viewModel.eventBus.events
        // [DeletedTicketFlow] emits only [RefreshDeletedTickets] to [WalletDeletedTicketsCollector].
        DeletedTicketFlow(updatingWalletTicketsEvents)
            .collect(WalletDeletedTicketsCollector(viewModel))
    }
}
