/*
 * Reducer that stores the typed email (kind 0) or password text along with its validity flag and
 * error message. showError is copied straight into the validity flag: when it is false the field
 * is marked invalid and a resolved error string is set, and when it is true the error is cleared
 * to null.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers

/** Sets the email ([kind] 0) or password text with its validity and validation error. */
class LoginStateUpdater(
    private val message: String,
    private val showError: Boolean,
    private val viewModel: LoginViewModel,
    private val kind: Int,
) : (LoginState) -> LoginState {
    override fun invoke(state: LoginState): LoginState = when (kind) {
        0 -> state.copy(
            emailText = message,
            emailError = if (!showError) {
                viewModel.stringResolver.resolve(identifier = StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL)
            } else {
                null
            },
            isEmailValid = showError,
        )
        else -> state.copy(
            passwordText = message,
            passwordError = if (!showError) {
                // The password only ever receives the empty-input message, since no other error
                // identifier is used for it.
                viewModel.stringResolver.resolve(identifier = StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
            } else {
                null
            },
            isPasswordValid = showError,
        )
    }
}
