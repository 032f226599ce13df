/*
 * Turns one untyped argument into a ticket details view action chosen by the variant. Variant 0
 * selects an owner by string, 1 opens an expired or redeemed perk, and any other value confirms
 * activation of a ticket. An argument of the wrong type makes the cast throw.
 */
package com.alretra.android.wallet.screens

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction

/** Dispatches typed [TicketDetailsAction] events to [viewModel]. */
class TicketDetailsActionDispatcher(
    private val viewModel: TicketDetailsViewModel,
    private val variant: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> viewModel.onViewAction(TicketDetailsAction.OnSelectedOwner(value as String))
            1 -> viewModel.onViewAction(TicketDetailsAction.OpenExpiredRedeemedPerk(value as String))
            else -> viewModel.onViewAction(TicketDetailsAction.OnConfirmActivatePass(value as Ticket))
        }
    }
}
