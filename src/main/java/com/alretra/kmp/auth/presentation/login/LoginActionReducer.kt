package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginState

/** Applies a new password text ([kind] 0) or an entered OTP action to the state. */
class LoginActionReducer(
    private val value: Any?,
    private val kind: Int,
) : (LoginState) -> LoginState {
    override fun invoke(state: LoginState): LoginState = when (kind) {
        0 -> {
            val text = value as String
            state.copy(
                setNewPasswordInput = text,
            )
        }
        else -> {
            val action = value as LoginAction
            // Only OnOtpEntered is accepted here, and any other action throws ClassCastException.
            // The OTP counts as valid only at exactly 6 characters, so "12345" is invalid.
            val otp = (action as LoginAction.OTPAction.OnOtpEntered).otp
            state.copy(
                otpState = state.otpState.copy(
                    otpValue = otp,
                    isOtpValid = otp.length == 6,
                ),
            )
        }
    }
}
