/*
 * Draws one ticket row of a lazy list. The index picks a ticket, which PassUI gets along with the
 * state's access token and isActive. Each row callback is wrapped so that it carries this ticket,
 * or passes the image URL on to its own handler.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alretra.android.wallet.core.otherTextState
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.presentation.model.WalletState

class PrimaryTicketItemContent(
    private val tickets: List<Ticket>,
    private val state: WalletState,
    private val isActive: Boolean,
    private val onDetails: (TicketDetailsDest) -> Unit,
    private val onTicketAction: (Ticket) -> Unit,
    private val onFirstImageUrl: (String) -> Unit,
    private val onSecondImageUrl: (String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // The index goes straight into tickets, so it must lie in 0 until tickets.size.
        val ticket = tickets[index]
        PassUI(
            ticket,
            "${state.accessToken}",
            isActive,
            {
                // The holder name is stored in the shared otherTextState before onDetails runs.
                otherTextState.value = ticket.seasonPassHolderName
                // The destination carries the ticket's filter type and id and is marked as not
                // deep linked.
                onDetails(
                    TicketDetailsDest(
                        type = WalletFilterType.fromValue(ticket.type),
                        deepLinked = false,
                        ticketId = ticket.id
                    )
                )
            },
            { onTicketAction(ticket) },
            { seasonPassImageURL -> onFirstImageUrl(seasonPassImageURL) },
            { seasonPassImageURL -> onSecondImageUrl(seasonPassImageURL) },
        )
    }
}
