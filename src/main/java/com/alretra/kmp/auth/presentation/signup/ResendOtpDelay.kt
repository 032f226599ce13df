/*
 * Shows the OTP alert with retry bound to resendOtpRetry, suspends the caller for 5000 ms, then
 * hides the alert while leaving that retry target set.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignupState

import kotlinx.coroutines.delay

internal suspend fun SignupViewModel.resendOtpDelay() {
    updateState<SignupState> {
        copy(
            showOtpAlert = true,
            onRetry = this@resendOtpDelay::resendOtpRetry,
        )
    }
    delay(5000)
    updateState<SignupState> {
        copy(
            showOtpAlert = false,
        )
    }
}
