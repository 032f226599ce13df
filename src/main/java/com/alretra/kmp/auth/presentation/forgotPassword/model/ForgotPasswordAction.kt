package com.alretra.kmp.auth.presentation.forgotPassword.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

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
     * These nested types subclass ForgotPasswordAction directly, not AccountConfirmationAction.
     * The outer class only groups their names.
     */
    sealed class AccountConfirmationAction : ForgotPasswordAction() {
        data class OnOtpEntered(val value: String) : ForgotPasswordAction()
        data object OnOtpSubmit : ForgotPasswordAction()
        data object OnOtpResend : ForgotPasswordAction()
        /**
         * This object is distinct from the top-level OnOtpSheetDismiss and never equals it, so
         * each must be matched separately.
         */
        data object OnOtpSheetDismiss : ForgotPasswordAction()
    }
}
