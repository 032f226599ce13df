/*
 * Resends the sign-up code to the email held in the current state. The result is fed back as a new
 * LoginAction.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction

private suspend fun LoginViewModel.sendAccountConfirmationOtp() {
    val email = getCurrentState().emailInput
    amplifyDataSource.resendSignUpCode(email) { result -> onViewAction(LoginAction.OnResendVerificationCodeResultReady(result)) }
}
