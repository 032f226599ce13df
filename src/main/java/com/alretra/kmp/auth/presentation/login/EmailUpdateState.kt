/*
 * Marks the email valid, hides its error and clears any API error.
 */
package com.alretra.kmp.auth.presentation.login

private suspend fun LoginViewModel.updateEmailState() {
    updateState { copy(isValidEmail = true, isEmailErrorVisible = false, apiError = null) }
}
