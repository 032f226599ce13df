package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction

private suspend fun LoginViewModel.submitMfa() {
    val code = getCurrentState().mfaCodeInput
    // The result arrives through the callback and is fed back as a view action.
    amplifyDataSource.federatedSignIn(code) { result -> onViewAction(LoginAction.OnMfaResultReady(result)) }
}
