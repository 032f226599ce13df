/*
 * Adapts a collector of domain tickets so it can take database ticket rows, converting each batch
 * with toTicket and passing it on.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.WalletTicketTable
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.domain.toTicket

import kotlinx.coroutines.flow.FlowCollector

class TicketsMappingCollector(
    private val collector: FlowCollector<List<Ticket>>
) : FlowCollector<List<WalletTicketTable>> {

    override suspend fun emit(value: List<WalletTicketTable>) {
        // Empty batches are dropped here, so the downstream collector never receives an empty
        // list.
        if (value.isEmpty()) return

        val mapped = value.map { table ->
            table.toTicket()
        }

        collector.emit(mapped)
    }
}
