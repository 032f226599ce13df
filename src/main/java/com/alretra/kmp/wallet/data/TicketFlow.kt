/*
 * Exposes a TicketWithAddOnsFlow as a flow of plain tickets. Each downstream collector is wrapped
 * in a TicketCollector that strips the pairing.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketFlow(
    private val source: TicketWithAddOnsFlow
) : Flow<List<Ticket>> {
    override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
        source.collect(TicketCollector(collector))
    }
}
