/*
 * Tests whether an untyped value is the Ticket whose id matches the ticketId of a
 * RefreshDeletedTickets event.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.model.RefreshDeletedTickets

internal class DeletedTicketPredicate(
    private val refresh: RefreshDeletedTickets,
) : (Any?) -> Boolean {
    override fun invoke(ticket: Any?): Boolean {
        // Throws ClassCastException for null or any non-Ticket value; afterwards ticket is
        // smart-cast to Ticket.
        ticket as Ticket
        return ticket.id == refresh.ticketId
    }
}
