package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.wallet.model.Ticket

// [DeleteTicketIdPredicate] matches a [Ticket] by the id of the ticket being deleted.
internal class DeleteTicketIdPredicate(
    private val ticketId: String,
) : (Any?) -> Boolean {
    override fun invoke(ticket: Any?): Boolean {
        // Throws for null or any non-Ticket element. Ids are compared with structural equality.
        ticket as Ticket
        return ticket.id == ticketId
    }
}
