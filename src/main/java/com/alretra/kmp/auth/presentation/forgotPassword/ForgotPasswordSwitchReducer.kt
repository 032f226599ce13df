/*
 * Copies one user input into the forgot password state. Case 0 stores an entered code and decides
 * whether it can be submitted; any other id stores payload as the new password.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState

import kotlin.jvm.functions.Function1

/**
 * Reducer that applies [payload] to the state; [caseId] picks which update is done.
 */
class ForgotPasswordSwitchReducer(
    private val payload: Any,
    private val caseId: Int
) : Function1<ForgotPasswordState, ForgotPasswordState> {
    override fun invoke(state: ForgotPasswordState): ForgotPasswordState = when (caseId) {
        0 -> {
            val action = payload as ForgotPasswordAction
            // payload must be an OnOtpEntered action or the cast throws. Submit is allowed only at
            // exactly six characters: "12345" and "1234567" both give false, while "123456" gives
            // true.
            state.copy(
                otpState = state.otpState.copy(
                    enteredOtpCode = (action as ForgotPasswordAction.AccountConfirmationAction.OnOtpEntered).value,
                    canSubmitOtp = action.value.length == 6
                )
            )
        }
        else -> state.copy(newPasswordInput = payload as String)
    }
}
