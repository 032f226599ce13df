/*
 * Runs one of several sign-up callbacks, picked by a fixed index and packed into a single (Any) ->
 * Any function. Result branches act on the view model, through updateState or launchDefault, and
 * return Unit. State branches return a modified copy of the payload. Each branch casts the payload
 * without checking, so the caller must pass the type that matches the index or the cast throws
 * ClassCastException.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.login.StateReducer
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

// Cases 0, 1 and 3 handle sign-up results; the others map a SignupState to an updated one.
class SignupEventHandler(
    val viewModel: SignupViewModel,
    val index: Int
) : (Any) -> Any {
    override fun invoke(payload: Any): Any {
        return when (index) {
            // On completion the email is saved before the state is updated. Otherwise,
            // confirmSignUpResult work is launched with the unfinished result.
            0 -> {
                val result = payload as SignUpResult
                if (result.completed) {
                    saveLowercaseEmail(viewModel)
                    viewModel.updateState(StateReducer(24))
                } else {
                    viewModel.launchDefault(confirmSignUpResult(viewModel, result))
                }
                // Unit is returned explicitly so that the side-effect branches still yield a value
                // for the Any return type.
                Unit
            }
            1 -> {
                val completed = (payload as SignUpResult).completed
                if (completed) {
                    // Starts the OTP timer only when isOtpTimerRunning is false, so no second
                    // timer is launched.
                    if (!viewModel.isOtpTimerRunning) {
                        viewModel.launchDefault(startOtpTimer(viewModel))
                    }
                } else {
                    viewModel.launchDefault(onResendOtpResult(viewModel))
                }
                Unit
            }
            // Attaches an error snack to the OTP sub-state. Its action is a bound reference to
            // onOtpSnackAction, so tapping it calls back into this view model.
            2 -> {
                val signupState = payload as SignupState
                signupState.copy(
                    otpState = signupState.otpState.copy(
                        snackState = SnackState.AlertWithAction(
                            title = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                            message = viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL),
                            action = viewModel::onOtpSnackAction
                        )
                    )
                )
            }
            // Completed is checked before needNextStep, so completed=true with needNextStep=true
            // still takes StateReducer(27). Both of these paths save the email first.
            3 -> {
                val result = payload as SignUpResult
                if (result.completed) {
                    saveLowercaseEmail(viewModel)
                    viewModel.updateState(StateReducer(27))
                } else if (result.needNextStep) {
                    saveLowercaseEmail(viewModel)
                    viewModel.updateState(StateReducer(28))
                } else {
                    viewModel.launchDefault(onSignupResult(viewModel, result))
                }
                Unit
            }
            // Sets the starting form values: date-of-birth bounds from dobRange, the email
            // prefilled from args, and a list holding one default CountryCode.
            11 -> {
                val signupState = payload as SignupState
                signupState.copy(
                    minimumAgeMillis = viewModel.dobRange.first,
                    defaultCalenderMillis = viewModel.dobRange.second,
                    emailInput = viewModel.args.email,
                    countryCodes = listOf(CountryCode()),
                    phonePlaceholder = viewModel.stringResolver.resolve(StringAssetIdentifiers.SIGNUP_PLACEHOLDER_MOBILE_NUMBER_OPTIONAL)
                )
            }
            else -> {
                // Any index not listed above only refreshes formValid from isFormValid.
                val signupState = payload as SignupState
                signupState.copy(formValid = viewModel.isFormValid())
            }
        }
    }
}
