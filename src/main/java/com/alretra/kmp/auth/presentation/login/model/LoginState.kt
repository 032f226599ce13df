/*
 * Holds every value the multi-step login screen renders: inputs and error messages for the email,
 * password, MFA code and new-password pair, button enablement flags, loading and snackbar state,
 * OTP state, and a status for each password rule. createInitialState supplies the starting
 * snapshot. Because this is a data class, a change can produce a new instance through copy instead
 * of mutating fields. toString is written by hand rather than generated.
 */
package com.alretra.kmp.auth.presentation.login.model

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.presentation.otp.OtpState

/**
 * Only error has a default, so every other field must be passed on construction; the error strings
 * are null when there is nothing to show.
 */
data class LoginState(
    val emailInput: String,
    val emailError: String?,
    val passwordInput: String,
    val passwordError: String?,
    val mfaCodeInput: String,
    val mfaCodeError: String?,
    val isEmailSubmitButtonEnabled: Boolean,
    val isLoginButtonEnabled: Boolean,
    val isLoading: Boolean,
    val snackState: SnackState,
    val error: Exception? = null,
    val currentStep: LoginStep,
    val userNotFound: Boolean,
    val isForgotPasswordVisible: Boolean,
    val otpState: OtpState,
    val showMigrationSkipDialog: Boolean,
    val setNewPasswordInput: String,
    val setNewPasswordError: String?,
    val confirmSetNewPasswordInput: String,
    val confirmSetNewPasswordError: String?,
    val isSetNewPasswordValid: Boolean,
    val isSetNewPasswordSubmitEnabled: Boolean,
    val hasEightChar: PasswordRequirementStatus,
    val hasNumber: PasswordRequirementStatus,
    val hasUppercase: PasswordRequirementStatus,
    val hasLowercase: PasswordRequirementStatus,
    val hasSpecialChar: PasswordRequirementStatus
) : ViewState {
    companion object {
        /**
         * Starts at EMAIL_INPUT with empty inputs, no errors, both submit buttons disabled, no
         * migration dialog or forgot-password link, and every password rule marked INITIAL; error
         * keeps its null default.
         */
        fun createInitialState() = LoginState(
            emailInput = "",
            emailError = null,
            passwordInput = "",
            passwordError = null,
            mfaCodeInput = "",
            mfaCodeError = null,
            isEmailSubmitButtonEnabled = false,
            isLoginButtonEnabled = false,
            isLoading = false,
            snackState = SnackState.None,
            currentStep = LoginStep.EMAIL_INPUT,
            userNotFound = false,
            isForgotPasswordVisible = false,
            otpState = OtpState.createDefault(),
            showMigrationSkipDialog = false,
            setNewPasswordInput = "",
            setNewPasswordError = null,
            confirmSetNewPasswordInput = "",
            confirmSetNewPasswordError = null,
            isSetNewPasswordValid = false,
            isSetNewPasswordSubmitEnabled = false,
            hasEightChar = PasswordRequirementStatus.INITIAL,
            hasNumber = PasswordRequirementStatus.INITIAL,
            hasUppercase = PasswordRequirementStatus.INITIAL,
            hasLowercase = PasswordRequirementStatus.INITIAL,
            hasSpecialChar = PasswordRequirementStatus.INITIAL
        )
    }

    override fun toString(): String {
        // Lists the fields in declaration order but prints error as the literal null whatever the
        // field holds; because this replaces the generated toString, a new field shows up here
        // only if it is added by hand.
        return "LoginState(" +
                "emailInput=$emailInput, " +
                "emailError=$emailError, " +
                "passwordInput=$passwordInput, " +
                "passwordError=$passwordError, " +
                "mfaCodeInput=$mfaCodeInput, " +
                "mfaCodeError=$mfaCodeError, " +
                "isEmailSubmitButtonEnabled=$isEmailSubmitButtonEnabled, " +
                "isLoginButtonEnabled=$isLoginButtonEnabled, " +
                "isLoading=$isLoading, " +
                "snackState=$snackState, " +
                "error=null, " +
                "currentStep=$currentStep, " +
                "userNotFound=$userNotFound, " +
                "isForgotPasswordVisible=$isForgotPasswordVisible, " +
                "otpState=$otpState, " +
                "showMigrationSkipDialog=$showMigrationSkipDialog, " +
                "setNewPasswordInput=$setNewPasswordInput, " +
                "setNewPasswordError=$setNewPasswordError, " +
                "confirmSetNewPasswordInput=$confirmSetNewPasswordInput, " +
                "confirmSetNewPasswordError=$confirmSetNewPasswordError, " +
                "isSetNewPasswordValid=$isSetNewPasswordValid, " +
                "isSetNewPasswordSubmitEnabled=$isSetNewPasswordSubmitEnabled, " +
                "hasEightChar=$hasEightChar, " +
                "hasNumber=$hasNumber, " +
                "hasUppercase=$hasUppercase, " +
                "hasLowercase=$hasLowercase, " +
                "hasSpecialChar=$hasSpecialChar" +
                ")"
    }
}
