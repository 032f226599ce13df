/*
 * Presents a flow of ticket row lists as a flow of domain ticket lists. Each collect runs upstream
 * through a new TicketsMappingCollector, which maps the rows and skips empty lists.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.db.WalletTicketTable
import com.alretra.kmp.core.domain.wallet.model.Ticket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketsMappingFlow(
    private val upstream: Flow<List<WalletTicketTable>>
) : Flow<List<Ticket>> {

    override suspend fun collect(collector: FlowCollector<List<Ticket>>) {
        upstream.collect(
            TicketsMappingCollector(collector)
        )
    }
}
