/*
 * Lists every input the login view model receives. Typed text arrives in data classes, and taps
 * and dismissals are data objects. The three ResultReady classes carry a LoginResult back from
 * sign-in steps. OTPAction and NewPasswordAction are sealed subclasses of LoginAction, so a when
 * over LoginAction can handle either group as one branch or match their members one by one.
 */
package com.alretra.kmp.auth.presentation.login.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/** What the login screen and the sign-in results send to the view model. */
sealed class LoginAction : ViewAction {
    data class OnEmailEntered(val value: String) : LoginAction()
    data object OnEmailSubmit : LoginAction()
    data class OnPasswordEntered(val value: String) : LoginAction()
    data object OnPasswordSubmit : LoginAction()
    data class OnMfaCodeEntered(val value: String) : LoginAction()
    data object OnMfaSubmit : LoginAction()
    data object OnForgotPasswordClicked : LoginAction()
    data object OnForgotPasswordDismiss : LoginAction()
    data object OnEmailEditPressed : LoginAction()
    data object OnUserNotFoundDismiss : LoginAction()
    data object OnGuestLoginClicked : LoginAction()
    data object OnSignOut : LoginAction()
    data object SkipMigrationContinueClicked : LoginAction()
    data object SkipMigrationDialogDismiss : LoginAction()
    data class OnPasswordResultReady(val result: LoginResult) : LoginAction()
    data class OnMfaResultReady(val result: LoginResult) : LoginAction()
    data class OnLoginResultReady(val result: LoginResult) : LoginAction()

    /**
     * Its members are a separate type from SignupAction.OTPAction, though the names match, so the
     * two screens' OTP actions can't be mixed.
     */
    sealed class OTPAction : LoginAction() {
        data class OnOtpEntered(val value: String) : OTPAction()
        data object OnOtpSubmit : OTPAction()
        data object OnOtpResend : OTPAction()
        data object OnOtpSheetDisplayed : OTPAction()
        data object OnOtpSheetDismiss : OTPAction()
    }

    sealed class NewPasswordAction : LoginAction() {
        data class OnNewPasswordEntered(val value: String) : NewPasswordAction()
        data class OnConfirmNewPasswordEntered(val value: String) : NewPasswordAction()
        data object OnNewPasswordSubmit : NewPasswordAction()
        data object OnNewPasswordDismiss : NewPasswordAction()
    }
}
