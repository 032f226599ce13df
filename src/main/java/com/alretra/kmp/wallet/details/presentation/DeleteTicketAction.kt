/*
 * Deletes one ticket through the view model's wallet repository, using the ticket id and the park
 * code from the current state, and passes each result the returned flow emits to
 * DeleteTicketResultCollector.
 */
package com.alretra.kmp.wallet.details.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class DeleteTicketAction(
    private val ticketDetailsViewModel: TicketDetailsViewModel,
    private val ticketId: String,
    private val ticketType: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished collector call when a newer result arrives, so only
        // the latest result completes its state update.
        ticketDetailsViewModel.walletRepository.deleteTicket(
            ticketId,
            ticketDetailsViewModel.currentState.parkCode
        ).collectLatest(
            DeleteTicketResultCollector(
                ticketDetailsViewModel,
                ticketType,
                ticketId
            )
        )
    }
}
