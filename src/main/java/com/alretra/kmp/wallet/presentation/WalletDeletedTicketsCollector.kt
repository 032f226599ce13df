package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.model.RefreshDeletedTickets
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailStateUpdate
import com.alretra.kmp.wallet.details.presentation.WalletDetailsEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles [RefreshDeletedTickets] events for the wallet screen.
 */
internal class WalletDeletedTicketsCollector(
    private val viewModel: WalletViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Relies on the upstream filter passing only RefreshDeletedTickets; any other value makes
        // this cast throw.
        val refresh = value as RefreshDeletedTickets

        // Keep the wallet list in sync with the deleted ticket.
        // The state update works on a mutable copy of the current ticket map.
        val tickets = viewModel.currentState.tickets.toMutableMap()
        viewModel.updateState(
            ShowDetailStateUpdate(
                12,
                tickets,
                refresh,
            ),
        )

        // No tickets left after the removal.
        if (viewModel.currentState.tickets.isEmpty()) {
            viewModel.updateState(WalletDetailsEvent(22))
        }

        // Reload perks for the current park when one is set.
        if (viewModel.currentState.parkId.isNotEmpty()) {
            viewModel.loadPerksInfo(viewModel.currentState.parkId)
        }
    }
}
