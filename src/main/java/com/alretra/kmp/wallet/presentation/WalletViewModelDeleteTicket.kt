/*
 * Deletes a ticket in the current park and hands each result the repository flow emits, with the
 * category and ticket id, to the result handler.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.wallet.presentation.model.WalletState
import kotlinx.coroutines.flow.collectLatest

/**
 * Delete ticket
 */
internal suspend fun WalletViewModel.deleteTicketAndHandle(
    ticketId: String,
    categoryId: String
) {
    val parkCode = currentState().parkCode
    // With collectLatest, a newer emission cancels handling of the previous one if it is still
    // running.
    walletRepository.deleteTicket(
        ticketId = ticketId,
        parkCode = parkCode
    ).collectLatest { updatedTickets ->
        handleDeleteTicketResult(
            result = updatedTickets,
            categoryId = categoryId,
            ticketId = ticketId
        )
    }
}
