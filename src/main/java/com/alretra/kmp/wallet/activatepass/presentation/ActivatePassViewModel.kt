package com.alretra.kmp.wallet.activatepass.presentation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
import com.alretra.kmp.core.extensions.getSubdivisions
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.isValidPostalCode
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.formatDate
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.toStatusCode
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.delay
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlin.time.Duration.Companion.seconds

/**
 * Screen model for activating a pass. It loads the holder's ticket for the home park, fills the
 * form from it, and after every input recomputes the dirty, validity and required-field flags.
 */
@Immutable
class ActivatePassViewModel(
    val args: Args,
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    private val stringResolver: StringResolver,
    private val dateTimeProvider: DateTimeProvider,
    val localCountryCode: LocalCountryRepository,
    val eventBus: EventBus,
    private val errorHandler: ErrorHandler,
    val getHomeParkFimsCode: HomeParkFimsCode
) : SalientViewModel<ActivatePassHolderState, ActivatePassHolderAction, ViewEvent>() {

    init {
        launchDefault {
            // Without a home park code, init stops here: no strings, no ticket lookup and no form
            // validation.
            val fimsCode = getHomeParkFimsCode.findFimsCode()?.let { v -> v }
                ?: return@launchDefault
            updateState(FieldUpdateAction(fimsCode, Field.ParkCode))

            // Order matters: the park code must be in state before the ticket lookup, and
            // validateForm needs the loaded customer.
            updateStrings()

            showTicketDetails(args.ticketDetailsDest)
            validateForm()
        }
    }

    private var holderInfo: EditPassHolderInfo? = null
    private suspend fun showTicketDetails(ticketId: String) {
        // parkCode comes from state, so init must write the home park code before calling this;
        // otherwise the lookup runs with the initial park code.
        val parkCode: String = (currentState as ActivatePassHolderState).parkCode
        val response = walletRepository.getTicketByBarCode(ticketNumber = ticketId, parkCode = parkCode)

        when (response) {
            is ApiResponse.Failure.Error -> {
                // A payload that is not an HttpResponse throws here, inside the launched
                // coroutine, and no alert is shown.
                val httpResponse = response.payload as? HttpResponse
                    ?: throw IllegalArgumentException(
                        "You can access the `payload` only for the encapsulated ApiResponse.Failure.Error using the Response class."
                    )
                val message = "API Error: ${httpResponse.toStatusCode().code}"

                updateState(
                    ActivatePassAlertAction(
                        eventScope = this,
                        message = message
                    )
                )
                // The snack hide runs in its own coroutine, so this function returns at once and
                // the alert clears 5 seconds later.
                launchDefault {
                    delay(5.seconds)
                    updateState(domainReducer = HideSnack)
                }
            }

            is ApiResponse.Failure.Exception -> {
                // Used when the exception carries no message.
                val errorMessage = response.message ?: "An unexpected error occurred"
                updateState(
                    ActivatePassAlertAction(
                        eventScope = this,
                        message = errorMessage
                    )
                )
                launchDefault {
                    delay(5.seconds)
                    updateState(domainReducer = HideSnack)
                }
            }

            is ApiResponse.Success -> {
                val info = response.data
                holderInfo = info
                // Birth date as epoch millis at start of day
                val timestamp = DateTimeUtils.parseDate(
                    pattern = "M/d/yyyy",
                    input = info.editPassHolderCustomer.birthDate
                )?.atStartOfDayIn(TimeZone.currentSystemDefault())
                    ?.toEpochMilliseconds() ?: 0L

                // Find the subdivision of the selected country matching the holder's state
                val subdivisions = getSubdivisions((currentState as ActivatePassHolderState).countryCode)
                // state is null when the holder's state code is not among the subdivisions of the
                // country in state.
                val state = subdivisions.find { it.first == info.editPassHolderCustomer.state }

                updateState(
                    domainReducer = showTicketDetailsUpdate(
                        holderInfo = info,
                        timestamp = timestamp,
                        selectedStateObj = state
                    )
                )
            }
        }
    }

    data class Args(
        val ticketDetailsDest: String,
        val ticketId: String
    )

    override fun createInitialState(): ActivatePassHolderState = ActivatePassHolderState()

    private fun validateForm() {
        val state = currentState as ActivatePassHolderState
        val info = state.editPassHolderCustomer
        val stateCode = state.zipCode
        val stateObj = state.selectedState
        val city = state.city
        val streetAddr = state.streetAddress
        val firstName = state.firstName
        val lastName = state.lastName
        val phone = state.phone

        /**
         * The ticket failed to load, so there is no baseline to compare against. A snack is shown
         * and the flags are left unchanged.
         */
        if (info == null) {
            updateState(domainReducer = ShowSnack(SnackMessage.SomethingWentWrong))
            return
        }

        /**
         * The loaded record keeps two address lines while the form has one, so both are trimmed
         * and joined with one space, and empty parts are dropped. "12 Oak Rd" and "" give "12 Oak
         * Rd", which matches an untouched street field.
         */
        val joinedAddress = listOf(info.address1.trim(), info.address2.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" ")

        /**
         * The form counts as dirty when any field differs from the loaded customer or a new image
         * was captured.
         */
        val isDirty =
            lastName != info.lastName ||
                    firstName != info.firstName ||
                    state.birthDate != info.birthDate ||
                    state.email != info.email ||
                    state.countryCode != info.country ||
                    phone != info.phone ||
                    streetAddr != joinedAddress ||
                    city != info.city ||
                    stateObj.first != info.state ||
                    stateCode != info.zip ||
                    state.imageCaptured

        /**
         * Phone is optional, so a blank number counts as valid.
         */
        val isPhoneValid = phone.isBlank() || phone.isValidPhoneNumber(state.dialCode)
        /**
         * Email, birth date and phone are not required fields.
         */
        val isRequiredFieldsFilled =
            (firstName.isNotBlank() && lastName.isNotBlank() && streetAddr.isNotBlank() && city.isNotBlank() && stateCode.isNotBlank() && stateObj.first.isNotBlank())

        val isFormValid = listOf(
            state.firstNameError,
            state.lastNameError,
            state.emailError,
            state.birthDateError,
            state.phoneError,
            state.streetAddressError,
            state.cityError,
            state.zipCodeError,
            state.imageBase64StringError
        ).all { it == null }

        updateState(
            updateState(
                isDirty = isDirty,
                isPhoneValid = isPhoneValid,
                isRequiredFieldsFilled = isRequiredFieldsFilled,
                isFormValid = isFormValid
            )
        )
    }

    fun handleAction(action: ActivatePassHolderAction) {
        when (action) {
            is ActivatePassHolderAction.OnEditPassSubmit -> {
                // Clears any previous alert before the submit starts, so a stale one is not shown
                // during the new request.
                updateState(domainReducer = ResetAlertState)
                launchDefault { submitPassHolderInfo() }
            }

            is ActivatePassHolderAction.OnCityEntered -> {
                updateState(
                    updateState(
                        value = action.value,
                        isValid = action.value.isNotBlank(),
                        inputField = Field.City
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnCountrySelected -> {
                updateState(FieldUpdateAction(action.countryCode, Field.CountryCode))
                // Revalidated after the country update so the check uses the dial code held in
                // state after the change.
                val isPhoneValid = (currentState as ActivatePassHolderState).phone.isValidPhoneNumber(
                    (currentState as ActivatePassHolderState).dialCode
                )
                updateState(
                    updateState(
                        isPhoneValid = isPhoneValid,
                        countryCode = action.countryCode
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnDateOfBirthEntered -> {
                // 0L means the date was cleared, so both forms are emptied. Otherwise the display
                // form looks like "Jan 05, 1990" and the stored form like "1990-01-05". A birth
                // date that fails to parse on load also becomes 0L.
                val dob = if (action.dateOfBirth != 0L) action.dateOfBirth.formatDate("MMM dd, yyyy") else ""
                val time = if (action.dateOfBirth != 0L) action.dateOfBirth.formatDate("yyyy-MM-dd") else ""
                updateState(updateState(dob, time))
                validateForm()
            }

            is ActivatePassHolderAction.OnEmailEntered -> {
                val isValid = action.email.isValidEmail()
                updateState(updateState(value = action.email, isValid = isValid, inputField = Field.Email))
                validateForm()
            }

            is ActivatePassHolderAction.OnFirstNameEntered -> {
                updateState(
                    updateState(
                        value = action.firstName,
                        isValid = action.firstName.isNotBlank(),
                        inputField = Field.FirstName
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnLastNameEntered -> {
                updateState(
                    updateState(
                        value = action.lastName,
                        isValid = action.lastName.isNotBlank(),
                        inputField = Field.LastName
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnMobileNumberEntered -> {
                // A blank mobile number is valid. Only a non-blank number is checked against the
                // current dial code.
                val result =
                    if (action.mobileNumber.isNotBlank()) action.mobileNumber.isValidPhoneNumber((currentState as ActivatePassHolderState).dialCode) else true
                updateState(updateState(value = action.mobileNumber, isValid = result, inputField = Field.Phone))
                validateForm()
            }

            is ActivatePassHolderAction.OnStateEntered -> {
                updateState(FieldUpdateAction(action, Field.State))
                // Choosing a state clears any state error.
                updateState(updateState(stateError = null))
                validateForm()
            }

            is ActivatePassHolderAction.OnStreetAddressEntered -> {
                updateState(
                    updateState(
                        value = action.streetAddress,
                        isValid = action.streetAddress.isNotBlank(),
                        inputField = Field.StreetAddress
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnZipCodeEntered -> {
                val postal = action.zipCode.isNotBlank() &&
                        action.zipCode.isValidPostalCode((currentState as ActivatePassHolderState).countryCode)
                updateState(updateState(value = action.zipCode, isValid = postal, inputField = Field.ZipCode))
                validateForm()
            }

            is ActivatePassHolderAction.OnImageCaptured -> {
                val base64String = action.base64String
                // An empty capture flags an upload error and returns before validateForm, so the
                // form flags stay as they were.
                if (base64String.isEmpty()) {
                    updateState(updateState(uploadError = true))
                    return
                }
                // Drops any data-URI prefix up to "base64,"; without one the whole string is kept.
                // Line breaks are removed. For example, "data:image/png;base64,QUJD\n" becomes
                // "QUJD". Only the size check uses this cleaned text; the state stores the string
                // as received.
                val cleaned = base64String.substringAfter("base64,", base64String).trim()
                    .replace("\n", "")
                    .replace("\r", "")
                val padding = cleaned.count { it == '=' }
                // Image payload limited to 5 MB (5242880 bytes)
                if ((cleaned.length - padding) * 4L / 4L <= 5242880L) {
                    updateState(FieldUpdateAction(base64String, Field.Image))
                } else {
                    updateState(updateState(fileError = true))
                    // Hides the size-error snack after 5 seconds.
                    launchDefault {
                        delay(5.seconds)
                        updateState(domainReducer = HideSnack)
                    }
                }
                validateForm()
            }

            ActivatePassHolderAction.OnHideSuccessDialog -> {
                updateState(domainReducer = HideSuccessDialog)
            }

            ActivatePassHolderAction.OnHideDatePickerDialog -> {
                updateState(domainReducer = HideDatePickerDialog)
            }
            ActivatePassHolderAction.OnShowDatePickerDialog -> {
                updateState(domainReducer = ShowDatePickerDialog)
            }
            ActivatePassHolderAction.OnHideStateDialog -> {
                updateState(domainReducer = HideStatePickerDialog)
            }
            ActivatePassHolderAction.OnShowStateDialog -> {
                updateState(domainReducer = ShowStatePickerDialog)
            }
        }
    }
}
