/*
 * Defines the closed set of events for verifying a pass, sent as ViewAction values so that a
 * `when` over them can cover every case.
 */
package com.alretra.kmp.wallet.verify.model

import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class VerifyPassAction : ViewAction {
    /**
     * These OTP actions sit here only by name: each extends VerifyPassAction directly, so matching
     * OTPAction catches none of them.
     */
    sealed class OTPAction : VerifyPassAction() {
        data object OnOtpSheetDisplayed : VerifyPassAction()
        data object OnOtpSheetDismiss : VerifyPassAction()
        data object OnOtpSubmit : VerifyPassAction()
        data object OnOtpResend : VerifyPassAction()
        data class OnOtpEntered(val value: String) : VerifyPassAction()
    }

    /**
     * Carries the looked-up passes that the verify-account popup lists.
     */
    data class ShowVerifyAccountPopup(val passLookupList: List<PassLookupData>) : VerifyPassAction()
    data object OnVerifyAccountDismiss : VerifyPassAction()
    data object OnResetBarcode : VerifyPassAction()
    data object OnVerifyWithEmail : VerifyPassAction()
    data object OnVerifyWithPhone : VerifyPassAction()
}
