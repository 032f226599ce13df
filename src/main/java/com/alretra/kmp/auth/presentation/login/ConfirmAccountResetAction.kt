/*
 * Applies a forgot-password reducer to the login view model's state as a no-argument callback.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordStateReducer
import com.alretra.kmp.auth.presentation.login.model.LoginState

/**
 * Confirm account reset action that updates state with ForgotPasswordStateReducer.
 */
private class ConfirmAccountResetAction (
    private val viewModel: LoginViewModel
) : () -> Unit {

    override fun invoke() {
        // The reducer's result is cast to LoginState, so it must return one or this cast throws.
        viewModel.updateState { ForgotPasswordStateReducer(18)(it) as LoginState }
    }
}
