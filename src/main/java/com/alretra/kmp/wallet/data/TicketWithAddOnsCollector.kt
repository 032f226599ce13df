/*
 * Pairs each emitted list of tickets with add-ons loaded from the local data source for one
 * barcode. It then forwards the pairs to the downstream collector.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.TicketAddon
import com.alretra.kmp.core.domain.wallet.model.TicketWithAddOns
import com.alretra.kmp.wallet.domain.formatDate
import kotlinx.coroutines.flow.FlowCollector

class TicketWithAddOnsCollector(
    private val collector: FlowCollector<List<TicketWithAddOns>>,
    private val repository: DefaultWalletRepository,
    private val barCode: String
) : FlowCollector<List<Ticket>> {
    override suspend fun emit(value: List<Ticket>) {
        // The local source is queried on every emission, so the add-ons reflect its contents at
        // that moment. A null ticketId becomes "", which groups such add-ons under the empty key.
        val ticketsAddOn = repository.walletLocalDataSource.getAddOns(barCode).map {
            TicketAddon(
                id = it.addonId,
                barCode = it.ticketId ?: "",
                name = it.name ?: "",
                type = it.type ?: "",
                chosenDate = it.chosenDate?.formatDate(),
                expireDate = it.expireAt?.formatDate()
            )
        }.groupBy { it.barCode }
        val allTicketsWithAddOns = value.map {
            // A ticket whose barcode has no group gets an empty list, which TicketCollector then
            // treats as "keep existing addons".
            val value1 = ticketsAddOn[it.barcode].orEmpty()
            TicketWithAddOns(
                ticket = it,
                addOns = value1
            )
        }
        collector.emit(allTicketsWithAddOns)
    }
}
