/*
 * Retry handler for a code resend: marks OTP work in progress and hides the alert.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignupState

internal fun SignupViewModel.resendOtpRetry() {
    updateState<SignupState> {
        copy(
            isOtpInProgress = true,
            showOtpAlert = false,
        )
    }
}
