package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver

import kotlinx.coroutines.delay

/**
 * Handles user authentication flows including email/password login,
 * MFA, OTP verification, setting a new password and guest login.
 */
@Immutable
class LoginViewModel(
    private val args: Args,
    private val amplifyDataSource: AmplifyDataSource,
    private val stringResolver: StringResolver,
    private val eventBus: EventBus,
    private val profileRepository: ProfileRepository,
    private val sessionManagerDao: SessionManagerDao,
    private val reCaptchaDataSource: ReCaptchaDataSource,
    private val analyticsBridge: AnalyticsBridge,
    private val analyticsHandler: AnalyticsHandler,
    private val airshipCustomEvent: AirshipCustomEvent,
    private val parkRepository: ParkRepository
) : SalientViewModel<LoginState, LoginAction, ViewEvent>() {

    data class Args(val emailId: String = "")

    private var otpTimerStarted = false

    init {
        // The logged-in status is read once, when the ViewModel is created.
        updateState { it.copy(isUserLoggedIn = sessionManagerDao.isUserLoggedIn) }
        // An email passed in through Args is prefilled. Its submit button is enabled only if the
        // email is valid.
        if (args.emailId.isNotBlank()) {
            val email = args.emailId
            val isEmailEntryButtonEnabled = email.isValidEmail()
            updateState { it.copy(
                emailInput = email,
                isEmailSubmitButtonEnabled = isEmailEntryButtonEnabled
            ) }
        }
    }

    override fun createInitialState(): LoginState = LoginState.createInitialState()

    fun updatePasswordRequirements(password: String, confirmPassword: String) {
        // Length is the String length, so eight characters is the minimum. "Abc1!xyz" passes and
        // "Abc1!xy" does not.
        val lengthLabel = if (password.length >= 8) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasDigit = password.any { it.isDigit() }
        val digitLabel = if (hasDigit) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasUpper = password.any { it.isUpperCase() }
        val upperLabel = if (hasUpper) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasLower = password.any { it.isLowerCase() }
        val lowerLabel = if (hasLower) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        // Any character that is not a letter or digit counts as special, including a space. So
        // "Abcdefg1 " satisfies all five rules.
        val hasSpecial = password.any { !it.isLetterOrDigit() }
        val specialLabel = if (hasSpecial) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val allSatisfied = listOf(
            lengthLabel, digitLabel, upperLabel, lowerLabel, specialLabel
        ).all { it == PasswordRequirementStatus.SATISFIED }
        // The confirmation must be non-empty to match, so an empty confirmation never enables
        // submit.
        val passwordMatch = password == confirmPassword && confirmPassword.isNotEmpty()
        val isNewPasswordSubmitEnabled = allSatisfied && passwordMatch
        updateState {
            it.copy(
                lengthRequirement = lengthLabel,
                digitRequirement = digitLabel,
                upperCaseRequirement = upperLabel,
                lowerCaseRequirement = lowerLabel,
                specialCharacterRequirement = specialLabel,
                allRulesSatisfied = allSatisfied,
                isSetNewPasswordSubmitEnabled = isNewPasswordSubmitEnabled
            )
        }
    }

    // Domain part of the entered email for analytics, "unknown" when there is none.
    private fun getEmailDomain(): String {
        val email = currentState.emailInput.trim()
        if (!email.contains("@")) {
            return "unknown"
        }
        return email.substringAfter("@", "unknown").ifBlank { "unknown" }.lowercase()
    }

    private fun trackLoginAttempt(method: String) {
        analyticsHandler.logEvent(
            AnalyticsEventType.LoginAttempt(
                method = method,
                emailDomain = getEmailDomain()
            )
        )
    }

    private fun trackLoginFailed(stage: String, reason: String, errorMessage: String) {
        analyticsHandler.logEvent(
            AnalyticsEventType.LoginFailed(
                stage = stage,
                reason = reason,
                emailDomain = getEmailDomain(),
                errorMessage = errorMessage.take(100)
            )
        )
    }
    
    fun onViewAction(action: LoginAction) {
        when (action) {
            is LoginAction.OnEmailEntered -> {
                val isEmailEntryButtonEnabled = action.value.isValidEmail()
                updateState { it.copy(
                    emailInput = action.value,
                    isEmailSubmitButtonEnabled = isEmailEntryButtonEnabled
                ) }
            }

            LoginAction.OnEmailSubmit -> {
                // Submit is ignored while the entered email is not valid.
                if (currentState.isEmailSubmitButtonEnabled) {
                    updateState { it.copy(showLoader = true) }
                    launchDefault {
                        // The callback reports whether the account exists. The not-found dialog
                        // shows only when it does not, and the loader is cleared either way.
                        amplifyDataSource.checkUserExists(currentState.emailInput) { exists ->
                            updateState { state ->
                                state.copy(showLoader = false, isUserNotFoundDialogVisible = !exists)
                            }
                        }
                    }
                }
            }

            is LoginAction.OnPasswordEntered -> {
                updateState { it.copy(
                    passwordInput = action.value,
                    isPasswordSubmitButtonEnabled = action.value.isNotBlank()) 
                }
            }

            LoginAction.OnPasswordSubmit -> {
                updateState { it.copy(showLoader = true) }
                trackLoginAttempt("password_submit")
                launchDefault {
                    // The callback logs a failed attempt and clears the loader. A null error is
                    // logged as an empty message.
                    amplifyDataSource.signIn(currentState.emailInput, currentState.passwordInput) { error ->
                        trackLoginFailed("password_submit", "sign_in_error", error.orEmpty())
                        updateState { state -> state.copy(showLoader = false) }
                    }
                }
            }

            is LoginAction.OnMfaCodeEntered -> {
                TODO()
            }

            LoginAction.OnMfaSubmit -> {
                updateState { it.copy(showLoader = true) }
                trackLoginAttempt("mfa_submit")
                launchDefault {
                    // Submits the stored MFA code. The callback handling mirrors the password
                    // sign-in flow.
                    amplifyDataSource.confirmSignIn(currentState.mfaCodeInput) { error ->
                        trackLoginFailed("mfa_submit", "confirm_sign_in_error", error.orEmpty())
                        updateState { state -> state.copy(showLoader = false) }
                    }
                }
            }
            
            LoginAction.OnForgotPasswordClicked -> {
                updateState { it.copy(isForgotPasswordDialogVisible = true) }
            }

            LoginAction.OnForgotPasswordDismiss -> {
                updateState { it.copy(isForgotPasswordDialogVisible = false) }
            }

            LoginAction.OnEmailEditPressed -> {
                updateState { it.copy(isEmailEditDialogVisible = true) }
            }

            LoginAction.OnUserNotFoundDismiss -> {
                updateState { it.copy(isUserNotFoundDialogVisible = false) }
            }

            LoginAction.OnGuestLoginClicked -> {
                // Guest login clears the analytics user id and logged-in flag before any routing
                // happens.
                AnalyticsProvider.setUserId("")
                AnalyticsProvider.settings.loggedInStatus = false
                launchDefault {
                    // Any pass returned by validateUser shows the skip-migration dialog instead of
                    // navigating straight to the park screens.
                    handleUnmigratedPasses(
                        onPassesFound = {
                            updateState { it.copy(isSkipMigrationDialogVisible = true) }
                        },
                        onNoPasses = {
                            sendParkHomeEvent()
                        }
                    )
                }
            }

            LoginAction.OnSignOut -> {
                AnalyticsProvider.setUserId("")
                AnalyticsProvider.settings.loggedInStatus = false
                launchDefault {
                    amplifyDataSource.fetchAuthSession {
                        // Navigation happens only once the session fetch calls back.
                        launchDefault { sendParkHomeEvent() }
                    }
                }
            }

            LoginAction.OTPAction.OnOtpSheetDismiss -> {
                // Dismissing the sheet clears the entered code and every resend message, so
                // reopening starts empty.
                updateState { it.copy(isCodeResentSuccessMessageVisible = false, isOtpResentSnackMessageVisible = false,
                    isOtpResentErrorMessageVisible = false, otpState = it.otpState.copy(code = "")) }
            }

            LoginAction.OTPAction.OnOtpResend -> {
                launchDefault {
                    amplifyDataSource.resendSignUpCode(currentState.emailInput) { success ->
                        updateState { state ->
                            state.copy(
                                isOtpResentSnackMessageVisible = success,
                                isOtpResentErrorMessageVisible = !success
                            )
                        }
                    }
                }
            }

            LoginAction.OTPAction.OnOtpSheetDisplayed -> {
                // The timer starts at most once per ViewModel. Nothing here resets the flag, so
                // dismissing and reopening the sheet does not restart it.
                if (otpTimerStarted.not())
                    launchDefault {
                        otpTimerStarted = true
                        updateState { it.copy(otpState = it.otpState.copy(isTimerRunning = true)) }
                    }
            }

            LoginAction.OTPAction.OnOtpSubmit -> {
                launchDefault {
                    updateState {
                        it.copy(showLoader = true)
                    }
                    // The code is read after the loader is shown, from the state current at that
                    // point.
                    val code = currentState.otpState.code
                    amplifyDataSource.changePassword(currentState.emailInput, code) {
                        updateState { state -> state.copy(showLoader = false) }
                    }
                }
            }

            is LoginAction.OTPAction.OnOtpEntered -> {
                updateState { it.copy(otpState = it.otpState.copy(code = action.value)) }
            }

            LoginAction.SkipMigrationContinueClicked -> {
                launchDefault {
                    // This runs in its own coroutine, so navigation below does not wait for it to
                    // finish.
                    profileRepository.executeAuthenticated()
                }
                launchDefault {
                    updateState { it.copy(isSkipMigrationDialogVisible = false) }
                    sendParkHomeEvent()
                }
            }

            LoginAction.SkipMigrationDialogDismiss -> {
                updateState { it.copy(isSkipMigrationDialogVisible = false) }
            }

            is LoginAction.NewPasswordAction.OnNewPasswordEntered -> {
                updateState { it.copy(setNewPasswordInput = action.value) }
                // This re-checks against the stored confirmation, so the match status follows
                // edits to either field.
                updatePasswordRequirements(action.value, currentState.confirmSetNewPasswordInput)
            }
            is LoginAction.NewPasswordAction.OnConfirmNewPasswordEntered -> {
                // The mismatch error compares against the current new password and is null when
                // they are equal. The requirements are then recomputed with this confirmation.
                val newPassword = currentState.setNewPasswordInput
                val matchError =
                    if (action.value != newPassword){
                        stringResolver.resolve(StringAssetIdentifiers.SIGNUP_LABEL_PASSWORD_MISMATCH)
                    } else null

                updateState { it.copy(
                    confirmSetNewPasswordInput = action.value,
                    confirmSetNewPasswordError = matchError
                ) }
                updatePasswordRequirements(newPassword, action.value)
            }

            LoginAction.NewPasswordAction.OnNewPasswordDismiss -> {
                updateState { it.copy(
                    isNewPasswordDialogVisible = false,
                    setNewPasswordInput = "",
                    confirmSetNewPasswordInput = ""
                ) }
            }

            LoginAction.NewPasswordAction.OnNewPasswordSubmit -> {
                // Submit is ignored until every rule is satisfied and the confirmation matches.
                if (currentState.isSetNewPasswordSubmitEnabled) {
                    updateState {
                        it.copy(
                            showLoader = true,
                        )
                    }
                    trackLoginAttempt("new_password_submit")
                    launchDefault {
                        amplifyDataSource.confirmNewPassword(currentState.setNewPasswordInput) { error ->
                            trackLoginFailed("new_password_submit", "new_password_error", error.orEmpty())
                            updateState { state -> state.copy(showLoader = false) }
                        }
                    }
                }
            }
        }
    }

    fun dismissSnackState(delayMillis: Long) {
        launchDefault {
            // Each call waits independently. An earlier pending call still hides the messages when
            // its own delay ends.
            delay(delayMillis)
            updateState {
                it.copy(
                    isCodeResentSuccessMessageVisible = false,
                    isOtpResentSnackMessageVisible = false,
                    isOtpResentErrorMessageVisible = false
                )
            }
        }
    }

    private suspend fun sendParkHomeEvent() {
        // Park selection is forced when the repository requires it, otherwise the user goes to
        // park home.
        if (parkRepository.isParkSelectionRequired()) {
            eventBus.publish(
                RootDestinationChange(
                    destination = RootDestination.ForceParkSelection,
                )
            )
        } else {
            eventBus.publish(
                RootDestinationChange(
                    destination = RootDestination.ParkHome,
                )
            )
        }
    }

    private suspend fun handleUnmigratedPasses(
        onPassesFound: suspend () -> Unit,
        onNoPasses: suspend () -> Unit
    )
    {
        val passes = profileRepository.validateUser()
        // A non-empty result from validateUser is treated as passes still needing migration.
        if(passes.isNotEmpty()) {
            onPassesFound()
        } else {
            onNoPasses()
        }
    }

    companion object
}
