/*
 * Reduces a TicketDetailsState by copying it with one change picked by the branch fixed at
 * construction: fast lane settings from the view model's settingsDao, an error snack, or a
 * pass-number-copied notice, all text coming from its stringResolver.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

/**
 * Branch 0 reads the fast lane settings, branch 1 shows a general error snack
 * with a retry action, any other branch confirms that the pass number was copied.
 */
class TicketDetailsPrefsStateMapper(
    val viewModel: TicketDetailsViewModel,
    val branch: Int,
) : Function1<TicketDetailsState, TicketDetailsState> {
    override fun invoke(state: TicketDetailsState): TicketDetailsState {
        // Any branch value other than 0 or 1, negatives included, falls through to the
        // copied-number notice.
        return when (branch) {
            0 -> {
                // A null fast lane URL is stored as an empty string, while the enabled flag is
                // copied as is.
                state.copy(
                    isFastLaneLoqueueEnabled = viewModel.settingsDao.isFastLaneLoqueueEnabled,
                    fastLaneLoqueueURL = viewModel.settingsDao.fastLaneLoqueueURL ?: "",
                )
            }
            1 -> {
                // Besides setting the error, this stops loading and closes the activate-pass
                // dialog; the retry callback carries code 1.
                state.copy(
                    error = SnackState.AlertWithAction(
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL),
                        SnackCallback(viewModel, 1),
                    ),
                    isLoading = false,
                    showActivatePassDialog = false,
                )
            }
            else -> {
                // Only the error field changes here, and this alert has no action.
                state.copy(
                    error = SnackState.PositiveAlert(
                        message = viewModel.stringResolver.resolve(
                            StringAssetIdentifiers.WALLET_PASS_NUMBER_COPIED,
                        ),
                    ),
                )
            }
        }
    }
}
