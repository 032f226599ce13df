/*
 * Lists the inputs of the sign-up view model. Each field edit or checkbox is a data class holding
 * the new value, and OnSignupPressed is the single submit tap. The nested sealed OTPAction groups
 * the code sheet's actions so a when can handle them in one branch.
 */
package com.alretra.kmp.auth.presentation.signup.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/** What the sign-up screen sends to its view model. */
sealed class SignupAction : ViewAction {
    data class OnFirstNameEntered(val firstName: String) : SignupAction()
    data class OnLastNameEntered(val lastName: String) : SignupAction()
    data class OnEmailEntered(val emailAddress: String) : SignupAction()
    data class OnPasswordEntered(val password: String) : SignupAction()
    data class OnConfirmPasswordEntered(val confirmPassword: String) : SignupAction()
    data class OnMobileNumberEntered(val mobileNumber: String) : SignupAction()
    data class OnCountryCodeSelected(val countryCode: String) : SignupAction()
    data class OnDOBEntered(val dob: Long) : SignupAction()
    data class OnHomeParkSelected(val homePark: Pair<String, String>) : SignupAction()
    data class OnTnCChecked(val isChecked: Boolean) : SignupAction()
    data class OnReceiveNewsLetterChecked(val isChecked: Boolean) : SignupAction()
    data object OnSignupPressed : SignupAction()

    /**
     * Shares its name and members with LoginAction.OTPAction but is a separate type, so imports
     * must say which one is meant.
     */
    sealed class OTPAction : SignupAction() {
        data class OnOtpEntered(val otp: String) : OTPAction()
        data object OnOtpSubmit : OTPAction()
        data object OnOtpResend : OTPAction()
        data object OnOtpSheetDisplayed : OTPAction()
        data object OnOtpSheetDismiss : OTPAction()
    }
}
