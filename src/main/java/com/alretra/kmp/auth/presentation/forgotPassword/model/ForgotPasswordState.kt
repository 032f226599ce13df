/*
 * Models the UI state of a multi-step password reset: email, then verification code, then a new
 * password entered twice, with each input paired with an optional error message and a validity
 * flag. currentStep selects the active stage, while the five PasswordRequirementStatus fields
 * track each password rule separately. The companion supplies the fixed starting value.
 */
package com.alretra.kmp.auth.presentation.forgotPassword.model

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.presentation.otp.OtpState

/**
 * Every field is read-only, so a changed state has to be a new instance, such as one made with the
 * data class copy; equality compares all twenty-four fields.
 */
data class ForgotPasswordState(
    val emailInput: String,
    val emailError: String?,
    val isEmailValid: Boolean,
    val codeInput: String,
    val codeError: String?,
    val isCodeValid: Boolean,
    val newPasswordInput: String,
    val newPasswordError: String?,
    val reEnterPasswordInput: String,
    val reEnterPasswordError: String?,
    val isNewPasswordValid: Boolean,
    val isCodeAndPasswordValid: Boolean,
    val isLoading: Boolean,
    val isVisible: Boolean,
    val isSubmitButtonEnabled: Boolean,
    val currentStep: ForgotPasswordStep,
    val hasEightChar: PasswordRequirementStatus,
    val hasNumber: PasswordRequirementStatus,
    val hasUppercase: PasswordRequirementStatus,
    val hasLowercase: PasswordRequirementStatus,
    val hasSpecialChar: PasswordRequirementStatus,
    val otpState: OtpState,
    val maskEmail: String,
    val snackState: SnackState
) : ViewState {

    companion object {
        /**
         * Returns a new value on each call: inputs and maskEmail empty, errors null, every Boolean
         * false, step EMAIL_INPUT, all rule statuses INITIAL, a default OtpState and
         * SnackState.None.
         */
        fun initialState() =
            ForgotPasswordState(
                emailInput = "",
                emailError = null,
                isEmailValid = false,
                codeInput = "",
                codeError = null,
                isCodeValid = false,
                newPasswordInput = "",
                newPasswordError = null,
                reEnterPasswordInput = "",
                reEnterPasswordError = null,
                isNewPasswordValid = false,
                isCodeAndPasswordValid = false,
                isLoading = false,
                isVisible = false,
                isSubmitButtonEnabled = false,
                currentStep = ForgotPasswordStep.EMAIL_INPUT,
                hasEightChar = PasswordRequirementStatus.INITIAL,
                hasNumber = PasswordRequirementStatus.INITIAL,
                hasUppercase = PasswordRequirementStatus.INITIAL,
                hasLowercase = PasswordRequirementStatus.INITIAL,
                hasSpecialChar = PasswordRequirementStatus.INITIAL,
                otpState = OtpState.createDefault(),
                maskEmail = "",
                snackState = SnackState.None
            )
    }
}
