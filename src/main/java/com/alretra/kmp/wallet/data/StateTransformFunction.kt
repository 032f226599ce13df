/*
 * For case 1, takes a VerifyPassState and returns a copy with the OTP-entered action's value
 * stored. Submission is enabled only for exactly six characters. Any other case index throws
 * IllegalArgumentException.
 */
package com.alretra.kmp.wallet.data

import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.kmp.wallet.verify.model.VerifyPassState

// Shared function object; caseIndex selects which transformation is applied to the receiver.
class StateTransformFunction(val receiver: Any, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Both casts must hold, or a ClassCastException is thrown. For example, value "12345"
        // gives canSubmitOtp false, and "123456" gives true.
        1 -> with(receiver as VerifyPassAction) {
            (p1 as VerifyPassState).let { state ->
                state.copy(
                    otpState = state.otpState.copy(
                        enteredOtpCode = (this as VerifyPassAction.OTPAction.OnOtpEntered).value,
                        canSubmitOtp = value.length == 6,
                    ),
                )
            }
        }

        else -> throw IllegalArgumentException("Unknown caseIndex $caseIndex")
    }
}
