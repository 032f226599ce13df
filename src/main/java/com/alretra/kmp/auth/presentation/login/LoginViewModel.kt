/*
 * Runs the login screen as a state machine: each user intent arrives as a LoginAction in
 * onViewAction, which changes LoginState through updateState and starts background work with
 * launchDefault. Password, MFA and new-password requests to amplifyDataSource answer through
 * callbacks that re-enter onViewAction as OnPasswordResultReady, OnMfaResultReady or
 * OnLoginResultReady, so their results pass through the same when block as UI input. A completed
 * result goes to onLoginSuccess, which stores the session tokens. handleUnmigratedPasses then
 * chooses between the migration path and sendParkHomeEvent. Attempts and failures are logged to
 * analytics, tagged with the domain of the entered email.
 */
package com.alretra.kmp.auth.presentation.login

import androidx.compose.runtime.Immutable

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginEvent
import com.alretra.kmp.auth.presentation.login.model.LoginResult
import com.alretra.kmp.auth.presentation.login.model.LoginStep
import com.alretra.kmp.auth.presentation.login.model.LoginTokens
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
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
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver

import kotlinx.coroutines.delay
import kotlin.time.Clock
import com.alretra.kmp.core.extensions.maskEmail

/**
 * Handles user authentication flows including email/password login,
 * MFA, OTP verification, setting a new password and guest login.
 */
@Immutable
class LoginViewModel(
    private val args: Args,
    private val amplifyDataSource: AmplifyDataSource,
    internal val stringResolver: StringResolver,
    private val eventBus: EventBus,
    internal val profileRepository: ProfileRepository,
    private val sessionManagerDao: SessionManagerDao,
    internal val reCaptchaDataSource: ReCaptchaDataSource,
    private val analyticsBridge: AnalyticsBridge,
    private val analyticsHandler: AnalyticsHandler,
    private val airshipCustomEvent: AirshipCustomEvent,
    private val parkRepository: ParkRepository
) : SalientViewModel<LoginState, LoginAction, LoginEvent>() {

    /**
     * Carries an email to prefill the first step; init ignores a blank emailId, so the default
     * leaves the initial state as createInitialState built it.
     */
    data class Args(val emailId: String = "")

    /**
     * Records that the OTP countdown has been started, so later OnOtpSheetDisplayed actions do not
     * start it again; no branch in this class sets it back to false.
     */
    private var otpTimerStarted = false

    /**
     * Prefills the email field and enables Continue only when the address passes isValidEmail.
     * Unlike OnEmailEntered, no emailError is set here, so an invalid prefilled address shows no
     * message until the user edits it.
     */
    init {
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

    /**
     * Recomputes all five requirement labels on every call, so a requirement can drop back to
     * UNSATISFIED when characters are deleted. Submit opens only when all five hold and the
     * confirmation is non-empty and equal. Example: "Abcdefg1" has eight characters, a digit, an
     * upper and a lower letter but no special character, so isSetNewPasswordValid is false and
     * submit stays closed.
     */
    fun updatePasswordRequirements(password: String, confirmPassword: String) {
        val lengthLabel = if (password.length >= 8) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasDigit = password.any { it.isDigit() }
        val digitLabel = if (hasDigit) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasUpper = password.any { it.isUpperCase() }
        val upperLabel = if (hasUpper) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val hasLower = password.any { it.isLowerCase() }
        val lowerLabel = if (hasLower) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        // Any character that is neither a letter nor a digit counts as special, a space included.
        val hasSpecial = password.any { !it.isLetterOrDigit() }
        val specialLabel = if (hasSpecial) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        val allSatisfied = listOf(
            lengthLabel, digitLabel, upperLabel, lowerLabel, specialLabel
        ).all { it == PasswordRequirementStatus.SATISFIED }
        // An empty password with an empty confirmation is equal but does not count as a match, so
        // submit stays closed before anything is typed.
        val passwordMatch = password == confirmPassword && confirmPassword.isNotEmpty()
        val isNewPasswordSubmitEnabled = allSatisfied && passwordMatch
        updateState {
            it.copy(
                hasEightChar = lengthLabel,
                hasNumber = digitLabel,
                hasUppercase = upperLabel,
                hasLowercase = lowerLabel,
                hasSpecialChar = specialLabel,
                isSetNewPasswordValid = allSatisfied,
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

    /**
     * Called as the password, MFA or new-password request is sent, before its result is known, so
     * an attempt is counted whatever the outcome.
     */
    private fun trackLoginAttempt(stage: String) {
        analyticsHandler.logEvent(
            AnalyticsEventType.LoginAttempt(
                stage = stage,
                emailDomain = getEmailDomain()
            )
        )
    }

    /**
     * Internal visibility lets other code in the module log failures in the same shape. The error
     * text is cut to its first 100 characters, and callers pass an empty string when the result
     * has no error.
     */
    internal fun trackLoginFailed(stage: String, reason: String, errorMessage: String) {
        analyticsHandler.logEvent(
            AnalyticsEventType.LoginFailed(
                stage = stage,
                reason = reason,
                emailDomain = getEmailDomain(),
                errorMessage = errorMessage.take(100)
            )
        )
    }
    
    /**
     * Also re-entered from data-source callbacks with result actions. A branch reads currentState
     * when it runs, not when the action was created.
     */
    fun onViewAction(action: LoginAction) {
        when (action) {
            is LoginAction.OnEmailEntered -> {
                // An address that is not valid keeps Continue closed and says why under the field.
                val isEmailEntryButtonEnabled = action.value.isValidEmail()
                updateState { it.copy(
                    emailInput = action.value,
                    emailError = if (isEmailEntryButtonEnabled) null else stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL),
                    isEmailSubmitButtonEnabled = isEmailEntryButtonEnabled
                ) }
            }

            LoginAction.OnEmailSubmit -> {
                // Submitting while the address is invalid does nothing, not even a loading state.
                if (currentState.isEmailSubmitButtonEnabled) {
                    updateState { it.copy(isLoading = true) }
                    // The pre-check reports whether the account exists: the password step when it
                    // does, the not-found content when it does not.
                    launchDefault(EmailSubmitEffect(this))
                }
            }

            is LoginAction.OnPasswordEntered -> {
                // Login opens for any non-blank password; the length and character rules apply
                // only in the new-password step.
                updateState { it.copy(
                    passwordInput = action.value,
                    isLoginButtonEnabled = action.value.isNotBlank())
                }
            }

            LoginAction.OnPasswordSubmit -> {
                updateState { it.copy(isLoading = true) }
                trackLoginAttempt("password_submit")
                // Email and password are read from currentState when the launched block runs, not
                // when the action arrived.
                launchDefault {
                    // The result comes back through the callback as OnPasswordResultReady.
                    amplifyDataSource.loginWithPassword(currentState.emailInput, currentState.passwordInput) { result ->
                        onViewAction(LoginAction.OnPasswordResultReady(result))
                    }
                }
            }

            is LoginAction.OnMfaCodeEntered -> {
                // The code sheet's submit opens at six characters, as for the confirmation code.
                updateState { it.copy(mfaCodeInput = action.value,
                    otpState = it.otpState.copy(enteredOtpCode = action.value, canSubmitOtp = action.value.length == 6)) }
            }

            // Submits whatever mfaCodeInput holds, with no length check here; the six-character
            // rule only sets canSubmitOtp for the sheet.
            LoginAction.OnMfaSubmit -> {
                updateState { it.copy(isLoading = true) }
                trackLoginAttempt("mfa_submit")
                launchDefault {
                    // Submits the stored MFA code; the result is fed back as a view action.
                    amplifyDataSource.confirmSignIn(currentState.mfaCodeInput) { result ->
                        onViewAction(LoginAction.OnMfaResultReady(result))
                    }
                }
            }

            is LoginAction.OnPasswordResultReady -> {
                val result = action.result
                // The checks run in order: requiresNewPassword wins over needNextStep, and both
                // win over the failure cases.
                when {
                    // isCompleted is checked first, so a completed result logs in even if other
                    // flags are also set.
                    result.isCompleted -> onLoginSuccess(result.loginTokens)
                    result.requiresNewPassword ->
                        updateState { it.copy(isLoading = false, currentStep = LoginStep.NEW_PASSWORD_INPUT) }
                    result.needNextStep -> showMfaStep()
                    result.userNotConfirmed -> {
                        // The failure is still logged, with reason user_not_confirmed, although
                        // the user sees no error.
                        trackLoginFailed("password_submit", "user_not_confirmed", result.error.orEmpty())
                        // An unconfirmed user gets no error snack; a confirmation code is sent
                        // instead.
                        updateState { it.copy(isLoading = false) }
                        // Reuses the resend branch, which opens the OTP sheet with the masked
                        // email once the resend calls back.
                        onViewAction(LoginAction.OTPAction.OnOtpResend)
                    }
                    result.userNotFound -> {
                        trackLoginFailed("password_submit", "user_not_found", result.error.orEmpty())
                        // userNotFound stays set until OnUserNotFoundDismiss clears it.
                        updateState { it.copy(isLoading = false, userNotFound = true) }
                    }
                    else -> {
                        trackLoginFailed("password_submit", "login_failed", result.error.orEmpty())
                        // Any other outcome, one with no flags set included, is handled as a plain
                        // failure with the error snack.
                        showLoginError(result)
                    }
                }
            }

            is LoginAction.OnMfaResultReady -> {
                val result = action.result
                if (result.isCompleted) {
                    onLoginSuccess(result.loginTokens)
                } else if (result.needNextStep) {
                    // Only re-selects MFA_INPUT; maskedEmail keeps the value showMfaStep set when
                    // the step first opened.
                    updateState { it.copy(isLoading = false, currentStep = LoginStep.MFA_INPUT) }
                } else {
                    trackLoginFailed("mfa_submit", "mfa_failed", result.error.orEmpty())
                    showLoginError(result)
                }
            }

            is LoginAction.OnLoginResultReady -> {
                // Results of confirmSignInWithNewPassword arrive here through the callback of
                // OnNewPasswordSubmit.
                val result = action.result
                if (result.isCompleted) {
                    onLoginSuccess(result.loginTokens)
                } else if (result.needNextStep) {
                    // The new password is set; the account also asks for the code sent to it.
                    showMfaStep()
                } else {
                    trackLoginFailed("new_password_submit", "new_password_rejected", result.error.orEmpty())
                    showLoginError(result)
                }
            }

            LoginAction.OnForgotPasswordClicked -> {
                updateState { it.copy(isForgotPasswordVisible = true) }
            }

            LoginAction.OnForgotPasswordDismiss -> {
                updateState { it.copy(isForgotPasswordVisible = false) }
            }

            // Returns to email entry but keeps the typed password and all other inputs.
            LoginAction.OnEmailEditPressed -> {
                updateState { it.copy(currentStep = LoginStep.EMAIL_INPUT) }
            }

            LoginAction.OnUserNotFoundDismiss -> {
                updateState { it.copy(userNotFound = false) }
            }

            // The analytics user id and the logged-in flag are cleared at once, before the
            // launched work, so later events are not tagged with an earlier user's id.
            LoginAction.OnGuestLoginClicked -> {
                AnalyticsProvider.userId = ""
                getKoin().get<SettingsDao>().loggedInStatus = false
                launchDefault {
                    // isGuest is set before the migration check, so it is already true on both
                    // branches that follow.
                    sessionManagerDao.isGuest = true
                    // Any legacy pass still to migrate shows the skip-migration dialog instead of
                    // navigating straight to the park screens.
                    handleUnmigratedPasses(
                        onPassesFound = {
                            updateState { it.copy(showMigrationSkipDialog = true) }
                        },
                        onNoPasses = {
                            sendParkHomeEvent()
                        }
                    )
                }
            }

            LoginAction.OnSignOut -> {
                AnalyticsProvider.userId = ""
                getKoin().get<SettingsDao>().loggedInStatus = false
                launchDefault {
                    // sendParkHomeEvent is a suspend function, so it needs its own launchDefault
                    // inside the plain sign-out callback.
                    amplifyDataSource.signOut {
                        // Navigation happens only once the sign-out calls back.
                        launchDefault { sendParkHomeEvent() }
                    }
                }
            }

            LoginAction.OTPAction.OnOtpSheetDismiss -> {
                // Dismissing the sheet clears the entered code and any message, so reopening
                // starts empty.
                updateState { it.copy(otpState = it.otpState.copy(isOtpSheetVisible = false, enteredOtpCode = "",
                    canSubmitOtp = false, snackState = SnackState.None)) }
            }

            LoginAction.OTPAction.OnOtpResend -> {
                launchDefault {
                    // The sheet opens whether or not the resend worked. A failed resend shows its
                    // own error, or the general default when there is none, inside the sheet.
                    amplifyDataSource.resendSignUpCode(currentState.emailInput) { result ->
                        updateState { state ->
                            state.copy(
                                otpState = state.otpState.copy(
                                    isOtpSheetVisible = true,
                                    maskedEmail = state.emailInput.maskEmail(),
                                    snackState = if (result.isCompleted) SnackState.None else SnackState.Alert(
                                        title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                                        message = result.error ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                                    )
                                )
                            )
                        }
                    }
                }
            }

            LoginAction.OTPAction.OnOtpSheetDisplayed -> {
                // Only the first display turns the timer on. Later displays, even after the sheet
                // was dismissed, leave shouldShowTimer as it is, because dismissal does not reset
                // it.
                if (otpTimerStarted.not())
                    launchDefault {
                        otpTimerStarted = true
                        updateState { it.copy(otpState = it.otpState.copy(shouldShowTimer = true)) }
                    }
            }

            LoginAction.OTPAction.OnOtpSubmit -> {
                launchDefault {
                    updateState {
                        it.copy(isLoading = true)
                    }
                    // The code is read from the latest state after isLoading is set. A completed
                    // confirmation only hides the sheet and clears its message; it does not call
                    // onLoginSuccess.
                    val code = currentState.otpState.enteredOtpCode
                    amplifyDataSource.confirmSignUp(currentState.emailInput, code) { result ->
                        // A wrong or expired code keeps the sheet open with the error.
                        updateState { state ->
                            state.copy(
                                isLoading = false,
                                otpState = state.otpState.copy(
                                    isOtpSheetVisible = !result.isCompleted,
                                    snackState = if (result.isCompleted) SnackState.None else SnackState.Alert(
                                        title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                                        message = result.error ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is LoginAction.OTPAction.OnOtpEntered -> {
                // The code counts as complete only at exactly six characters.
                updateState { it.copy(otpState = it.otpState.copy(enteredOtpCode = action.value,
                    canSubmitOtp = action.value.length == 6)) }
            }

            // Marking the folios migrated and navigating are launched as separate blocks, so the
            // dialog can close and navigation can start without waiting on setAllFoliosMigrated.
            LoginAction.SkipMigrationContinueClicked -> {
                launchDefault {
                    profileRepository.setAllFoliosMigrated()
                }
                launchDefault {
                    updateState { it.copy(showMigrationSkipDialog = false) }
                    sendParkHomeEvent()
                }
            }

            // Dismissing only hides the dialog; nothing is marked migrated and no navigation
            // happens.
            LoginAction.SkipMigrationDialogDismiss -> {
                updateState { it.copy(showMigrationSkipDialog = false) }
            }

            is LoginAction.NewPasswordAction.OnNewPasswordEntered -> {
                // The new value is stored first, then checked against the confirmation already
                // typed, so editing the password also re-evaluates the match.
                // confirmSetNewPasswordError is not recomputed here; only the confirmation field
                // updates it.
                updateState { it.copy(setNewPasswordInput = action.value) }
                updatePasswordRequirements(action.value, currentState.confirmSetNewPasswordInput)
            }
            is LoginAction.NewPasswordAction.OnConfirmNewPasswordEntered -> {
                // The mismatch message appears as soon as the confirmation differs, even while it
                // is still being typed. An empty confirmation against a non-empty password counts
                // as a mismatch.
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

            // Going back to the password step wipes both new-password fields. The requirement
            // labels and the submit flag keep their last values until updatePasswordRequirements
            // runs again.
            LoginAction.NewPasswordAction.OnNewPasswordDismiss -> {
                updateState { it.copy(
                    currentStep = LoginStep.PASSWORD_INPUT,
                    setNewPasswordInput = "",
                    confirmSetNewPasswordInput = ""
                ) }
            }

            LoginAction.NewPasswordAction.OnNewPasswordSubmit -> {
                // Ignored until updatePasswordRequirements has enabled submit.
                if (currentState.isSetNewPasswordSubmitEnabled) {
                    updateState {
                        it.copy(
                            isLoading = true,
                        )
                    }
                    trackLoginAttempt("new_password_submit")
                    launchDefault {
                        amplifyDataSource.confirmSignInWithNewPassword(currentState.setNewPasswordInput) { result ->
                            onViewAction(LoginAction.OnLoginResultReady(result))
                        }
                    }
                }
            }
        }
    }

    private fun showLoginError(result: LoginResult) {
        // A null error falls back to the generic subtitle, so the snack always has a message. It
        // shows on the code sheet too, which covers the screen during the MFA step.
        val title = stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_TITLE)
        val message = result.error ?: stringResolver.resolve(StringAssetIdentifiers.LOGIN_SCREEN_ERROR_SUBTITLE)
        val alert = SnackState.Alert(title = title, message = message)
        // The same alert goes into both snackState and otpState.snackState, and isLoading is
        // cleared here too, so failure branches that call this need no separate loading reset.
        updateState { it.copy(isLoading = false, snackState = alert, otpState = it.otpState.copy(snackState = alert)) }
        // Each error starts its own five-second timer, which clears both snacks when it ends.
        dismissSnackState(5000L)
    }

    /** The code step, naming the address the code went to. */
    private fun showMfaStep() = updateState {
        // maskedEmail is built from emailInput inside the same update, so it names the address
        // that was used for the sign-in.
        it.copy(isLoading = false, currentStep = LoginStep.MFA_INPUT, otpState = it.otpState.copy(maskedEmail = it.emailInput.maskEmail()))
    }

    /**
     * Marks the session logged in even when tokens is null; credentials, analytics ids and the park
     * settings are only written when tokens are present.
     */
    private fun onLoginSuccess(tokens: LoginTokens?) {
        sessionManagerDao.isUserLoggedIn = true
        if (tokens != null) {
            sessionManagerDao.awsAccessToken = tokens.awsAccessToken
            sessionManagerDao.awsRefreshToken = tokens.awsRefreshToken
            // The identity id is filled from the awsIdentityToken field of the tokens.
            sessionManagerDao.awsIdentityId = tokens.awsIdentityToken
            sessionManagerDao.cuid = tokens.cuid
            sessionManagerDao.userId = tokens.userId
            // Stored in epoch milliseconds from the system clock at the moment the tokens are
            // saved.
            sessionManagerDao.lastTokenRefreshTime = Clock.System.now().toEpochMilliseconds()
            // A new sign-in starts without the last session's park and fast-lane queue.
            val settingsDao = getKoin().get<SettingsDao>()
            settingsDao.previousSelectedPark = null
            settingsDao.isFastLaneLoqueueEnabled = false
            settingsDao.fastLaneLoqueueURL = ""
            // The analytics user id is set to the cuid, not to userId.
            AnalyticsProvider.userId = tokens.cuid
            settingsDao.loggedInStatus = true
            analyticsHandler.logEvent(AnalyticsEventType.Login())
        }
        // Runs even when tokens is null, so navigation follows either way. Unlike guest login,
        // found passes send NeedPassesMigration instead of opening the skip dialog.
        launchDefault {
            updateState { it.copy(isLoading = false) }
            handleUnmigratedPasses(
                onPassesFound = { sendEvent(LoginEvent.NeedPassesMigration) },
                onNoPasses = { sendParkHomeEvent() }
            )
        }
    }

    /**
     * Waits delayMillis, then resets both the screen snack and the sheet snack to None, whatever
     * alert is showing at that moment.
     */
    fun dismissSnackState(delayMillis: Long) {
        launchDefault {
            delay(delayMillis)
            updateState {
                it.copy(
                    snackState = SnackState.None,
                    otpState = it.otpState.copy(snackState = SnackState.None)
                )
            }
        }
    }

    private suspend fun sendParkHomeEvent() {
        // Park selection is forced while no park is chosen, otherwise the user goes to park home.
        if (parkRepository.getHomeParkNonFlow() == null) {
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

    /**
     * Both callbacks are suspend so they can call sendParkHomeEvent, and exactly one of them runs
     * per call, chosen by the list returned by getUnmigratedSFLegacyPasses.
     */
    private suspend fun handleUnmigratedPasses(
        onPassesFound: suspend () -> Unit,
        onNoPasses: suspend () -> Unit
    )
    {
        val passes = profileRepository.getUnmigratedSFLegacyPasses()
        // Legacy passes not yet migrated ask for the migration step.
        if(passes.isNotEmpty()) {
            onPassesFound()
        } else {
            onNoPasses()
        }
    }

    companion object
}
