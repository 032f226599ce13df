/*
 * Applies the outcome of a ticket delete to the view model. On success it drops the ticket from
 * the state list, picks a new selection and sends an event with the ticket's id and type. On
 * failure it hands the returned text to the state mapper.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType

class DeleteTicketResultCollector(
    val ticketDetailsViewModel: TicketDetailsViewModel,
    val ticketType: String,
    val ticketId: String
) : suspend (Pair<Boolean, String>) -> Unit {
    override suspend fun invoke(value: Pair<Boolean, String>) {
        ticketDetailsViewModel.apply {
            // This is logged before the result is checked, so failed deletes are logged too.
            analyticsHandler.logEvent(AnalyticsEventType.DeleteEntitlement(ticketType))
            if (value.first) {
                val currentTickets = currentState.tickets.toMutableList()
                // The type is read before removal, because the ticket is gone from the list
                // afterwards.
                val currentTicketType = currentTickets.find { it.id == ticketId }?.type

                val currentTicketIndex = currentTickets.indexOfFirst { it.id == ticketId }
                val ticketsAfterDeletion =
                    currentTickets.toMutableList().apply { removeAll { it.id == ticketId } }
                // select the ticket now at the deleted one's position, or the last one
                val currentTicketId = ticketsAfterDeletion.takeIf { it.isNotEmpty() }?.let {
                    // For tickets [A, B, C], deleting B (index 1) leaves [A, C] and selects C.
                    // Deleting C (index 2) leaves [A, B], and since 2 is past the end, B is
                    // selected. If no ticket is left, the selected id becomes empty.
                    if (currentTicketIndex < 0 || currentTicketIndex >= it.size) it.last().id
                    else it[currentTicketIndex].id
                }
                updateState {
                    copy(
                        tickets = ticketsAfterDeletion,
                        selectedTicketId = currentTicketId.orEmpty()
                    )
                }
                // The repository's delete has already removed the stored ticket.
                sendEvent(
                    ticketId,
                    currentTicketType.toString()
                )
            } else {
                updateState { TicketDetailsStateMapper(ticketDetailsViewModel, value.second, 0)(this) }
            }
        }
    }
}
