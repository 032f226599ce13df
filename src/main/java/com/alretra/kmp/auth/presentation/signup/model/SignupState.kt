/*
 * Holds everything the signup screen shows as one immutable value: each field's raw input and its
 * error text, the password rule statuses, the dial-code and home-park choices, and flags for
 * loading, completion, snackbar and OTP. The companion's initial() gives the empty starting value.
 * A change is made by building a new instance with copy(), not by mutating this one.
 */
package com.alretra.kmp.auth.presentation.signup.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.presentation.otp.OtpState

/**
 * This annotation promises Compose that no property changes after construction. parkCodes and
 * dialCountryCodeList are read-only List types, so the lists passed in must not be changed later,
 * or the promise is broken.
 */
@Immutable
data class SignupState(
    val firstNameInput: String,
    val firstNameError: String?,
    val lastNameInput: String,
    val lastNameError: String?,
    val minimumAgeMillis: Long,
    val defaultCalenderMillis: Long,
    val dobInput: String,
    val dobError: String?,
    val emailInput: String,
    val emailError: String?,
    val selectedCountryCode: String,
    val parkCodes: List<Pair<String, String>>,
    val selectedHomePark: Pair<String, String>,
    val passwordInput: String,
    val confirmPasswordInput: String,
    val passwordError: String = "",
    val confirmPasswordError: String?,
    val hasEightChar: PasswordRequirementStatus,
    val hasNumber: PasswordRequirementStatus,
    val hasUppercase: PasswordRequirementStatus,
    val hasLowercase: PasswordRequirementStatus,
    val hasSpecialChar: PasswordRequirementStatus,
    val dialCountryCodeList: List<CountryCode>,
    val mobileNumberInput: String,
    val mobileNumberError: String?,
    val isReceiveNewsLetterChecked: Boolean,
    val isTnCChecked: Boolean,
    val phoneNumberLabel: String?,
    val isPhoneNumberVisible: Boolean,
    val shouldEnableSignupButton: Boolean,
    val isLoading: Boolean,
    val signupCompleted: Boolean,
    val snackState: SnackState,
    val otpState: OtpState
) : ViewState {

    companion object {
        /**
         * Builds a blank form: every text input is empty, and every password rule starts as
         * INITIAL. Each nullable error field starts as an empty string rather than null, so code
         * that tests them for null treats them as set. passwordError is left out and takes its
         * default of "". Both millisecond fields are 0L. The dial code is "+1", while the dial
         * list holds a single default CountryCode().
         */
        fun initial() =
            SignupState(
                firstNameInput = "",
                firstNameError = "",
                lastNameInput = "",
                lastNameError = "",
                minimumAgeMillis = 0L,
                defaultCalenderMillis = 0L,
                dobInput = "",
                dobError = "",
                emailInput = "",
                emailError = "",
                selectedCountryCode = "+1",
                parkCodes = listOf(),
                selectedHomePark = Pair("", ""),
                passwordInput = "",
                confirmPasswordInput = "",
                confirmPasswordError = "",
                hasEightChar = PasswordRequirementStatus.INITIAL,
                hasNumber = PasswordRequirementStatus.INITIAL,
                hasUppercase = PasswordRequirementStatus.INITIAL,
                hasLowercase = PasswordRequirementStatus.INITIAL,
                hasSpecialChar = PasswordRequirementStatus.INITIAL,
                dialCountryCodeList = listOf(CountryCode()),
                mobileNumberInput = "",
                mobileNumberError = "",
                isReceiveNewsLetterChecked = false,
                isTnCChecked = false,
                phoneNumberLabel = "",
                isPhoneNumberVisible = false,
                shouldEnableSignupButton = false,
                isLoading = false,
                signupCompleted = false,
                snackState = SnackState.None,
                otpState = OtpState.createDefault()
            )
    }
}
