/*
 * Adapts a collector of plain tickets so that it can receive tickets paired with add-ons. Each
 * pair is reduced to its ticket with pendingUpdate cleared.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.TicketWithAddOns
import kotlinx.coroutines.flow.FlowCollector

class TicketCollector(
    private val collector: FlowCollector<List<Ticket>>
) : FlowCollector<List<TicketWithAddOns>> {
    override suspend fun emit(value: List<TicketWithAddOns>) {
        val allTicketsWithAddOnsToTicket = value.map {
            val ticket = it.ticket.copy(pendingUpdate = null)
            // An empty add-on list keeps whatever addons the ticket already had instead of
            // overwriting them with an empty list.
            if (it.addOns.isNotEmpty()) ticket.copy(addons = it.addOns) else ticket
        }
        collector.emit(allTicketsWithAddOnsToTicket)
    }
}
