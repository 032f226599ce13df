package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.FullScreenDialog
import com.alretra.android.core.ui.components.safeImePadding
import com.alretra.android.core.ui.components.otp.OTPContent
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginEvent
import com.alretra.kmp.auth.presentation.login.model.LoginStep

@Composable
public fun LoginScreen(
	viewModel: LoginViewModel,
	forgotPasswordViewModel: ForgotPasswordViewModel,
	onContinueAsGuest: () -> Unit,
	onSignUpClick: (String) -> Unit,
	onRedirectToLogin: (String) -> Unit,
	onCodeEntered: (String) -> Unit,
	onCodeSubmit: () -> Unit,
	onResendCode: () -> Unit,
	onDismiss: () -> Unit,
	onMigrationNeeded: () -> Unit,
) {
	val state = viewModel.state.rememberStateWithLifecycle()
	val forgotState = forgotPasswordViewModel.state.rememberStateWithLifecycle()

	// One-off events from the view model; the only one is the request to migrate passes.
	LaunchedEffect(Unit) {
		// Keyed on Unit, collection starts once and is not restarted by recomposition. It stops
		// when the screen leaves composition.
		viewModel.events.collect { event ->
			when (event) {
				is LoginEvent.NeedPassesMigration -> onMigrationNeeded()
			}
		}
	}

	Box(modifier = Modifier.fillMaxSize().safeImePadding(), contentAlignment = Alignment.TopStart) {
		Column(
			modifier =
				Modifier
					.fillMaxSize()
					.background(color = AlreTraTheme.colorScheme.background),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// There is no else branch, so every LoginStep value needs a case here.
			when (state.value.step) {
				LoginStep.EMAIL_INPUT ->
					LoginEmailContent(
						state = state.value,
						onValueChanged = { viewModel.onEmailChanged(it) },
						onEmailSubmit = { viewModel.onEmailSubmit() },
						onContinueAsGuest = onContinueAsGuest,
					)

				LoginStep.PASSWORD_INPUT ->
					LoginPasswordContent(
						state = state.value,
						onValueChanged = { viewModel.onPasswordChanged(it) },
						onLoginInSubmit = { viewModel.onLoginSubmit() },
						onLoginFacebook = { viewModel.onLoginWithFacebook() },
						onLoginWithGoogle = { viewModel.onLoginWithGoogle() },
						onContinueAsGuest = { onContinueAsGuest() },
					)

				LoginStep.MFA_INPUT ->
					OTPContent(
						state = state.value.otpState,
						isSending = true,
						onOtpEntered = onCodeEntered,
						onResendOtp = onResendCode,
						onDismiss = onDismiss,
						onSubmit = onCodeSubmit,
						title = stringResource(R.string.verification_code),
					)

				// Arguments are positional and must follow CreateNewPasswordContent's parameter
				// order. Several neighbours share a type (the requirement flags, the two password
				// strings), so swapping them still compiles but shows the wrong value.
				LoginStep.NEW_PASSWORD_INPUT ->
					CreateNewPasswordContent(
						state.value.snackState,
						R.string.reset_password,
						state.value.newPassword,
						state.value.confirmPassword,
						state.value.newPasswordError,
						state.value.confirmPasswordError,
						state.value.lengthRequirement,
						state.value.upperCaseRequirement,
						state.value.lowerCaseRequirement,
						state.value.numberRequirement,
						state.value.specialCharacterRequirement,
						state.value.isSubmitEnabled,
						state.value.isLoading,
						{ viewModel.onNewPasswordChanged(it) },
						{ viewModel.onConfirmPasswordChanged(it) },
						{ viewModel.onNewPasswordSubmit() },
						{ viewModel.onNewPasswordDialogConfirm() },
					)
			}

			if (state.value.showForgotPassword) {
				// Callbacks are also positional here. The first one seeds the forgot-password flow
				// with the email typed on the login screen. Each lambda reads state when it is
				// invoked, not when it is composed.
				ForgotPasswordContent(
					forgotState.value,
					{ forgotPasswordViewModel.setInitialEmail(state.value.email) },
					{ forgotPasswordViewModel.onEmailChanged(it) },
					{ forgotPasswordViewModel.onCodeChanged(it) },
					{ forgotPasswordViewModel.onNewPasswordChanged(it) },
					{ forgotPasswordViewModel.onConfirmPasswordChanged(it) },
					{ forgotPasswordViewModel.onSendCode() },
					{ forgotPasswordViewModel.onResendCode() },
					{ forgotPasswordViewModel.onVerifyCode() },
					{ forgotPasswordViewModel.onResetPassword() },
					{ viewModel.onForgotPasswordDismiss() },
					{ forgotPasswordViewModel.onToggleNewPasswordVisibility() },
					{ forgotPasswordViewModel.onToggleConfirmPasswordVisibility() },
					{ forgotPasswordViewModel.onCodeEntered(it) },
					{ forgotPasswordViewModel.onBack() },
					{ forgotPasswordViewModel.onSnackDismiss() },
				)
			}

			// This is driven by the forgot-password step alone, so the success dialog stays up
			// even after showForgotPassword turns false. Confirming hands back the login screen's
			// email, not the one used in the reset flow.
			if (forgotState.value.step == ForgotPasswordStep.PASSWORD_RESET_SUCCESS) {
				FullScreenDialog(
					headingText = stringResource(R.string.password_reset),
					infoText = stringResource(R.string.congratulations_you_have_changed_your_password_successfully),
					footerText = stringResource(R.string.close),
					buttonConfirm = {},
					onConfirm = { onRedirectToLogin(state.value.email) },
					showFooter = true,
				)
			}

			if (state.value.showEmailNotFound) {
				// The dialog flag is cleared before navigating, so the dialog is not shown again
				// when this screen is returned to.
				EmailNotFoundContent(
					onContinueAsGuest = {
						viewModel.onEmailNotFoundDismiss()
						onContinueAsGuest()
					},
					onSignUpClick = {
						viewModel.onEmailNotFoundDismiss()
						onSignUpClick(state.value.email)
					},
					resendVerificationEmail = { viewModel.onResendVerificationEmail() },
				)
			}

			if (state.value.showSkipMigrationDialog) {
				SkipMigrationDialoge(
					onConfirm = { viewModel.onSkipMigrationConfirm() },
					onCancel = { viewModel.onSkipMigrationCancel() },
				)
			}
		}

		// As a later child of the Box, the snackbar draws over the column content and is not
		// pushed down by it.
		AnimatedSnackbar(state.value.snackState)
	}
}
