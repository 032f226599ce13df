/*
 * Builds a state transform that clears the progress flag and shows an error snack whose action
 * either opens login or retries loading customer info, chosen by an integer case.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState

internal class UpgradePassSnackUpdater(
    private val viewModel: UpgradePassViewModel,
    private val actionText: String,
    val caseId: Int
) : (UpgradePassState) -> UpgradePassState {
    /**
     * The snack title is resolved through the view model's string resolver each time the transform
     * runs, not when the updater is built.
     */
    override fun invoke(oldState: UpgradePassState): UpgradePassState =
        when (caseId) {
            // Only case 0 wires the action to login navigation; any other value, such as 1 or -5,
            // falls through to the retry branch.
            0 -> oldState.copy(
                inProgress = false,
                snackState = SnackState.AlertWithAction(
                    title = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                    actionText = actionText,
                    action = { viewModel.navigateToLoginScreen() },
                ),
            )
            else -> oldState.copy(
                inProgress = false,
                snackState = SnackState.AlertWithAction(
                    title = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                    actionText = actionText,
                    action = { viewModel.retryAzureCustomerInfo() },
                ),
            )
        }
}
