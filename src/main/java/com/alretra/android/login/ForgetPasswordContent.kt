/*
 * Renders the forgot-password flow by picking one screen from state.currentStep and handing it the
 * caller's callbacks. Nothing is remembered here: every typed value and submit goes back up
 * through the lambdas, and the caller moves the flow on by passing a new state. Code entry and
 * account confirmation both use OTPContent with the same state.otpState. The preview renders the
 * flow with no-op callbacks.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.otp.OTPContent
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep

/**
 * Email and password screens share onDismiss, while each code sheet has its own dismiss callback.
 * onInitialEmail is passed only to the email screen.
 */
@Composable
fun ForgotPasswordContent(
    state: ForgotPasswordState,
    onInitialEmail: () -> Unit,
    onEmailEntered: (String) -> Unit,
    onCodeEntered: (String) -> Unit,
    onNewPasswordEntered: (String) -> Unit,
    onPasswordReEntered: (String) -> Unit,
    onEmailSubmit: () -> Unit,
    onCodeSubmit: () -> Unit,
    onNewPasswordSubmit: () -> Unit,
    onResendCode: () -> Unit,
    onDismiss: () -> Unit,
    onBottomSheetDismissed: () -> Unit,
    onResendConfirmationCode : () -> Unit,
    onAccountConfirmationCodeEntered : (String) -> Unit,
    onAccountConfirmationOtpSheetDismiss :()->Unit,
    onAccountConfirmationCodeSubmit: () -> Unit
) {


    // Only currentStep decides what is shown, so when the step changes, the old screen leaves
    // composition and the new one enters.
    when (state.currentStep) {
        ForgotPasswordStep.EMAIL_INPUT -> {
            ForgotPasswordEnterEmailContent(state, onInitialEmail, onEmailEntered, onEmailSubmit, onDismiss)
        }
        ForgotPasswordStep.CODE_INPUT -> {
            // Input, resend, dismiss and submit for the reset code are forwarded unchanged to
            // OTPContent.
            OTPContent(
                state = state.otpState,
                isSheetVisible = true,
                onOtpEntered = onCodeEntered,
                onResendOtp = onResendCode,
                onDismiss = onBottomSheetDismissed,
                onSubmit = onCodeSubmit,
                title = stringResource(R.string.confirm_code),
                description = stringResource(R.string.weve_sent_a_code_to),
                helpText = state.otpState.forgetPasswordText,
                resendLabel = stringResource(R.string.resend_code)
            )
        }
        ForgotPasswordStep.PASSWORD_INPUT -> {
            CreateNewPasswordContent(state, onNewPasswordEntered, onPasswordReEntered, onNewPasswordSubmit, onDismiss)
        }
        ForgotPasswordStep.PASSWORD_RESET_SUCCESS -> {
            // Nothing is shown for this step
        }

        ForgotPasswordStep.MFA_INPUT   ->
        {
            // Same component and the same state.otpState as CODE_INPUT, but wired to the
            // account-confirmation callbacks. Title, help and resend texts fall back to
            // OTPContent's defaults, and the description is a fixed string rather than
            // forgetPasswordText.
            OTPContent(
                state = state.otpState,
                isSheetVisible = true,
                onOtpEntered = onAccountConfirmationCodeEntered,
                onResendOtp = onResendConfirmationCode,
                onDismiss = onAccountConfirmationOtpSheetDismiss,
                onSubmit = onAccountConfirmationCodeSubmit,
                description = stringResource(R.string.confirm_account)
            )
        }
    }

}

@Preview
@Composable
fun ForgotPasswordContentPreview() {
    AlreTraTheme {
        // The preview shows whichever step ForgotPasswordState.initialState() starts at.
        ForgotPasswordContent(
            state = ForgotPasswordState.initialState(),
            onInitialEmail = {},
            onEmailEntered = {},
            onCodeEntered = {},
            onNewPasswordEntered = {},
            onPasswordReEntered = {},
            onEmailSubmit = {},
            onCodeSubmit = {},
            onNewPasswordSubmit = {},
            onResendCode = {},
            onDismiss = {},
            onBottomSheetDismissed = {},
            onResendConfirmationCode = {},
            onAccountConfirmationCodeEntered = {},
            onAccountConfirmationOtpSheetDismiss = {},
            onAccountConfirmationCodeSubmit = {}
        )
    }
}
