package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.model.RefreshDeletedTickets
import com.alretra.kmp.wallet.presentation.model.WalletEvent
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
        tickets[refresh.ticketType] = tickets[refresh.ticketType].orEmpty().filter { it.id != refresh.ticketId }
        viewModel.updateState { copy(tickets = tickets.filterValues { it.isNotEmpty() }) }

        // No tickets left after the removal.
        if (viewModel.currentState.tickets.isEmpty()) {
            viewModel.sendEvent(WalletEvent.DismissTicketDetail)
        }

        // Reload perks for the current park when one is set.
        if (viewModel.currentState.parkId.isNotEmpty()) {
            WalletViewModel.loadPerksInfo(viewModel, viewModel.currentState.parkId)
        }
    }
}
