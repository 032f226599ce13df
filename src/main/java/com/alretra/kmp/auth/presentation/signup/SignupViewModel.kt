package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable

import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignUpResult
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
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Holds the sign-up form state and runs sign-up, OTP confirmation and OTP resend. Each field
 * handler writes the field in one update and recomputes isFormValid in a second one, so the check
 * reads the value just stored.
 */
@OptIn(ExperimentalTime::class)
@Immutable
internal class SignupViewModel(
    private val args: Args,
    private val countryRepository: CountryRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val amplifyDataSource: AmplifyDataSource,
    private val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val settingsDao: SettingsDao,
) : SalientViewModel<SignupState, SignupAction, ViewEvent>() {

    companion object {
        /**
         * Persists the trimmed sign-up email in lowercase.
         */
        private fun SignupViewModel.saveLowercaseEmail() {
            val trimmed = currentState<SignupState>().emailInput.trim()
            // A blank or whitespace-only email leaves the stored setting untouched.
            if (trimmed.isNotEmpty()) {
                settingsDao.pendingHomeParkReselectionSignupEmail = trimmed.lowercase()
            }
        }
    }

    /**
     * True while the resend countdown runs. A display event arriving during that time starts no
     * second timer.
     */
    private var isOtpTimerRunning = false

    /**
     * The dob range and country list are set synchronously, so the first state already has them.
     * The park list arrives later from a background sync.
     */
    init {
        // Initialize calculated dobRange after dateTimeProvider is available
        updateState<SignupState> {
            copy(
                dobRange = getDobRange(),
                availableCountries = countryRepository.getAvailableCountries(),
            )
        }

        if (args.emailId.isNotBlank()) {
            validateEmail(args.emailId)
        }
        validateEmail(args.emailId)

        // Load the parks for the home park picker, sorted by name
        launchDefault {
            // syncParks suspends, so it runs off the init path. Until it returns, parkAPIValues
            // keeps its initial value.
            val parks = parkRepository.syncParks()
            val parksList = parks
                .sortedBy { it.parkName }
                .map { it.parkName to it.parkCode }
            updateState<SignupState> { copy(parkAPIValues = parksList) }
        }

    }

    override fun createInitialState() = SignupState.initial()

    /**
     * Returns epoch milliseconds for now plus 13 years and now plus 14 years. The arithmetic is by
     * calendar in the device time zone, so the two bounds are exactly one calendar year apart.
     */
    private fun getDobRange(): Pair<Long, Long> {
        val now = dateTimeProvider.now()
        val minDate = now.plus(13, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        val maxDate = now.plus(14, DateTimeUnit.YEAR, TimeZone.currentSystemDefault())
        return minDate.toEpochMilliseconds() to maxDate.toEpochMilliseconds()
    }

    /**
     * True only when no name, email or dob error is set and names, email and password are
     * non-blank. A home park code must be chosen, the password must equal its confirmation, and
     * all five password rules must be SATISFIED. An empty phone number passes; a non-empty one
     * must be valid for the selected country code. The newsletter and terms checkboxes take no
     * part.
     */
    private fun SignupViewModel.isFormValid(): Boolean {
        val state = currentState<SignupState>()
        val p = currentState<SignupState>()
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
     * Any status other than SATISFIED counts as unmet.
     */
    private fun SignupViewModel.arePasswordRequirementsMet(): Boolean {
        val state = currentState<SignupState>()
        return state.hasNumber == PasswordRequirementStatus.SATISFIED &&
                state.hasUppercase == PasswordRequirementStatus.SATISFIED &&
                state.hasLowercase == PasswordRequirementStatus.SATISFIED &&
                state.hasEightChar == PasswordRequirementStatus.SATISFIED &&
                state.hasSpecialChar == PasswordRequirementStatus.SATISFIED
    }

    /**
     * Stores the email exactly as given, without trimming, and records its validity in
     * emailInitialized. emailError is not changed here.
     */
    private fun SignupViewModel.validateEmail(email: String) {
        val isValid = isValidEmail(email)
        updateState<SignupState> {
            copy(
                emailInput = email,
                emailInitialized = isValid
            )
        }
        updateState<SignupState> {
            copy(
                isFormValid = isFormValid()
            )
        }
    }

    fun onAction(action: SignupAction) {
        when (action) {
            is SignupAction.OnEmailEntered -> {
                validateEmail(action.email)
            }

            is SignupAction.OnMobileNumberEntered -> {
                // Only leading whitespace is dropped; trailing characters stay in the stored
                // number.
                val mobileNumber = action.mobileNumber.trimStart()
                if (mobileNumber.isBlank()) {
                    updateState<SignupState> {
                        copy(
                            mobileNumberInput = "",
                            mobileNumberInitialized = false
                        )
                    }
                } else {
                    val isValid =
                        isValidPhoneNumber(mobileNumber, currentState<SignupState>().selectedCountryCode)
                    updateState<SignupState> {
                        copy(
                            mobileNumberInput = mobileNumber,
                            mobileNumberInitialized = isValid
                        )
                    }
                    updateState<SignupState> {
                        copy(
                            isFormValid = isFormValid()
                        )
                    }
                }
            }

            is SignupAction.OnCountryCodeSelected -> {
                val countryCode = action.countryCode

                // Revalidate phone number with new country code
                val mobileNumber = currentState<SignupState>().mobileNumberInput
                // Validates against the newly chosen code, because state still holds the previous
                // code until the update below.
                val mobileNumberError = if (mobileNumber.isBlank() || isValidPhoneNumber(
                        mobileNumber,
                        countryCode
                    )
                ) null else stringResolver.resolve(
                    StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE
                )
                updateState<SignupState> {
                    copy(
                        selectedCountryCode = countryCode,
                        mobileNumberError = mobileNumberError
                    )
                }
            }

            is SignupAction.OnFirstNameEntered -> {
                val firstName = action.firstName
                updateState<SignupState> {
                    copy(
                        firstNameInput = firstName,
                        firstNameInitialized = !firstName.isBlank()
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnLastNameEntered -> {
                val lastName = action.lastName
                updateState<SignupState> {
                    copy(
                        lastNameInput = lastName,
                        lastNameInitialized = !lastName.isBlank()
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnDOBEntered -> {
                val dobInMillis = action.dateOfBirth
                val range = getDobRange()
                // Valid when the picked instant is no later than the lower bound of the range.
                val isDobValid = dobInMillis <= range.first

                // The picker gives epoch milliseconds. Converting in the device time zone means
                // the stored text is the local calendar date, formatted as ten characters,
                // year-month-day.
                val dob = Instant.fromEpochMilliseconds(dobInMillis)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                val formattedDob = dob.format(LocalDateTime.Format { byUnicodePattern("yyyy-MM-dd") })

                updateState<SignupState> {
                    copy(
                        dobInput = formattedDob,
                        dobInitialized = isDobValid
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }


            is SignupAction.OnPasswordEntered -> {
                // Each rule looks at the whole string. For example, "abcdefg1" satisfies number,
                // lowercase and length, but not uppercase or special. Any character that is
                // neither a letter nor a digit, including a space, counts as special.
                val password = action.password
                updateState<SignupState> {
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
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnConfirmPasswordEntered -> {
                val confirmPassword = action.confirmPassword
                val currentPassword = currentState<SignupState>().passwordInput
                // Exact comparison, without trimming. passwordInitialized reflects only this
                // match, not the password rules.
                val isValid = confirmPassword == currentPassword
                updateState<SignupState> {
                    copy(
                        confirmPasswordInput = confirmPassword,
                        passwordInitialized = isValid
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnReceiveNewsLetterChecked -> {
                val receiveNewsLetter = action.receiveNewsLetter
                updateState<SignupState> {
                    copy(
                        isReceiveNewsLetterChecked = receiveNewsLetter
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnTnCChecked -> {
                val tnCChecked = action.tnCChecked
                // Ticking the terms box switches the mobile field hint between the required and
                // the optional placeholder text.
                val phoneError = if (tnCChecked) stringResolver.resolve(
                    StringAssetIdentifiers.SIGNUP_PLACEHOLDER_MOBILE_NUMBER
                ) else stringResolver.resolve(
                    StringAssetIdentifiers.SIGNUP_PLACEHOLDER_MOBILE_NUMBER_OPTIONAL
                )
                updateState<SignupState> {
                    copy(
                        isTnCChecked = tnCChecked,
                        phoneHint = phoneError
                    )
                }
                updateState<SignupState> {
                    copy(
                        isFormValid = isFormValid()
                    )
                }
            }

            is SignupAction.OnHomeParkSelected -> {
                val selectedPark = action.homePark
                // The selection reaches state only after the suspending favorite lookup returns.
                launchDefault {
                    val isFavorite = parkRepository.isFavorite(selectedPark.second)
                    updateState<SignupState> {
                        copy(
                            selectedHomePark = selectedPark,
                            isParkSelected = isFavorite,
                            isFormValid = isFormValid()
                        )
                    }
                }
            }

            is SignupAction.OnSignupPressed -> {
                // Set before launching, so progress shows at once.
                updateState<SignupState> {
                    copy(isSigningUp = true)
                }
                launchDefault {
                    val firstName = currentState<SignupState>().firstNameInput.trim()
                    val lastName = currentState<SignupState>().lastNameInput.trim()
                    val email = currentState<SignupState>().emailInput.trim()
                    // The code and number are joined before trimming. An empty number still yields
                    // the bare country code.
                    val mobileNumber =
                        (currentState<SignupState>().selectedCountryCode + currentState<SignupState>().mobileNumberInput).trim()
                    val dateOfBirth = currentState<SignupState>().dobInput
                    val password = currentState<SignupState>().passwordInput.trim()
                    val isReceiveNewsLetterChecked =
                        currentState<SignupState>().isReceiveNewsLetterChecked
                    val isTnCChecked =
                        currentState<SignupState>().isTnCChecked
                    val favoriteParkId =
                        currentState<SignupState>().selectedHomePark.second

                    val signUpParams = SignUpParams(
                        firstName = firstName,
                        lastName = lastName,
                        email = email,
                        dateOfBirth = dateOfBirth,
                        password = password,
                        mobile = mobileNumber,
                        isRegisterPromotion = isReceiveNewsLetterChecked,
                        isDataCollectionConsent = isTnCChecked,
                        parkId = favoriteParkId
                    )

                    // On error, signupResultDelay shows the failure and keeps isSigningUp true for
                    // five seconds. On success, isSigningUp is cleared before the result is
                    // published.
                    amplifyDataSource.signUp(signUpParams) { result ->
                        when (result) {
                            is Result.Error -> launchDefault {
                                signupResultDelay(
                                    SignUpResult.FailedSignUp.fromApiError(
                                        result.error,
                                        stringResolver
                                    )
                                )
                            }

                            is Result.Success -> {
                                // Only the EXISTING_PUBLIC_USER result saves the lowercased email
                                // to settings.
                                if (result.data == SignUpResult.EXISTING_PUBLIC_USER) {
                                    saveLowercaseEmail()
                                }
                                updateState<SignupState> { copy(isSigningUp = false) }
                                updateState<SignupState> { copy(signUpResult = result.data) }
                            }
                        }
                    }
                }
            }

            is SignupAction.OTPAction -> {
                when (action) {
                    is SignupAction.OTPAction.OnOtpEntered -> {
                        // Typing the code also sets signUpResult, which falls back to SUCCESS when
                        // the action carries none.
                        updateState<SignupState> {
                            copy(
                                otpState = otpState.copy(text = action.otp.trim()),
                                signUpResult = action.result ?: SignUpResult.SUCCESS
                            )
                        }
                    }

                    is SignupAction.OTPAction.OnOtpSubmit -> {
                        // The code is read before launching, so typing after submit does not
                        // change what is sent.
                        val otpText = currentState<SignupState>().otpState.text
                        updateState<SignupState> { copy(isOtpInProgress = true) }
                        launchDefault {
                            val email = currentState<SignupState>().emailInput
                            amplifyDataSource.changePassword(email, otpText) {
                                when (it) {
                                    is Result.Error -> {
                                        updateState<SignupState> {
                                            copy(
                                                isOtpInProgress = false,
                                                otpState = otpState.copy(isError = true)
                                            )
                                        }
                                        launchDefault {
                                            confirmSignUpResultDelay(
                                                SignUpResult.FailedOTP.fromApiError(
                                                    it.error,
                                                    stringResolver
                                                )
                                            )
                                        }
                                    }

                                    is Result.Success -> {
                                        // Any success value other than FlowResult.Proceed leaves
                                        // the state unchanged.
                                        if (it.data == FlowResult.Proceed) {
                                            updateState<SignupState> {
                                                copy(
                                                    isOtpInProgress = false,
                                                    signUpResult = SignUpResult.SUCCESS,
                                                    otpState = otpState.copy(isError = false),
                                                    showOtpSuccessAlert = true,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    is SignupAction.OTPAction.OnOtpSheetDismiss -> {
                        // Dismissing clears the code, its error flag and signUpResult, so the
                        // sheet reopens empty.
                        updateState<SignupState> {
                            copy(
                                isOtpInProgress = false,
                                signUpResult = null,
                                otpState = otpState.copy(text = "", isError = false)
                            )
                        }
                    }

                    is SignupAction.OTPAction.OnOtpSheetDisplayed -> {
                        if (isOtpTimerRunning) return // prevent duplicates

                        // Emits 60 down to 0 inclusive with a 1000 ms wait after every value. That
                        // is 61 ticks, about 61 seconds, before the timer hides.
                        launchDefault {
                            isOtpTimerRunning = true

                            // Show timer
                            updateState<SignupState> {
                                copy(
                                    showOtpResendTimer = true,
                                )
                            }

                            (60 downTo 0).asFlow()
                                .onEach { timerValue ->
                                    updateState<SignupState> {
                                        copy(
                                            otpResendTimerValue = timerValue
                                        )
                                    }
                                    kotlinx.coroutines.delay(1000) // wait 1 second on each tick
                                }
                                .onCompletion {
                                    updateState<SignupState> {
                                        copy(
                                            showOtpResendTimer = false,
                                        )
                                    }
                                    isOtpTimerRunning = false // reset for future runs
                                }
                                .launchIn(this)
                        }
                    }

                    is SignupAction.OTPAction.OnOtpResend -> {
                        // A success only raises the success alert. The OTP text and the countdown
                        // are left as they are.
                        launchDefault {
                            val email = currentState<SignupState>().emailInput
                            amplifyDataSource.getUserAttributes(email) {
                                when (it) {
                                    is Result.Error -> {
                                        updateState<SignupState> {
                                            copy(
                                                isOtpInProgress = false,
                                                signUpResult = SignUpResult.FailedOTP.fromApiError(
                                                    it.error,
                                                    stringResolver
                                                ),
                                            )
                                        }
                                        // The failure stays in signUpResult while resendOtpDelay
                                        // shows the retry alert for five seconds.
                                        launchDefault {
                                            resendOtpDelay()
                                        }
                                    }

                                    is Result.Success -> {
                                        updateState<SignupState> {
                                            copy(
                                                showOtpSuccessAlert = true,
                                            )
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * emailId defaults to empty. Init passes it to validateEmail, so a given value prefills the
     * email field.
     */
    data class Args(val emailId: String = "")
}
