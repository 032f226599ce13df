/*
 * Draws the whole login flow from two view models. The login view model's step decides the main
 * content: email, password, MFA code or new password. Its flags then add the account-confirmation
 * sheet, the forgot-password flow, the user-not-found prompt and the migration-skip dialog. User
 * input goes back to the view models through onViewAction lambdas or handler objects, and
 * navigation leaves through the callbacks this screen receives. The forgot-password view model has
 * its own state, which drives its steps and the reset-success dialog.
 */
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
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.login.model.LoginAction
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
	// Callbacks below read state.value when they run, so a click uses the email held at that
	// moment rather than at composition.
	val state = viewModel.state.rememberStateWithLifecycle()
	val forgotState = forgotPasswordViewModel.state.rememberStateWithLifecycle()

	// One-off events from the view model; the only one is the request to migrate passes.
	LaunchedEffect(Unit) {
		// The Unit key never changes, so collection starts once when the screen enters composition
		// and stops when it leaves.
		viewModel.events.collect { event ->
			when (event) {
				is LoginEvent.NeedPassesMigration -> onMigrationNeeded()
			}
		}
	}

	// AnimatedSnackbar is the later child of this Box, so it draws over the Column for every step.
	Box(modifier = Modifier.fillMaxSize().safeImePadding(), contentAlignment = Alignment.TopStart) {
		Column(
			modifier =
				Modifier
					.fillMaxSize()
					.background(color = AlreTraTheme.colorScheme.background),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Only one of the four step contents is composed at a time; the conditional blocks
			// after this one are added on top of it.
			when (state.value.currentStep) {
				LoginStep.EMAIL_INPUT ->
					LoginEmailContent(
						state = state.value,
						onEmailEntered = LoginEmailInputHandler(viewModel),
						onContinuePressed = { viewModel.onViewAction(LoginAction.OnEmailSubmit) },
						onContinueAsGuest = onContinueAsGuest,
					)

				// Handler and invoker objects are built again on each recomposition. Each
				// LoginActionInvoker takes the view model and its own integer, and that integer is
				// the only thing that tells one button's invoker from another. Passing
				// onContinueAsGuest inside a lambda here acts the same as passing it directly, as
				// the email step does.
				LoginStep.PASSWORD_INPUT ->
					LoginPasswordContent(
						state = state.value,
						onPasswordEntered = LoginInputHandler(viewModel),
						onLoginPressed = LoginActionInvoker(viewModel, 0),
						onForgotPassword = LoginActionInvoker(viewModel, 3),
						onEditEmailPressed = LoginActionInvoker(viewModel, 7),
						onContinueAsGuest = { onContinueAsGuest() },
					)

				// Every callback here goes to the screen's caller, not to the view model, while
				// the confirmation sheet below sends the same events to the view model. Both read
				// state.value.otpState.
				LoginStep.MFA_INPUT ->
					OTPContent(
						state = state.value.otpState,
						isSheetVisible = true,
						onOtpEntered = onCodeEntered,
						onResendOtp = onResendCode,
						onDismiss = onDismiss,
						onSubmit = onCodeSubmit,
						title = stringResource(R.string.verification_code),
						description = stringResource(R.string.weve_sent_a_code_to),
					)

				// These arguments are positional, and several of them are adjacent Booleans.
				// Reordering them, or the parameters of CreateNewPasswordContent, still compiles
				// but wires the wrong flags.
				LoginStep.NEW_PASSWORD_INPUT ->
					CreateNewPasswordContent(
						state.value.snackState,
						R.string.reset_password,
						state.value.setNewPasswordInput,
						state.value.setNewPasswordError,
						state.value.confirmSetNewPasswordInput,
						state.value.confirmSetNewPasswordError,
						state.value.hasEightChar,
						state.value.hasNumber,
						state.value.hasUppercase,
						state.value.hasLowercase,
						state.value.hasSpecialChar,
						state.value.isSetNewPasswordSubmitEnabled,
						state.value.isLoading,
						NewPasswordInputHandler(viewModel),
						ConfirmNewPasswordInputHandler(viewModel),
						LoginActionInvoker(viewModel, 8),
						LoginActionInvoker(viewModel, 9),
					)
			}

			// The account-confirmation code sheet the view model opens for an unconfirmed account.
			if (state.value.otpState.isOtpSheetVisible) {
				// isSheetVisible is always true here because this block is only composed while
				// otpState.isOtpSheetVisible is set.
				OTPContent(
					state = state.value.otpState,
					isSheetVisible = true,
					onOtpEntered = { viewModel.onViewAction(LoginAction.OTPAction.OnOtpEntered(it)) },
					onResendOtp = { viewModel.onViewAction(LoginAction.OTPAction.OnOtpResend) },
					onDismiss = { viewModel.onViewAction(LoginAction.OTPAction.OnOtpSheetDismiss) },
					onSubmit = { viewModel.onViewAction(LoginAction.OTPAction.OnOtpSubmit) },
					title = stringResource(R.string.confirm_account),
					description = stringResource(R.string.weve_sent_a_code_to),
				)
			}

			// Dismissal goes to the login view model through an invoker, not to
			// forgotPasswordViewModel, so isForgotPasswordVisible is the login view model's to
			// clear.
			if (state.value.isForgotPasswordVisible) {
				// The first callback seeds the forgot-password flow with the email typed on the
				// login screen. Each lambda reads state when it is invoked, not when it is composed.
				ForgotPasswordContent(
					state = forgotState.value,
					onInitialEmail = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnInitialEmail(state.value.emailInput)) },
					onEmailEntered = ForgotPasswordInputHandler(forgotPasswordViewModel),
					onCodeEntered = ForgotPasswordOtpInputHandler(forgotPasswordViewModel),
					onNewPasswordEntered = ForgotPasswordNewPasswordInputHandler(forgotPasswordViewModel),
					onPasswordReEntered = ForgotPasswordConfirmPasswordInputHandler(forgotPasswordViewModel),
					onEmailSubmit = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnEmailSubmit) },
					onCodeSubmit = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnCodeSubmit) },
					onNewPasswordSubmit = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnNewPasswordSubmit) },
					onResendCode = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnResendCode) },
					onDismiss = LoginActionInvoker(viewModel, 1),
					onBottomSheetDismissed = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.OnOtpSheetDismiss) },
					onResendConfirmationCode = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpResend) },
					onAccountConfirmationCodeEntered = ForgotPasswordCompleteOtpInputHandler(forgotPasswordViewModel),
					onAccountConfirmationOtpSheetDismiss = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpSheetDismiss) },
					onAccountConfirmationCodeSubmit = { forgotPasswordViewModel.onViewAction(ForgotPasswordAction.AccountConfirmationAction.OnOtpSubmit) },
				)
			}

			// This is driven by the forgot-password step alone, so the success dialog stays up
			// even after isForgotPasswordVisible turns false. Confirming hands back the login screen's
			// email, not the one used in the reset flow.
			if (forgotState.value.currentStep == ForgotPasswordStep.PASSWORD_RESET_SUCCESS) {
				// The close button returns control to the caller with the email read at click
				// time.
				FullScreenDialog(
					titleText = stringResource(R.string.password_reset),
					descriptionText = stringResource(R.string.congratulations_you_have_changed_your_password_successfully),
					buttonText = stringResource(R.string.close),
					buttonAction = { onRedirectToLogin(state.value.emailInput) },
				)
			}

			// Both buttons send OnUserNotFoundDismiss before navigating, so userNotFound is
			// cleared on the view model first. Sign-up passes on the email typed on this screen.
			if (state.value.userNotFound) {
				EmailNotFoundContent(
					onContinueAsGuestClick = {
						viewModel.onViewAction(LoginAction.OnUserNotFoundDismiss)
						onContinueAsGuest()
					},
					onSignUpClick = {
						viewModel.onViewAction(LoginAction.OnUserNotFoundDismiss)
						onSignUpClick(state.value.emailInput)
					},
					onDismiss = LoginActionInvoker(viewModel, 4),
				)
			}

			// Both choices go back to the view model through invokers with different integers. The
			// dialog stays up until state clears showMigrationSkipDialog.
			if (state.value.showMigrationSkipDialog) {
				SkipMigrationDialoge(
					onContinueClick = LoginActionInvoker(viewModel, 5),
					onDismiss = LoginActionInvoker(viewModel, 6),
				)
			}
		}

		// The same snackState is also passed to the new-password step, so its messages show here
		// whichever step is active.
		AnimatedSnackbar(state.value.snackState)
	}
}
