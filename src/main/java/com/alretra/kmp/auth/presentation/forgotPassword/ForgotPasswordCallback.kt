package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.core.extensions.maskEmail
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

import kotlin.jvm.functions.Function1

/**
 * Handles auth results and builds view-model dependent state updates; [caseId] picks the handler.
 */
class ForgotPasswordCallback(
    private val viewModel: ForgotPasswordViewModel,
    private val caseId: Int
) : Function1<Any, Any> {
    /**
     * Cases 0-3, 5 and 7 consume an auth result, run side effects on viewModel and return Unit.
     * Cases 4, 6 and else are state transforms handed to updateState.
     */
    override fun invoke(p1: Any): Any = when (caseId) {
        0 -> {
            val result = p1 as SignUpResult
            viewModel.analyticsHandler.logEvent(AnalyticsEventType.CreateAccount)
            // Clearing the flag and dropping the job lets a later StartOtpTimer guard start a
            // fresh timer.
            viewModel.isOtpTimerActive = false
            viewModel.otpTimerJob?.cancel()
            viewModel.otpTimerJob = null
            viewModel.updateState(ForgotPasswordStateReducer(2))
            if (result.completed) {
                viewModel.updateState(ForgotPasswordCallback(viewModel, 4))
                // The success snack is dismissed after 5000 ms.
                viewModel.dismissSnackState(5000L)
            } else {
                viewModel.launchDefault(ConfirmAccount(viewModel, result))
            }
            Unit
        }
        1 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                viewModel.updateState(ForgotPasswordCallback(viewModel, 6))
                // The isOtpTimerActive check avoids starting a second timer while one is still
                // running.
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault(StartOtpTimer(viewModel))
            } else if (result.userNotConfirmed) {
                // For an unconfirmed user, a confirmation code is sent and the step moves to MFA
                // input instead of showing an error.
                viewModel.launchDefault(SendAccountConfirmationOtp(viewModel))
                viewModel.updateState(ForgotPasswordStateReducer(10))
            } else {
                viewModel.updateState(ForgotPasswordErrorReducer(result, viewModel, 1))
                viewModel.dismissSnackState(5000L)
            }
            Unit
        }
        2 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault(StartOtpTimer(viewModel))
                viewModel.updateState(ForgotPasswordStateReducer(11))
            } else {
                viewModel.updateState(ForgotPasswordErrorReducer(result, viewModel, 2))
            }
            // Unlike cases 1, 5 and 7, the snack is dismissed on success as well as on failure.
            viewModel.dismissSnackState(5000L)
            Unit
        }
        3 -> {
            val result = p1 as SignUpResult
            if (result.completed) {
                if (!viewModel.isOtpTimerActive) viewModel.launchDefault(StartOtpTimer(viewModel))
                viewModel.updateState(ForgotPasswordStateReducer(14))
            } else {
                // On failure this retries sending the confirmation code and shows no error state.
                viewModel.launchDefault(SendAccountConfirmationOtpRetry(viewModel))
            }
            Unit
        }
        // Returns to email input with the timer stopped and a positive snack saying the account
        // was verified.
        4 -> (p1 as ForgotPasswordState).copy(
            step = ForgotPasswordStep.EMAIL_INPUT,
            otpState = p1.otpState.copy(isTimerRunning = false),
            errorSnackState = SnackState.PositiveAlert(
                viewModel.stringResolver.resolve(StringAssetIdentifiers.FORGOT_PASSWORD_ACCOUNT_VERIFIED_SUCCESS)
            )
        )
        5 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                viewModel.updateState(ForgotPasswordStateReducer(9))
            } else {
                viewModel.updateState(ForgotPasswordErrorReducer(result, viewModel, 0))
                viewModel.dismissSnackState(5000L)
            }
            Unit
        }
        // The masked email is shown, used as the OTP recipient and put into the description. OTP
        // input and flags are reset so the new code starts empty.
        6 -> (p1 as ForgotPasswordState).let { state ->
            state.copy(
                step = ForgotPasswordStep.CODE_INPUT,
                maskedEmail = state.emailInput.maskEmail(),
                isLoading = false,
                isPasswordResetError = false,
                otpState = state.otpState.copy(
                    recipient = state.emailInput.maskEmail(),
                    otpInput = "",
                    isOtpError = false,
                    isOtpComplete = false,
                    isLoading = false,
                    snackState = SnackState.None,
                    verificationDescription = viewModel.stringResolver.format(
                        StringAssetIdentifiers.OTP_LABEL_VERIFY_YOUR_ACCOUNT,
                        state.emailInput.maskEmail()
                    )
                )
            )
        }
        7 -> {
            val result = p1 as LoginResult
            if (result.isCompleted) {
                viewModel.updateState(ForgotPasswordStateReducer(12))
            } else {
                viewModel.updateState(ForgotPasswordErrorReducer(result, viewModel, 3))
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
