/*
 * One function object that either handles an authentication result or reduces LoginState, chosen
 * by the integer type. Types 0 to 4 receive sign-up, confirmation or login results, push reducers
 * into the view model through updateState, log analytics or failure tracking, and return Unit.
 * Types 5 to 7 take a LoginState and return an edited copy, so they can be passed to updateState
 * as reducers. Any other type refreshes the session record and sends a custom event. Type 4 reuses
 * type 5 as its error reducer, and login failure paths schedule the snack to be dismissed after
 * five seconds.
 */
package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordStateReducer
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/** Result callbacks and state reducers of [LoginViewModel], selected by [type]. */
class LoginEventHandler(
    private val viewModel: LoginViewModel,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (type) {
            // Sign-up result: the CreateAccount event is logged before the outcome is checked, so
            // it fires for both success and failure.
            0 -> {
                val result = input as SignUpResult
                AnalyticsHandler.logEvent(
                    viewModel.analyticsHandler,
                    AnalyticsEventType.CreateAccount,
                )
                if (result.completed) {
                    viewModel.updateState(ForgotPasswordStateReducer(26))
                } else {
                    // On failure the result's error text is copied into otpState.otpError from a
                    // block started with launchDefault, while success applies its reducer
                    // immediately.
                    viewModel.launchDefault {
                        viewModel.updateState { state ->
                            state.copy(
                                otpState = state.otpState.copy(
                                    otpError = result.error,
                                ),
                            )
                        }
                    }
                }
                Unit
            }
            // MFA code submission: a completed login hands its tokens to onLoginSuccess, a pending
            // next step applies reducer 3, and anything else records the error, tracks stage
            // "mfa_submit" and dismisses the snack after 5000 ms.
            1 -> {
                val result = input as LoginResult
                if (result.isCompleted) {
                    viewModel.onLoginSuccess(result.loginTokens)
                } else if (result.needNextStep) {
                    viewModel.updateState(LoginStateReducer(3))
                } else {
                    viewModel.updateState(LoginErrorReducer(result, viewModel, 0))
                    // A null backend error is reported to tracking as an empty string, here and in
                    // every other failure branch.
                    LoginViewModel.trackLoginFailed(
                        viewModel = viewModel,
                        stage = "mfa_submit",
                        reason = "mfa_failed",
                        backendMessage = result.error ?: "",
                    )
                    viewModel.dismissSnackState(delayMs = 5000L)
                }
                Unit
            }
            // New-password submission follows the same pattern without a next-step case, using
            // error variant 1 and stage "new_password_submit".
            2 -> {
                val result = input as LoginResult
                if (result.isCompleted) {
                    viewModel.onLoginSuccess(result.loginTokens)
                } else {
                    viewModel.updateState(LoginErrorReducer(result, viewModel, 1))
                    LoginViewModel.trackLoginFailed(
                        viewModel = viewModel,
                        stage = "new_password_submit",
                        reason = "new_password_rejected",
                        backendMessage = result.error ?: "",
                    )
                    viewModel.dismissSnackState(delayMs = 5000L)
                }
                Unit
            }
            3 -> {
                val result = input as LoginResult
                if (result.isCompleted) {
                    viewModel.onLoginSuccess(result.loginTokens)
                } else {
                    // Branch order matters: a result flagging both requiresNewPassword and
                    // needNextStep takes reducer 4, and only the last three branches report a
                    // failure to tracking.
                    when {
                        result.requiresNewPassword -> {
                            viewModel.updateState(LoginStateReducer(4))
                        }
                        result.needNextStep -> {
                            viewModel.updateState(LoginStateReducer(5))
                        }
                        result.userNotConfirmed -> {
                            LoginViewModel.trackLoginFailed(
                                viewModel = viewModel,
                                stage = "password_submit",
                                reason = "user_not_confirmed",
                                backendMessage = result.error ?: "",
                            )
                            // An unconfirmed account gets no error state in this branch; a
                            // confirmation OTP is sent instead.
                            viewModel.sendAccountConfirmationOtp()
                        }
                        result.userNotFound -> {
                            LoginViewModel.trackLoginFailed(
                                viewModel = viewModel,
                                stage = "password_submit",
                                reason = "user_not_found",
                                backendMessage = result.error ?: "",
                            )
                            viewModel.updateState(LoginStateReducer(6))
                        }
                        else -> {
                            LoginViewModel.trackLoginFailed(
                                viewModel = viewModel,
                                stage = "password_submit",
                                reason = "login_failed",
                                backendMessage = result.error ?: "",
                            )
                            // Generic password failure: error variant 2 plus the same five-second
                            // snack dismissal as the other failure paths.
                            viewModel.updateState(LoginErrorReducer(result, viewModel, 2))
                            viewModel.dismissSnackState(delayMs = 5000L)
                        }
                    }
                }
                Unit
            }
            // Confirmation result: success starts the OTP countdown if needed and applies reducer
            // 9; failure shows the actionable alert built by type 5.
            4 -> {
                val confirmResult = input as SignUpResult
                if (confirmResult.completed) {
                    // runOtpTimer sets otpTimerStarted when it starts and clears it when its flow
                    // completes, so a repeat success during a countdown does not launch a second
                    // timer.
                    if (!viewModel.otpTimerStarted) {
                        viewModel.launchDefault(viewModel::runOtpTimer)
                    }
                    viewModel.updateState(LoginStateReducer(9))
                } else {
                    viewModel.launchDefault {
                        // The unchecked cast lets this handler act as a reducer, because type 5
                        // takes a LoginState and returns a copy of it.
                        @Suppress("UNCHECKED_CAST")
                        viewModel.updateState(LoginEventHandler(viewModel, 5) as (LoginState) -> LoginState)
                    }
                }
                Unit
            }
            5 -> {
                // The alert carries an action bound to onOtpSnackAction and is stored in otpState,
                // not in the top-level snack that type 7 sets.
                val state = input as LoginState
                state.copy(
                    otpState = state.otpState.copy(
                        snackState = SnackState.AlertWithAction(
                            title = viewModel.stringResolver.resolve(
                                identifier = StringAssetIdentifiers.ERROR_SNACK_TITLE,
                            ),
                            message = viewModel.stringResolver.resolve(
                                identifier = StringAssetIdentifiers.ERROR_DEFAULT_GENERAL,
                            ),
                            action = viewModel::onOtpSnackAction,
                        ),
                    ),
                )
            }
            // Prefills the email field from viewModel.loginArgs.email, leaving every other field
            // unchanged.
            6 -> {
                val state = input as LoginState
                state.copy(
                    emailText = viewModel.loginArgs.email,
                )
            }
            7 -> {
                // Generic error: stops loading and shows a plain alert with no action.
                val state = input as LoginState
                state.copy(
                    isLoading = false,
                    snack = SnackState.Alert(
                        title = viewModel.stringResolver.resolve(
                            identifier = StringAssetIdentifiers.ERROR_SNACK_TITLE,
                        ),
                        message = viewModel.stringResolver.resolve(
                            identifier = StringAssetIdentifiers.ERROR_DEFAULT_GENERAL,
                        ),
                    ),
                )
            }
            else -> {
                input as Boolean
                // The session record is updated before the custom event is sent, and the result is
                // Unit.
                viewModel.sessionManagerDao.update()
                viewModel.airshipCustomEvent.send()
                Unit
            }
        }
    }
}
