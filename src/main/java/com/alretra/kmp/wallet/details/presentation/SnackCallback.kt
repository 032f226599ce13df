package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction

/**
 * The retry of an error snack: branch 0 repeats the removal of the marked ticket, any other
 * branch loads the park's tickets again.
 */
class SnackCallback(
    val viewModel: TicketDetailsViewModel,
    val branch: Int,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> viewModel.onViewAction(TicketDetailsAction.OnConfirmRemoveTicket)
            else -> viewModel.onViewAction(TicketDetailsAction.OnTabChange())
        }
    }
}
