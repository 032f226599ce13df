/*
 * Holds the UI state for verifying a pass: contact details and their masked forms, birth date,
 * barcode, validation mode, pass list, OTP state, popup and sheet flags, snack messages and park
 * identifiers. As a data class, it can be updated with copy, starting from the blank value the
 * companion builds.
 */
package com.alretra.kmp.wallet.verify.model

import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.presentation.otp.OtpState

data class VerifyPassState(
    val isLoading: Boolean,
    val passEmail: String, val passPhone: String, val maskEmail: String, val maskPhone: String,
    val birthDate : String,
    val barcode:String,
    val validationMode : String,
    val showAccountVerifyPopup: Boolean, val error: SnackState,
    val userPassList: List<PassLookupData>,
    val showOtpSheet: Boolean,
    val isVerificationCompleted: Boolean,
    val snackState: SnackState,
    val otpState: OtpState,
    val isPhoneModeDisable: Boolean,
    val parkCode: String,
    val parkId: String
):ViewState{
    companion object {
        /**
         * Sets every flag to false, every string to empty, the pass list to empty, both SnackState
         * fields to None and the OTP state to its default.
         */
        fun empty() = VerifyPassState(
            isLoading = false,
            passEmail = "",
            passPhone = "",
            maskEmail = "",
            maskPhone = "",
            birthDate = "",
            barcode = "",
            validationMode = "",
            showAccountVerifyPopup = false,
            error = SnackState.None,
            userPassList = emptyList(),
            showOtpSheet = false,
            isVerificationCompleted = false,
            snackState = SnackState.None,
            otpState = OtpState.createDefault(),
            isPhoneModeDisable = false,
            parkCode = "",
            parkId = ""
        )
    }
}
