/*
 * Puts a generic error alert snack into the login state, with title and message taken from the
 * view model's string resolver.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/**
 * Email precheck error state reducer.
 */
internal class EmailPrecheckErrorReducer(
    private val viewModel: LoginViewModel
) : (LoginState) -> LoginState {

    override fun invoke(state: LoginState): LoginState {
        val stringResolver = viewModel.stringResolver
        // Only snackState changes, so isLoading stays as it was; callers that need loading stopped
        // chain copy(isLoading = false), as EmailSubmitEffect does.
        return state.copy(
            snackState = SnackState.Alert(
                title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                message = stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
            )
        )
    }
}
