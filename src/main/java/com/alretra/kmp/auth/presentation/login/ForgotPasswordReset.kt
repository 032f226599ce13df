/*
 * Marks the email valid and hides its error, leaving any API error as it is.
 */
package com.alretra.kmp.auth.presentation.login

private fun LoginViewModel.resetForgotPasswordState() {
    updateState { copy(isValidEmail = true, isEmailErrorVisible = false) }
}
