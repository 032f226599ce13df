/*
 * Reduces a TicketDetailsState from an untyped payload whose expected type depends on the branch:
 * an OnPassActivated event for 0, a list of WalletCategory for 1, and a RadarStatusInfo for any
 * other value. Each branch casts the payload first, so a payload of the wrong type throws instead
 * of leaving the state unchanged.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.ui.model.OnPassActivated
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailData
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

/**
 * Branch 0 applies an activated pass to the matching ticket and customer,
 * branch 1 replaces the ticket details list, any other branch applies a radar status.
 */
class TicketDetailsUpdateMapper(
    val payload: Any?,
    val branch: Int,
) : Function1<TicketDetailsState, TicketDetailsState> {
    override fun invoke(state: TicketDetailsState): TicketDetailsState {
        return when (branch) {
            0 -> {
                // A null payload also throws here, because the target type is non-nullable.
                val event = payload as OnPassActivated
                // Tickets match on barcode but customers on ticketId; a matching customer is
                // rebuilt with the same index and ticketId and the holder's name as customerName.
                state.copy(
                    tickets = state.tickets.map { ticket ->
                        if (ticket.barcode == event.barcode) {
                            // Every ticket with the event's barcode is updated and marked activated.
                            ticket.copy(
                                seasonPassHolderName = event.seasonPassHolderName,
                                isSeasonPassActivated = true,
                            )
                        } else {
                            ticket
                        }
                    },
                    customers = state.customers.map { customer ->
                        if (customer.ticketId == event.ticketId) TicketDetailData(customer.index, customer.ticketId, event.seasonPassHolderName) else customer
                    },
                )
            }
            1 -> {
                // Only the List type is checked at run time, not its elements.
                @Suppress("UNCHECKED_CAST")
                state.copy(categories = payload as List<WalletCategory>)
            }
            else -> {
                // Only isInsidePark is taken from the radar status.
                state.copy(isInsidePark = (payload as RadarStatusInfo).isInsidePark)
            }
        }
    }
}
