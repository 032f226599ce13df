/*
 * Shows loading and waits five seconds. It then requests navigation to the OTP screen and clears
 * loading in one state update.
 */
package com.alretra.kmp.auth.presentation.login

import kotlinx.coroutines.delay

private suspend fun LoginViewModel.sendAccountConfirmationOtpDelayed() {
    updateState { copy(isLoading = true) }

    delay(5000L)
    updateState { copy(navigateToAccountConfirmationOtp = true, isLoading = false) }
}
