package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

/**
 * Branch 0 shows an error snack with a retry action using [text] as message;
 * any other branch applies the selection from the view model's arguments.
 */
class TicketDetailsStateMapper(
    val viewModel: TicketDetailsViewModel,
    val text: String,
    val branch: Int,
) : Function1<TicketDetailsState, TicketDetailsState> {
    /**
     * A branch value outside 0 selects the else arm, so any nonzero branch applies the selection.
     */
    override fun invoke(state: TicketDetailsState): TicketDetailsState {
        return when (branch) {
            0 -> {
                // Clears the loading flag so the error snack does not appear beside a spinner; the
                // retry action is built with branch 0.
                state.copy(
                    isLoading = false,
                    error = SnackState.AlertWithAction(
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        text,
                        SnackCallback(viewModel, 0),
                    ),
                )
            }
            else -> {
                val ticketDetailsDest = viewModel.args.ticketDetailsDest
                // In this branch id, type and perk come from the navigation arguments.
                state.copy(
                    selectedTicketId = ticketDetailsDest.selectedTicketId,
                    selectedTicketType = ticketDetailsDest.selectedTicketType,
                    selectedPerkId = ticketDetailsDest.selectedPerkId,
                )
            }
        }
    }
}
