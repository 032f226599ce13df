/*
 * Runs the forgot-password flow. onViewAction checks each input as it is typed and stores both the
 * value and its validity in the state. Submit actions then only test those stored flags, set
 * loading and start a coroutine that calls the Amplify data source. Each of those calls gets a new
 * ForgotPasswordCallback built from this view model and an integer. Results come back through that
 * callback, so none of these methods returns a value. Password edits are scored by
 * updatePasswordRequirements. StartOtpTimerAction writes the two public timer fields directly.
 */
package com.alretra.kmp.auth.presentation.forgotPassword

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Immutable
class ForgotPasswordViewModel(
    val amplifyDataSource: AmplifyDataSource,
    val analyticsHandler: AnalyticsHandler,
    val stringResolver: StringResolver,
) : SalientViewModel<ForgotPasswordState, ForgotPasswordAction, ViewEvent>() {

    /**
     * Set by StartOtpTimerAction to the countdown's job. It stays null until a countdown has been
     * started.
     */
    var otpTimerJob: Job? = null
    /**
     * StartOtpTimerAction sets this to true when a countdown starts and back to false when the
     * countdown completes or is cancelled.
     */
    var isOtpTimerActive: Boolean = false

    override fun createInitialState(): ForgotPasswordState = ForgotPasswordState.initialState()

    /**
     * The wait runs inside the launched coroutine, so the caller returns at once. When it ends,
     * both the screen snack and the snack inside the OTP state are reset to None.
     */
    fun dismissSnackState(delayTiming: Long) {
        launchDefault {
            delay(delayTiming)
            updateState { copy(snackState = SnackState.None, otpState = otpState.copy(snackState = SnackState.None)) }
        }
    }

    fun onViewAction(action: ForgotPasswordAction) {
        when (action) {
            is ForgotPasswordAction.OnEmailSubmit -> {
                // The submit goes ahead only if the validity flag stored on the last keystroke is
                // true. If it is false, nothing happens and no error is shown.
                if (currentState().isEmailValid) {
                    // Loading is set on the calling thread before the coroutine starts. Nothing in
                    // this method clears it again.
                    updateState { copy(isLoading = true) }
                    launchDefault {
                        // The email is read inside the coroutine, after launch, not when the
                        // action arrives.
                        val email = currentState().emailInput
                        // Each request type here passes its own integer to the callback. Both
                        // paths that resend the sign-up code share 3.
                        amplifyDataSource.sendVerificationCode(email) { ForgotPasswordCallback(this@ForgotPasswordViewModel, 1)(it) }
                    }
                }
            }

            is ForgotPasswordAction.OnCodeSubmit -> {
                if (currentState().isCodeValid) {
                    updateState { copy(isLoading = true) }
                    launchDefault {
                        val email = currentState().emailInput
                        val verificationCode = currentState().codeInput
                        // Sends the stored email together with the code typed at the code step.
                        amplifyDataSource.resetPasswordCheckVerificationCode(email, verificationCode) {
                            ForgotPasswordCallback(this@ForgotPasswordViewModel, 5)(it)
                        }
                    }
                }
            }

            is ForgotPasswordAction.OnNewPasswordSubmit -> {
                if (currentState().isNewPasswordValid) {
                    updateState { copy(isLoading = true) }
                    launchDefault {
                        val email = currentState().emailInput
                        val verificationCode = currentState().codeInput
                        val newPassword = currentState().newPasswordInput

                        // The reset reuses the email and code held in state from the earlier
                        // steps, so those fields must still hold their values when this step
                        // submits.
                        amplifyDataSource.confirmPasswordReset(email, verificationCode, newPassword) {
                            ForgotPasswordCallback(this@ForgotPasswordViewModel, 7)(it)
                        }
                    }
                }
            }

            is ForgotPasswordAction.OnInitialEmail -> {
                // OnInitialEmail and OnEmailEntered update the state the same way. Validity is
                // stored next to the email so that OnEmailSubmit can test a flag instead of
                // validating again.
                val email = action.value
                val isEmailValid = email.isValidEmail()
                updateState {
                    copy(
                        emailInput = email,
                        isEmailValid = isEmailValid,
                    )
                }
            }

            is ForgotPasswordAction.OnEmailEntered -> {
                val email = action.value
                val isEmailValid = email.isValidEmail()
                updateState {
                    copy(
                        emailInput = email,
                        isEmailValid = isEmailValid,
                    )
                }
            }

            is ForgotPasswordAction.OnCodeEntered -> {
                val verificationCode = action.value
                // Only a minimum length is checked. "12345" is invalid, while "123456" and
                // "1234567" are valid, and the characters are not required to be digits. The value
                // is also copied into otpState, so the OTP sheet sees the same code.
                val isCodeValid = verificationCode.length >= 6
                updateState {
                    copy(
                        codeInput = verificationCode,
                        isCodeValid = isCodeValid,
                        otpState = otpState.copy(enteredOtpCode = verificationCode, canSubmitOtp = isCodeValid),
                    )
                }
            }

            is ForgotPasswordAction.OnNewPasswordEntered -> {
                val newPassword = action.value
                // The new value is stored first. The requirements are then scored from that value
                // plus the stored re-entered password, so editing this field also rechecks the
                // match.
                updateState { copy(newPasswordInput = newPassword) }
                updatePasswordRequirements(
                    password = newPassword,
                    confirmPassword = currentState().reEnterPasswordInput,
                )
            }

            is ForgotPasswordAction.OnPasswordReEntered -> {
                val reEnteredPassword = action.value
                val newPassword = currentState().newPasswordInput
                // Compares against the stored new password. For example, "abc" against "abcd" sets
                // the resolved mismatch text, while equal strings give null.
                val inputValueError = if (reEnteredPassword != newPassword) {
                    stringResolver.resolve(StringAssetIdentifiers.SIGNUP_LABEL_PASSWORD_MISMATCH)
                } else {
                    null
                }
                updateState {
                    copy(
                        reEnterPasswordInput = reEnteredPassword,
                        reEnterPasswordError = inputValueError,
                    )
                }
                // The match only counts through isNewPasswordValid, so that flag is rescored here
                // as well.
                updatePasswordRequirements(
                    password = newPassword,
                    confirmPassword = reEnteredPassword,
                )
            }

            ForgotPasswordAction.OnResendCode -> {
                // Unlike the other requests, this one reads the email before launching and sets no
                // loading flag.
                val email = currentState().emailInput
                launchDefault {
                    amplifyDataSource.resendResetPasswordCode(email) { ForgotPasswordCallback(this@ForgotPasswordViewModel, 2)(it) }
                }
            }

            // Same request and callback integer as AccountConfirmationAction.OnOtpResend.
            ForgotPasswordAction.OnSendAccountConfirmationCode -> {
                launchDefault {
                    val email = currentState().emailInput
                    amplifyDataSource.resendSignUpCode(email) { ForgotPasswordCallback(this@ForgotPasswordViewModel, 3)(it) }
                }
            }

            is ForgotPasswordAction.AccountConfirmationAction -> onAccountConfirmationAction(action)

            ForgotPasswordAction.OnOtpSheetDismiss -> {
                updateState { copy(otpState = otpState.copy(isOtpSheetVisible = false)) }
                updateState { copy(currentStep = ForgotPasswordStep.EMAIL_INPUT) }
            }
        }
    }

    private fun onAccountConfirmationAction(action: ForgotPasswordAction.AccountConfirmationAction) {
        when (action) {
            is ForgotPasswordAction.AccountConfirmationAction.OnOtpEntered -> {
                // Submitting here needs exactly six characters, so "12345" and "1234567" both
                // disable it. Unlike OnCodeEntered, codeInput and isCodeValid are left untouched.
                updateState {
                    copy(
                        otpState = otpState.copy(
                            enteredOtpCode = action.value,
                            canSubmitOtp = action.value.length == 6,
                        ),
                    )
                }
            }

            // The nested dismiss leaves the account confirmation for the e-mail step, like the
            // top-level OnOtpSheetDismiss.
            ForgotPasswordAction.AccountConfirmationAction.OnOtpSheetDismiss -> {
                updateState { copy(otpState = otpState.copy(isOtpSheetVisible = false)) }
                updateState { copy(currentStep = ForgotPasswordStep.EMAIL_INPUT) }
            }

            ForgotPasswordAction.AccountConfirmationAction.OnOtpSubmit -> {
                launchDefault {
                    // Here loading is set inside the coroutine, after launch, and canSubmitOtp is
                    // not tested.
                    updateState { copy(isLoading = true) }
                    // The code comes from otpState, not codeInput, so the value sent is the one
                    // last typed on the OTP sheet.
                    val code = currentState().otpState.enteredOtpCode
                    amplifyDataSource.confirmSignUp(currentState().emailInput, code) {
                        ForgotPasswordCallback(this@ForgotPasswordViewModel, 0)(it)
                    }
                }
            }

            ForgotPasswordAction.AccountConfirmationAction.OnOtpResend -> {
                launchDefault {
                    val email = currentState().emailInput
                    amplifyDataSource.resendSignUpCode(email) { ForgotPasswordCallback(this@ForgotPasswordViewModel, 3)(it) }
                }
            }
        }
    }

    /**
     * "Passw0rd!" meets all five rules. "password1" fails the uppercase and special rules.
     * The five statuses ignore the confirmation, but isNewPasswordValid also needs both passwords to
     * match. Two empty strings count as matching, yet they still fail the length
     * rule.
     */
    fun updatePasswordRequirements(
        password: String,
        confirmPassword: String,
    ) {
        // Check individual requirements
        val lengthSatisfied = if (password.length >= 8) {
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        // Char.isDigit accepts any Unicode decimal digit, not only 0 to 9.
        val digitSatisfied = if (password.any { it.isDigit() }) {
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        // Uppercase and lowercase use Unicode letter cases, so accented letters such as "É" also
        // count.
        val uppercaseSatisfied = if (password.any { it.isUpperCase() }) {
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        val lowercaseSatisfied = if (password.any { it.isLowerCase() }) {
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        // Any character that is not a letter or a digit counts, including a space. For example,
        // "Password1 " passes this rule.
        val specialCharSatisfied = if (password.any { !it.isLetterOrDigit() }) {
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        val allRequirementsSatisfied =
            lengthSatisfied == PasswordRequirementStatus.SATISFIED &&
                    digitSatisfied == PasswordRequirementStatus.SATISFIED &&
                    uppercaseSatisfied == PasswordRequirementStatus.SATISFIED &&
                    lowercaseSatisfied == PasswordRequirementStatus.SATISFIED &&
                    specialCharSatisfied == PasswordRequirementStatus.SATISFIED

        // Check password confirmation
        val passwordConfirmed = if (password == confirmPassword) {
            // Exact, case-sensitive comparison: "Passw0rd!" and "passw0rd!" do not match.
            PasswordRequirementStatus.SATISFIED
        } else {
            PasswordRequirementStatus.UNSATISFIED
        }

        // Calculate overall password validity
        val isValidPassword = allRequirementsSatisfied &&
                passwordConfirmed == PasswordRequirementStatus.SATISFIED

        // Only the five rule statuses and the combined flag are stored. The match status itself is
        // kept only as part of isNewPasswordValid.
        updateState {
            copy(
                isNewPasswordValid = isValidPassword,
                hasEightChar = lengthSatisfied,
                hasNumber = digitSatisfied,
                hasUppercase = uppercaseSatisfied,
                hasLowercase = lowercaseSatisfied,
                hasSpecialChar = specialCharSatisfied,
            )
        }

        // Clear the mismatch error once both passwords match
        if (passwordConfirmed == PasswordRequirementStatus.SATISFIED) {
            // The mismatch error is only cleared here and never set. If the first field is edited
            // into a mismatch, the earlier error stays as it was until the second field changes.
            updateState {
                copy(
                    reEnterPasswordError = null,
                )
            }
        }
    }
}
