/*
 * Turns sign-in and sign-up results into changes on a ForgotPasswordViewModel, and also supplies
 * some of the state transforms those changes use. Result cases (0, 1, 2, 3, 5, 7) cast their input
 * to a result, run side effects on the view model and return Unit. Cases 4 and 6 and every other
 * id are transforms that take a ForgotPasswordState and return a copy; they are handed to the
 * private reduce helper, which casts the return value back to ForgotPasswordState. Giving reduce a
 * result case, or giving a transform a result, ends in a ClassCastException.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.core.extensions.maskEmail
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState


/**
 * Handles auth results and builds view-model dependent state updates; [caseId] picks the handler.
 */
class ForgotPasswordCallback(
    private val viewModel: ForgotPasswordViewModel,
    private val caseId: Int
) : Function1<Any, Any> {
    /**
     * Id 8, which cases 0 and 3 use after a failure, is not listed, so it lands in the final else
     * branch: an error alert on the code sheet whose action is ForgotPasswordResetDispatcher with
     * id 5.
     */
    override fun invoke(p1: Any): Any = when (caseId) {
        0 -> {
            val result = p1 as SignUpResult
            viewModel.analyticsHandler.logEvent(AnalyticsEventType.CreateAccount)
            // The flag is cleared along with the job so that the next successful result in case 1,
            // 2 or 3 finds no active timer and starts a fresh one.
            viewModel.isOtpTimerActive = false
            viewModel.otpTimerJob?.cancel()
            viewModel.otpTimerJob = null
            viewModel.reduce(ForgotPasswordStateReducer(2))
            if (result.isCompleted) {
                // The nested callback with id 4 serves as a state transform here: it goes back to
                // e-mail input, hides the timer and sets the verified alert.
                viewModel.reduce(ForgotPasswordCallback(viewModel, 4))
                viewModel.dismissSnackState(5000L)
            } else {
                // A wrong code keeps the sheet open with the general error.
                viewModel.reduce { (it as ForgotPasswordState).copy(isLoading = false) }
                viewModel.reduce(ForgotPasswordCallback(viewModel, 8))
            }
            Unit
        }
        1 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                viewModel.reduce(ForgotPasswordCallback(viewModel, 6))
                // Starting only when no timer is active keeps repeated successes from starting a
                // second one.
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault { StartOtpTimerAction(viewModel).start(this) }
            } else if (result.userNotConfirmed) {
                // An unconfirmed account sends the confirmation code through the view model's own
                // action handler; reducer case 10 then shows MFA_INPUT with loading stopped.
                viewModel.onViewAction(ForgotPasswordAction.OnSendAccountConfirmationCode)
                viewModel.reduce(ForgotPasswordStateReducer(10))
            } else {
                // Each handler maps failures through the error reducer with its own id (1 here, 2,
                // 0 and 3 elsewhere). Each then calls dismissSnackState(5000L), which case 2 also
                // does after success.
                viewModel.reduce(ForgotPasswordErrorReducer(result, viewModel, 1))
                viewModel.dismissSnackState(5000L)
            }
            Unit
        }
        2 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault { StartOtpTimerAction(viewModel).start(this) }
                viewModel.reduce(ForgotPasswordStateReducer(11))
            } else {
                viewModel.reduce(ForgotPasswordErrorReducer(result, viewModel, 2))
            }
            // Outside the branch, so it runs after success as well as after failure.
            viewModel.dismissSnackState(5000L)
            Unit
        }
        3 -> {
            val result = p1 as SignUpResult
            if (result.isCompleted) {
                // Reducer case 14 gives the same change as reducer case 10.
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault { StartOtpTimerAction(viewModel).start(this) }
                viewModel.reduce(ForgotPasswordStateReducer(14))
            } else {
                // A failed send shows the general error on the code sheet.
                viewModel.reduce(ForgotPasswordCallback(viewModel, 8))
            }
            Unit
        }
        // Same step and timer change as reducer case 3, plus stopping the main spinner and setting
        // a positive alert.
        4 -> (p1 as ForgotPasswordState).copy(
            currentStep = ForgotPasswordStep.EMAIL_INPUT,
            isLoading = false,
            otpState = p1.otpState.copy(shouldShowTimer = false),
            snackState = SnackState.PositiveAlert(
                message = viewModel.stringResolver.resolve(StringAssetIdentifiers.FORGOT_PASSWORD_ACCOUNT_VERIFIED_SUCCESS)
            )
        )
        5 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                viewModel.reduce(ForgotPasswordStateReducer(9))
            } else {
                viewModel.reduce(ForgotPasswordErrorReducer(result, viewModel, 0))
                viewModel.dismissSnackState(5000L)
            }
            Unit
        }
        // emailInput is masked once for each field that shows it. The code sheet starts with an
        // empty code, submit off and no snack.
        6 -> (p1 as ForgotPasswordState).let { state ->
            state.copy(
                currentStep = ForgotPasswordStep.CODE_INPUT,
                maskEmail = state.emailInput.maskEmail(),
                isLoading = false,
                otpState = state.otpState.copy(
                    maskedEmail = state.emailInput.maskEmail(),
                    enteredOtpCode = "",
                    canSubmitOtp = false,
                    isLoading = false,
                    snackState = SnackState.None,
                    forgetPasswordText = viewModel.stringResolver.format(
                        StringAssetIdentifiers.OTP_LABEL_VERIFY_YOUR_ACCOUNT,
                        state.emailInput.maskEmail()
                    )
                )
            )
        }
        7 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                // Reducer case 12 shows PASSWORD_RESET_SUCCESS and stops loading.
                viewModel.reduce(ForgotPasswordStateReducer(12))
            } else {
                viewModel.reduce(ForgotPasswordErrorReducer(result, viewModel, 3))
                viewModel.dismissSnackState(5000L)
            }
            Unit
        }
        else -> (p1 as ForgotPasswordState).let { state ->
            state.copy(
                otpState = state.otpState.copy(
                    snackState = SnackState.AlertWithAction(
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL),
                        ForgotPasswordResetDispatcher(viewModel, 5)
                    )
                )
            )
        }
    }
}

/** Applies one of the state transforms above (or of the reducers) to the view model's state. */
private fun ForgotPasswordViewModel.reduce(transform: (Any) -> Any) = updateState { transform(this) as ForgotPasswordState }
