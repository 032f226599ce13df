package com.alretra.kmp.wallet.presentation

/**
 * Collects [OnWalletTabUpdate] events and resets the wallet tab selection.
 */
internal class WalletTabUpdateCollection(
    private val viewModel: WalletViewModel,
) {
    /**
     * Suspends until the event bus flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        val updatingWalletTicketsEvents = viewModel.eventBus.events
        // [OnWalletTabUpdateFlow] emits only [OnWalletTabUpdate] to [WalletTabUpdateCollector].
        OnWalletTabUpdateFlow(updatingWalletTicketsEvents)
            .collect(WalletTabUpdateCollector(viewModel))
    }
}
