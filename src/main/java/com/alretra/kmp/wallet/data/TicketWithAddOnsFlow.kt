/*
 * Wraps a TicketsMapNotNullFlow so that collecting it yields tickets paired with their add-ons.
 * Each collect call starts a fresh collection of the source through a new
 * TicketWithAddOnsCollector bound to this repository and barcode.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.TicketWithAddOns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketWithAddOnsFlow(
    private val source: TicketsMapNotNullFlow,
    private val repository: DefaultWalletRepository,
    private val barCode: String
) : Flow<List<TicketWithAddOns>> {
    override suspend fun collect(collector: FlowCollector<List<TicketWithAddOns>>) {
        source.collect(
            TicketWithAddOnsCollector(
                collector = collector,
                repository = repository,
                barCode = barCode
            )
        )
    }
}
