/*
 * Shows the OTP bottom sheet and stops loading. After five seconds it moves the view to
 * OtpVerification, while the second update leaves showOtpBottomSheet set.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import kotlinx.coroutines.delay

internal class SendAccountOtpDelayAction(
    private val model: ForgotPasswordViewModel,
) {

    suspend fun start() {
        model.updateState {
            copy(
                showOtpBottomSheet = true,
                isLoading = false,
                currentView = ForgotPasswordView.OtpBottomSheet,
            )
        }
        delay(5000)
        model.updateState {
            copy(
                isLoading = false,
                currentView = ForgotPasswordView.OtpVerification,
            )
        }
    }
}
