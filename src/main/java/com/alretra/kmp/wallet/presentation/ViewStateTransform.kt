/*
 * Applies one fixed state change chosen by an integer actionId, taking the old state as an untyped
 * value and returning the state built by its copy call. Ids 0–6 work on WalletState, setting
 * loading or update status, and ids 7–16 work on VerifyPassState and its nested otpState.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.presentation.model.WalletState
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus
import com.alretra.kmp.wallet.verify.model.VerifyPassState

class ViewStateTransform(
    val actionId: Int,
) : (Any?) -> Any? {

    /**
     * The caller must pass a state whose type matches the id: ids 0–6 need a WalletState and ids
     * 7–16 a VerifyPassState. Any other state type throws ClassCastException, and ids outside 0–16
     * throw IllegalArgumentException.
     */
    override fun invoke(input: Any?): Any? {
        return when (actionId) {
            0 -> (input as WalletState).copy(isLoading = true)
            1 -> (input as WalletState).copy(isLoading = false)
            // Ids 2, 5 and 6 give the same result, setting the status to Idle.
            2 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            3 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Checking)
            4 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.UpdatesFound)
            5 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            6 -> (input as WalletState).copy(updateStatus = WalletUpdateStatus.Idle)
            7 -> (input as VerifyPassState).copy(snackState = SnackState.None)
            8 -> (input as VerifyPassState).copy(isLoading = true)
            9 -> (input as VerifyPassState).copy(validationMode = "email")
            10 -> (input as VerifyPassState).copy(validationMode = "phone")
            11 -> (input as VerifyPassState).copy(showAccountVerifyPopup = false)
            12 -> (input as VerifyPassState).copy(isLoading = false)
            13 -> {
                val state = input as VerifyPassState
                // The OTP sheet closes, on both the outer state and the nested otpState.
                state.copy(
                    showOtpSheet = false,
                    otpState = state.otpState.copy(isOtpSheetVisible = false)
                )
            }

            14 -> {
                val state = input as VerifyPassState
                // Loading is set on both the outer state and the nested otpState.
                state.copy(
                    isLoading = true,
                    otpState = state.otpState.copy(isLoading = true)
                )
            }

            15 -> {
                val state = input as VerifyPassState
                // Ids 15 and 16 are opposites: 15 shows the timer and blocks resend, and 16 hides
                // the timer and allows resend.
                state.copy(otpState = state.otpState.copy(shouldShowTimer = true, canResendOtp = false))
            }

            16 -> {
                val state = input as VerifyPassState
                state.copy(otpState = state.otpState.copy(shouldShowTimer = false, canResendOtp = true))
            }

            else -> throw IllegalArgumentException("Unknown actionId $actionId")
        }
    }
}
