/*
 * Lists the user actions the forgot password screen sends as ViewActions. These cover entering and
 * submitting the email, the code and the new password, resending the code and dismissing the OTP
 * sheet. A nested group covers the account confirmation OTP flow.
 */
package com.alretra.kmp.auth.presentation.forgotPassword.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/**
 * Being sealed, a when over these actions can cover every case without an else branch.
 */
sealed class ForgotPasswordAction : ViewAction {
    data object OnSendAccountConfirmationCode : ForgotPasswordAction()
    data class OnCodeEntered(val value: String) : ForgotPasswordAction()
    data object OnCodeSubmit : ForgotPasswordAction()
    data object OnOtpSheetDismiss : ForgotPasswordAction()
    data object OnResendCode : ForgotPasswordAction()
    data class OnInitialEmail(val value: String) : ForgotPasswordAction()
    data class OnPasswordReEntered(val value: String) : ForgotPasswordAction()
    data object OnNewPasswordSubmit : ForgotPasswordAction()
    data class OnNewPasswordEntered(val value: String) : ForgotPasswordAction()
    data class OnEmailEntered(val value: String) : ForgotPasswordAction()
    data object OnEmailSubmit : ForgotPasswordAction()
    /**
     * This OnOtpSheetDismiss is a different type from the outer one of the same name, so a handler
     * must match each separately.
     */
    sealed class AccountConfirmationAction : ForgotPasswordAction() {
        data class OnOtpEntered(val value: String) : AccountConfirmationAction()
        data object OnOtpSubmit : AccountConfirmationAction()
        data object OnOtpResend : AccountConfirmationAction()
        data object OnOtpSheetDismiss : AccountConfirmationAction()
    }
}
