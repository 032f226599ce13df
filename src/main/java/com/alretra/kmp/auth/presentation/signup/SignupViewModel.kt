/*
 * Drives the sign-up form: each SignupAction from the UI enters through onAction, which checks the
 * changed field, writes it into SignupState through updateState and then re-derives
 * shouldEnableSignupButton from the whole state via isFormValid. Init seeds the date-of-birth
 * bounds and dial codes, may prefill the email from Args, and loads home parks in the background.
 * Pressing sign-up sends SignUpParams to AmplifyDataSource; a finished or next-step result opens
 * the code sheet, where a code is confirmed or resent while a 60-to-0 countdown runs. Failures
 * become alert snacks from errorSnack, and on the sheet they clear after 5000 ms.
 * isOtpTimerRunning is the only mutable field outside SignupState.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.core.extensions.maskEmail
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.auth.presentation.signup.model.SignupAction
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.CountryRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.StringResolver

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

/**
 * Args and the dependencies are kept as constructor properties; stringResolver is internal, so
 * other code in this module can resolve strings through it.
 */
@OptIn(ExperimentalTime::class)
@Immutable
class SignupViewModel(
    private val args: Args,
    private val countryRepository: CountryRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val amplifyDataSource: AmplifyDataSource,
    internal val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val settingsDao: SettingsDao,
) : SalientViewModel<SignupState, SignupAction, ViewEvent>() {

    companion object {
        /**
         * Persists the trimmed sign-up email in lowercase.
         */
        private fun SignupViewModel.saveLowercaseEmail() {
            val trimmed = currentState.emailInput.trim()
            if (trimmed.isNotEmpty()) {
                settingsDao.pendingHomeParkReselectionSignupEmail = trimmed.lowercase()
            }
        }
    }

    /**
     * Set when a countdown starts and cleared in its onCompletion, so repeated OnOtpSheetDisplayed
     * actions during a countdown start no second timer.
     */
    private var isOtpTimerRunning = false

    init {
        // Initialize calculated dobRange after dateTimeProvider is available
        updateState {
            // minimumAgeMillis is the 13-years-ago bound that OnDOBEntered checks again;
            // defaultCalenderMillis is 14 years ago, so the picker opens on a date one year inside
            // the allowed range.
            copy(
                minimumAgeMillis = getDobRange().first,
                defaultCalenderMillis = getDobRange().second,
                dialCountryCodeList = countryRepository.getAvailableCountries(),
            )
        }

        // A prefilled email goes through the same validation as typed input, so an invalid prefill
        // shows its error and the button state is computed from it.
        if (args.emailId.isNotBlank()) {
            validateEmail(args.emailId)
        }

        // Load the parks for the home park picker, sorted by name
        launchDefault {
            // getSelectableParks suspends, so it runs off the init path. Until it returns,
            // parkAPIValues keeps its initial value.
            val parks = parkRepository.getSelectableParks()
            // Each park becomes a name-to-code pair sorted by name; the code (second) is what
            // isFormValid requires to be non-blank and what sign-up sends as selectedHomePark.
            val parksList = parks
                .sortedBy { it.parkName }
                .map { it.parkName to it.parkCode }
            updateState { copy(parkCodes = parksList) }
        }

    }

    /**
     * SignupState.initial() is also read in OnPasswordEntered as the source of the statuses for
     * password rules that are not met.
     */
    override fun createInitialState() = SignupState.initial()

    /**
     * Returns epoch milliseconds for now minus 13 years (the latest date of birth allowed) and now
     * minus 14 years (the month the picker opens on). The arithmetic is by calendar in the device
     * time zone, so the two bounds are exactly one calendar year apart.
     */
    private fun getDobRange(): Pair<Long, Long> {
        // One now value feeds both bounds, so they cannot fall on either side of a clock tick.
        val now = dateTimeProvider.now()
        val minDate = now.minus(13, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        val maxDate = now.minus(14, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        return minDate.toEpochMilliseconds() to maxDate.toEpochMilliseconds()
    }

    /**
     * True only when first name, last name, email, password and home park code are non-blank; no
     * name, email or date-of-birth error is set (an empty-string error still blocks, since only
     * null passes); the mobile number is blank or valid for selectedCountryCode; the password
     * equals its confirmation; and every password rule is SATISFIED. The newsletter and terms
     * checkboxes play no part.
     */
    private fun SignupViewModel.isFormValid(): Boolean {
        val state = currentState
        val p = currentState
        return state.firstNameError == null && state.lastNameError == null && state.emailError == null &&
                (state.mobileNumberInput.isBlank() || isValidPhoneNumber(
                    state.mobileNumberInput,
                    state.selectedCountryCode
                )) && state.dobError == null &&
                !state.firstNameInput.isBlank() && !state.lastNameInput.isBlank() &&
                !state.emailInput.isBlank() && state.selectedHomePark.second.isNotBlank() && !p.passwordInput.isBlank() && p.passwordInput == p.confirmPasswordInput &&
                arePasswordRequirementsMet() &&
                (arePasswordRequirementsMet())
    }

    /**
     * Any status other than SATISFIED on any of the five rules makes this false, so a partly typed
     * password keeps the button off.
     */
    private fun SignupViewModel.arePasswordRequirementsMet(): Boolean {
        val state = currentState
        return state.hasNumber == PasswordRequirementStatus.SATISFIED &&
                state.hasUppercase == PasswordRequirementStatus.SATISFIED &&
                state.hasLowercase == PasswordRequirementStatus.SATISFIED &&
                state.hasEightChar == PasswordRequirementStatus.SATISFIED &&
                state.hasSpecialChar == PasswordRequirementStatus.SATISFIED
    }

    /**
     * The raw email is stored even when invalid, so the field keeps what was typed while
     * emailError holds the message.
     */
    private fun SignupViewModel.validateEmail(email: String) {
        val isValid = email.isValidEmail()
        updateState {
            copy(
                emailInput = email,
                emailError = if (isValid) null else stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL)
            )
        }
        // isFormValid reads currentState, so the button is re-derived in a second update after the
        // new input has been written; folding it into the first copy would judge the previous
        // input. Each field action below repeats this pair of updates.
        updateState {
            copy(
                shouldEnableSignupButton = isFormValid()
            )
        }
    }

    /**
     * Single entry point for UI events; each field branch updates the touched field and then the
     * button state, while the sign-up and OTP branches drive network calls and leave
     * shouldEnableSignupButton alone.
     */
    fun onAction(action: SignupAction) {
        when (action) {
            is SignupAction.OnEmailEntered -> {
                validateEmail(action.emailAddress)
            }

            is SignupAction.OnMobileNumberEntered -> {
                // Only leading whitespace is dropped, so '  5551234 ' is kept and validated as
                // '5551234 '. A blank entry clears both the number and its error, because the
                // field is optional.
                val mobileNumber = action.mobileNumber.trimStart()
                if (mobileNumber.isBlank()) {
                    updateState {
                        copy(
                            mobileNumberInput = "",
                            mobileNumberError = null
                        )
                    }
                    updateState {
                        copy(
                            shouldEnableSignupButton = isFormValid()
                        )
                    }
                } else {
                    val isValid =
                        isValidPhoneNumber(mobileNumber, currentState.selectedCountryCode)
                    updateState {
                        copy(
                            mobileNumberInput = mobileNumber,
                            mobileNumberError = if (isValid) null else stringResolver.resolve(
                                StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE
                            )
                        )
                    }
                    updateState {
                        copy(
                            shouldEnableSignupButton = isFormValid()
                        )
                    }
                }
            }

            is SignupAction.OnCountryCodeSelected -> {
                val countryCode = action.countryCode

                // Revalidate phone number with new country code
                val mobileNumber = currentState.mobileNumberInput
                // The number is checked against the newly picked code before that code is stored,
                // so switching country can add or clear the phone error without retyping; a blank
                // number never errors.
                val mobileNumberError = if (mobileNumber.isBlank() || isValidPhoneNumber(
                        mobileNumber,
                        countryCode
                    )
                ) null else stringResolver.resolve(
                    StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE
                )
                updateState {
                    copy(
                        selectedCountryCode = countryCode,
                        mobileNumberError = mobileNumberError
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnFirstNameEntered -> {
                val firstName = action.firstName
                // A blank name stores an empty-string error: being non-null, it marks the field
                // invalid for isFormValid without any message text.
                updateState {
                    copy(
                        firstNameInput = firstName,
                        firstNameError = if (firstName.isBlank()) "" else null
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnLastNameEntered -> {
                val lastName = action.lastName
                // Same rule as the first name: blank gives an empty-string error, anything else
                // clears it.
                updateState {
                    copy(
                        lastNameInput = lastName,
                        lastNameError = if (lastName.isBlank()) "" else null
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnDOBEntered -> {
                val dobInMillis = action.dob
                // range.first is now minus 13 years in epoch millis; a date picked 12 years ago is
                // larger and sets dobError to an empty string, while exactly 13 years ago still
                // passes.
                val range = getDobRange()
                // Valid when the picked instant is no later than 13 years ago.
                val isDobValid = dobInMillis <= range.first

                // dobInput is the calendar date of the picked instant in the device time zone,
                // formatted as yyyy-MM-dd; this string is sent as birthday on sign-up.
                val dob = Instant.fromEpochMilliseconds(dobInMillis)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                val formattedDob = dob.format(LocalDateTime.Format { byUnicodePattern("yyyy-MM-dd") })

                updateState {
                    copy(
                        dobInput = formattedDob,
                        dobError = if (isDobValid) null else ""
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }


            is SignupAction.OnPasswordEntered -> {
                val password = action.password
                // Each rule is checked against the whole new password, and a special character is
                // anything that is not a letter or digit, spaces included. For 'Abcdefg1' the
                // number, uppercase, lowercase and eight-character rules become SATISFIED, while
                // the special rule takes its initial status.
                updateState {
                    // Requirements that are not met fall back to their initial status
                    val unmet = SignupState.initial()
                    copy(
                        passwordInput = password,
                        hasNumber = if (password.any { it.isDigit() }) PasswordRequirementStatus.SATISFIED else unmet.hasNumber,
                        hasUppercase = if (password.any { it.isUpperCase() }) PasswordRequirementStatus.SATISFIED else unmet.hasUppercase,
                        hasLowercase = if (password.any { it.isLowerCase() }) PasswordRequirementStatus.SATISFIED else unmet.hasLowercase,
                        hasEightChar = if (password.length >= 8) PasswordRequirementStatus.SATISFIED else unmet.hasEightChar,
                        hasSpecialChar = if (password.any { !it.isLetterOrDigit() }) PasswordRequirementStatus.SATISFIED else unmet.hasSpecialChar,
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnConfirmPasswordEntered -> {
                val confirmPassword = action.confirmPassword
                val currentPassword = currentState.passwordInput
                // confirmPasswordError is set only here, against the password as it is now;
                // isFormValid compares the two inputs itself, so the button still follows later
                // password edits.
                val isValid = confirmPassword == currentPassword
                updateState {
                    copy(
                        confirmPasswordInput = confirmPassword,
                        confirmPasswordError = if (isValid) null else stringResolver.resolve(
                            StringAssetIdentifiers.SIGNUP_LABEL_PASSWORD_MISMATCH
                        )
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnReceiveNewsLetterChecked -> {
                val receiveNewsLetter = action.isChecked
                // The newsletter choice is stored and later sent as receiveNewsletters; it is not
                // part of isFormValid.
                updateState {
                    copy(
                        isReceiveNewsLetterChecked = receiveNewsLetter
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnTnCChecked -> {
                val tnCChecked = action.isChecked
                // Checking the terms box switches the mobile field label between the required and
                // the optional placeholder text; isFormValid does not read isTnCChecked, so a
                // blank number passes in both cases.
                val phoneError = if (tnCChecked) stringResolver.resolve(
                    StringAssetIdentifiers.SIGNUP_PLACEHOLDER_MOBILE_NUMBER
                ) else stringResolver.resolve(
                    StringAssetIdentifiers.SIGNUP_PLACEHOLDER_MOBILE_NUMBER_OPTIONAL
                )
                updateState {
                    copy(
                        isTnCChecked = tnCChecked,
                        phoneNumberLabel = phoneError
                    )
                }
                updateState {
                    copy(
                        shouldEnableSignupButton = isFormValid()
                    )
                }
            }

            is SignupAction.OnHomeParkSelected -> {
                val selectedPark = action.homePark
                // Both updates run inside the block passed to launchDefault rather than directly
                // in onAction, so the park and the button state change together when that block
                // runs.
                launchDefault {
                    updateState {
                        copy(
                            selectedHomePark = selectedPark,
                        )
                    }
                    updateState {
                        copy(
                            shouldEnableSignupButton = isFormValid()
                        )
                    }
                }
            }

            is SignupAction.OnSignupPressed -> {
                // isLoading is set before launching so the loading state shows at once; both
                // callback paths below set it back to false.
                updateState {
                    copy(isLoading = true)
                }
                launchDefault {
                    // All values are read from currentState when the coroutine runs; names and
                    // email are trimmed, while the password and the formatted birthday are sent as
                    // stored.
                    val firstName = currentState.firstNameInput.trim()
                    val lastName = currentState.lastNameInput.trim()
                    val email = currentState.emailInput.trim()
                    // Country code and number are joined before trimming, so '+1' and '5551234'
                    // give '+15551234'.
                    val mobileNumber =
                        (currentState.selectedCountryCode + currentState.mobileNumberInput).trim()
                    val dateOfBirth = currentState.dobInput
                    val password = currentState.passwordInput
                    val isReceiveNewsLetterChecked =
                        currentState.isReceiveNewsLetterChecked
                    val isTnCChecked =
                        currentState.isTnCChecked
                    val favoriteParkId =
                        currentState.selectedHomePark.second

                    // receivePromotionalSms takes the terms checkbox, and selectedHomePark takes
                    // the park code rather than its name.
                    val signUpParams = SignUpParams(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        birthday = dateOfBirth,
                        password = password,
                        phoneNumber = mobileNumber,
                        receiveNewsletters = isReceiveNewsLetterChecked,
                        receivePromotionalSms = isTnCChecked,
                        selectedHomePark = favoriteParkId
                    )

                    // On error the failure shows in the snack; once the account waits for its
                    // confirmation code, the code sheet opens.
                    amplifyDataSource.signUp(signUpParams) { result ->
                        if (result.isCompleted || result.needNextStep) {
                            // A finished sign-up and one that needs a further step both open the
                            // code sheet, showing the trimmed email as masked by maskEmail.
                            updateState {
                                copy(
                                    isLoading = false,
                                    otpState = otpState.copy(isOtpSheetVisible = true, maskedEmail = email.maskEmail())
                                )
                            }
                        } else {
                            // Any other result ends loading and shows the error as an alert snack
                            // on the form.
                            updateState { copy(isLoading = false, snackState = errorSnack(result.error)) }
                        }
                    }
                }
            }

            is SignupAction.OTPAction -> {
                when (action) {
                    is SignupAction.OTPAction.OnOtpEntered -> {
                        // Confirm opens once all six digits are in.
                        val otp = action.otp.trim()
                        // canSubmitOtp counts characters after trimming, not digits: '12345 '
                        // trims to five characters and stays false, while any six characters set
                        // it true.
                        updateState {
                            copy(
                                otpState = otpState.copy(enteredOtpCode = otp, canSubmitOtp = otp.length == 6)
                            )
                        }
                    }

                    is SignupAction.OTPAction.OnOtpSubmit -> {
                        // The code is captured before launching, and sheet loading is switched on
                        // at once so the sheet shows progress during the call.
                        val otpText = currentState.otpState.enteredOtpCode
                        updateState { copy(otpState = otpState.copy(isLoading = true)) }
                        launchDefault {
                            val email = currentState.emailInput
                            amplifyDataSource.confirmSignUp(email, otpText) { result ->
                                // A wrong code keeps the sheet open with the error; a right one
                                // completes the sign-up.
                                if (result.isCompleted) {
                                    // On success the sheet closes, its loading and snack are
                                    // cleared and signupCompleted is raised; any failure goes to
                                    // showOtpError, which leaves the sheet open.
                                    updateState {
                                        copy(
                                            signupCompleted = true,
                                            otpState = otpState.copy(isLoading = false, isOtpSheetVisible = false, snackState = SnackState.None)
                                        )
                                    }
                                } else {
                                    showOtpError(result.error)
                                }
                            }
                        }

                    }

                    is SignupAction.OTPAction.OnOtpSheetDismiss -> {
                        // Dismissing clears the code and its error, so the sheet reopens empty.
                        updateState {
                            copy(
                                otpState = otpState.copy(isLoading = false, enteredOtpCode = "", snackState = SnackState.None)
                            )
                        }
                    }

                    is SignupAction.OTPAction.OnOtpSheetDisplayed -> {
                        // The return leaves onAction entirely, so displaying the sheet again while
                        // a countdown runs changes nothing.
                        if (isOtpTimerRunning) return // prevent duplicates
                        isOtpTimerRunning = true

                        launchDefault {
                            // Show timer; resend waits until it ends
                            updateState { StateTransform(0)(this) as SignupState }

                            (60 downTo 0).asFlow()
                                .onEach { timerValue ->
                                    updateState {
                                        // The flow emits 61 values, 60 down to 0; each is written
                                        // as remainingTime text, from '60' to '0', and followed by
                                        // a 1000 ms delay, so the countdown lasts about 61
                                        // seconds.
                                        copy(
                                            otpState = otpState.copy(remainingTime = timerValue.toString())
                                        )
                                    }
                                    kotlinx.coroutines.delay(1000) // wait 1 second on each tick
                                }
                                .onCompletion {
                                    // onCompletion also runs when the collecting coroutine is
                                    // cancelled, so the flag is cleared after a normal end or a
                                    // cancellation and the next display can start a fresh
                                    // countdown.
                                    updateState { StateTransform(1)(this) as SignupState }
                                    isOtpTimerRunning = false // reset for future runs
                                }
                                .launchIn(this)
                        }
                    }

                    is SignupAction.OTPAction.OnOtpResend -> {
                        // Only a failure changes the state; the OTP text and the countdown are left
                        // as they are.
                        launchDefault {
                            // The resend is sent for the current emailInput, and its failures
                            // reach the sheet through showOtpError in the same way as confirmation
                            // failures.
                            val email = currentState.emailInput
                            amplifyDataSource.resendSignUpCode(email) { result ->
                                if (!result.isCompleted) {
                                    showOtpError(result.error)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /** Shows [error] on the code sheet for 5000 ms, then hides it (it covers the sheet's Confirm button). */
    private fun showOtpError(error: String?) = launchDefault {
        // Loading is cleared together with setting the snack, so a failed confirm also ends the
        // sheet's progress state. Each call launches its own coroutine with its own 5000 ms wait.
        updateState { copy(otpState = otpState.copy(isLoading = false, snackState = errorSnack(error))) }
        kotlinx.coroutines.delay(5000)
        updateState { copy(otpState = otpState.copy(snackState = SnackState.None)) }
    }

    /**
     * A null error falls back to the general default message, and the title is always the shared
     * error title.
     */
    private fun errorSnack(error: String?): SnackState = SnackState.Alert(
        title = stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
        message = error ?: stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
    )

    /**
     * With the default empty emailId, init skips the prefill, because it validates only non-blank
     * values.
     */
    data class Args(val emailId: String = "")
}
