package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction

private suspend fun LoginViewModel.submitPassword() {
    val email = getCurrentState().emailInput
    val password = getCurrentState().passwordInput
    // The result comes back through the callback as OnPasswordResultReady, not as a return value.
    amplifyDataSource.loginWithPassword(email, password) { result -> onViewAction(LoginAction.OnPasswordResultReady(result)) }
}
