package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction

private suspend fun LoginViewModel.submitNewPassword() {
    val newPassword = getCurrentState().setNewPasswordInput
    // Sends the new password through login, so its result is handled as OnLoginResultReady.
    amplifyDataSource.login(newPassword) { result -> onViewAction(LoginAction.OnLoginResultReady(result)) }
}
