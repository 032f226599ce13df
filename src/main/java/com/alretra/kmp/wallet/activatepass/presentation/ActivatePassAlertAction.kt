/*
 * A function from one ActivatePassHolderState to the next that ends a loading phase and shows an
 * error alert carrying the given message and an EmailUpdate action. The title text is resolved
 * through the view model's stringResolver on each call. The kind picks which flag to clear and
 * which value EmailUpdate gets.
 */
package com.alretra.kmp.wallet.activatepass.presentation

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState

class ActivatePassAlertAction(
    val viewModel: ActivatePassViewModel,
    val message: String,
    val kind: Int
) : (ActivatePassHolderState) -> ActivatePassHolderState {

    /**
     * Kind 0 clears isSubmitLoading and passes 0 to EmailUpdate; any other kind, for example 2,
     * clears isLoading and passes 1.
     */
    override fun invoke(state: ActivatePassHolderState): ActivatePassHolderState = when (kind) {
        0 -> state.copy(
            isSubmitLoading = false,
            snackState = SnackState.AlertWithAction(
                viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                message,
                EmailUpdate(viewModel, 0)
            )
        )

        else -> state.copy(
            isLoading = false,
            snackState = SnackState.AlertWithAction(
                viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                message,
                EmailUpdate(viewModel, 1)
            )
        )
    }
}
