/*
 * Holds the immutable view state of the one-time-code screen: display strings plus flags for the
 * sheet, timer, resend, submit and loading.
 */
package com.alretra.kmp.core.ui.presentation.otp

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class OtpState(
    val maskedEmail: String,
    val isOtpSheetVisible: Boolean,
    val remainingTime: String,
    val shouldShowTimer: Boolean,
    val enteredOtpCode: String,
    val canResendOtp: Boolean,
    val canSubmitOtp: Boolean,
    val isLoading: Boolean,
    val snackState: SnackState,
    val forgetPasswordText: String,
) : ViewState {
    companion object {
        /**
         * Starting state: sheet and timer hidden, no code entered, resend and submit off, no
         * snack, with remainingTime preset to the string "60".
         */
        fun createDefault() = OtpState(
            maskedEmail = "",
            isOtpSheetVisible = false,
            remainingTime = "60",
            shouldShowTimer = false,
            enteredOtpCode = "",
            canResendOtp = false,
            canSubmitOtp = false,
            isLoading = false,
            snackState = SnackState.None,
            forgetPasswordText = "",
        )
    }
}
