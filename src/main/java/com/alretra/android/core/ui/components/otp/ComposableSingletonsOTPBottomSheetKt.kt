/*
 * Renders OTPContent with a default OtpState, callbacks that do nothing and an empty description,
 * so it shows the OTP content without any real actions attached.
 */
package com.alretra.android.core.ui.components.otp

import androidx.compose.runtime.Composable
import com.alretra.kmp.core.ui.presentation.otp.OtpState

internal object ComposableSingletonsOTPBottomSheetKt {
    @Composable
    @Suppress("FunctionName", "unused")
    fun content() {
        val state = OtpState.createDefault()
        OTPContent(
            state = state,
            onOtpEntered = { },
            onSubmit = { },
            onDismiss = { },
            onResendOtp = { },
            description = ""
        )
    }
}
