/*
 * Drives the screen that activates a season pass: on start it looks up the home park code, loads
 * labels and country lists, fetches the pass holder by barcode and fills the form, then validates
 * it. Each field action from handleAction stores one value with its error message and then reruns
 * validateForm, which compares the form with the loaded customer and enables submit only when
 * something changed and every check passes. State changes go through updateState, using reducers
 * built by the private updateState overloads and the reducer classes called here.
 * submitPassHolderInfo sends the form, marks the stored ticket activated, publishes
 * OnPassActivated and shows the success dialog. A failed request shows an alert snack.
 */
package com.alretra.kmp.wallet.activatepass.presentation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.model.EditPassHolderInfo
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
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.core.utils.CountryConstants
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.OnPassActivated
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderState
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.ktor.toStatusCode
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.delay
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlin.time.Duration.Companion.seconds

/**
 * Gets its navigation Args and repositories through the constructor; holderInfo is the only
 * mutable field outside the base class's state, and it is written only when the ticket load
 * succeeds.
 */
@Immutable
class ActivatePassViewModel(
    val args: Args,
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    internal val stringResolver: StringResolver,
    private val dateTimeProvider: DateTimeProvider,
    val localCountryRepository: LocalCountryRepository,
    val eventBus: EventBus,
    private val errorHandler: ErrorHandler,
    val getHomeParkFimsCode: HomeParkFimsCode
) : SalientViewModel<ActivatePassHolderState, ActivatePassHolderAction, ViewEvent>() {

    init {
        // Runs in a background coroutine. A missing home park code ends it at once, so no labels
        // load, no ticket is fetched and the form is never validated.
        launchDefault {
            val fimsCode = getHomeParkFimsCode.findFimsCode()
                ?: return@launchDefault
            // The park code is kept in state because submitPassHolderInfo sends state.parkCode as
            // the site code.
            updateState(FieldUpdateAction(fimsCode, Field.ParkCode))

            // Order matters: validateForm needs the loaded customer.
            updateStrings()

            // Suspends until the ticket request returns, so on success holderInfo is set before
            // validateForm is queued.
            showTicketDetails(args.ticketDetailsDest, fimsCode)
            // Queued on the main thread behind the loaded holder's state update.
            launchOn(dispatcherProvider.mainImmediate) { validateForm() }
        }
    }

    private var holderInfo: EditPassHolderInfo? = null
    /**
     * Fetches the holder behind the barcode. On success it fills the form; otherwise it shows an
     * alert snack that clears itself after five seconds.
     */
    private suspend fun showTicketDetails(ticketId: String, parkCode: String) {
        // parkCode is the home park code init found; its state update from this background
        // coroutine reaches currentState only later.
        val response = walletRepository.getTicketByBarCode(ticketNumber = ticketId, parkCode = parkCode)

        when (response) {
            is ApiResponse.Failure.Error -> {
                // Throws IllegalArgumentException when the error payload is not an HttpResponse,
                // and no alert is set in that case.
                val httpResponse = response.payload as? HttpResponse
                    ?: throw IllegalArgumentException(
                        "You can access the `payload` only for the encapsulated ApiResponse.Failure.Error using the Response class."
                    )
                // For example, a 404 response becomes "API Error: 404".
                val message = "API Error: ${httpResponse.toStatusCode().code}"

                updateState { ActivatePassAlertAction(this@ActivatePassViewModel, message, 1)(this) }
                // Runs in its own coroutine so the five-second wait does not hold up
                // showTicketDetails. After the wait it clears whatever snack is showing.
                launchDefault {
                    delay(5.seconds)
                    updateState { copy(snackState = SnackState.None) }
                }
            }

            is ApiResponse.Failure.Exception -> {
                // Falls back to a fixed text when the exception carries no message.
                val errorMessage = response.message ?: "An unexpected error occurred"
                updateState { ActivatePassAlertAction(this@ActivatePassViewModel, errorMessage, 1)(this) }
                launchDefault {
                    delay(5.seconds)
                    updateState { copy(snackState = SnackState.None) }
                }
            }

            is ApiResponse.Success -> {
                val info = response.data
                // Kept for submitPassHolderInfo, which reads the barcode, contact choices and
                // global id from it.
                holderInfo = info
                // Birth date as epoch millis at start of day
                val timestamp = DateTimeUtils.parseDate(
                    "M/d/yyyy",
                    info.editPassHolderCustomer.birthDate
                )?.atStartOfDayIn(TimeZone.currentSystemDefault())
                    ?.toEpochMilliseconds() ?: 0L

                // Find the subdivision of the holder's country matching the holder's state
                val subdivisions = CountryConstants.getRegionsForCountry(info.editPassHolderCustomer.country)
                // state is null when the holder's state code is not among the subdivisions of the
                // holder's country.
                val state = subdivisions.find { it?.first == info.editPassHolderCustomer.state }

                // A birth date that fails to parse gives timestamp 0, and showTicketDetailsUpdate
                // then shows the raw text. validateForm falls back the same way, so an untouched
                // form is not counted as changed.
                updateState(
                    showTicketDetailsUpdate(
                        holderInfo = info,
                        timestamp = timestamp,
                        selectedStateObj = state
                    )
                )
            }
        }
    }

    /**
     * ticketDetailsDest is the barcode used for the lookup and the fallback barcode on submit.
     * ticketId names the stored ticket that is marked activated and is sent in OnPassActivated.
     */
    data class Args(
        val ticketDetailsDest: String,
        val ticketId: String
    )

    /**
     * Arguments are positional, so any change to ActivatePassHolderState's parameter order must be
     * mirrored here.
     */
    override fun createInitialState(): ActivatePassHolderState = ActivatePassHolderState(
        false, false, SnackState.None, "", null, "", null, "", null, "", null, "", null, "", "", null, "", null, "",
        "", null, "", false, emptyList(), emptyMap(), null, Pair("", ""), "", SnackState.None, "", "", false, "",
        null, false, "", "", emptyList(), false, false, false, "",
    )

    /**
     * Recomputes only isSubmitEnabled from the current state. It sets no field errors; it only
     * reads the ones the field handlers already set.
     */
    private fun validateForm() {
        val state = currentState
        val info = state.editPassHolderCustomer
        val zipCode = state.zipCode
        val selectedState = state.selectedState
        val city = state.city
        val streetAddr = state.streetAddress
        val firstName = state.firstName
        val lastName = state.lastName
        val phone = state.phone

        /**
         * Without a loaded customer there is nothing to compare against. The general error alert
         * shows, and submit keeps its previous enabled value.
         */
        if (info == null) {
            updateState {
                copy(
                    snackState = SnackState.Alert(
                        stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                        stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL),
                    )
                )
            }
            return
        }

        /**
         * Built the same way showTicketDetailsUpdate fills streetAddress, so an untouched address
         * compares equal. For example, "12 Main St" and " Apt 4" give "12 Main St Apt 4".
         */
        val joinedAddress = listOf(info.address1.trim(), info.address2.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" ")

        /**
         * Formats the loaded date as the form shows it, e.g. "1/5/1990" becomes "Jan 05, 1990". An
         * unparseable or zero value falls back to the raw text.
         */
        val loadedBirthDate = DateTimeUtils.parseDate("M/d/yyyy", info.birthDate)
            ?.atStartOfDayIn(TimeZone.currentSystemDefault())
            ?.toEpochMilliseconds()
            ?.takeIf { it != 0L }
            ?.let { formatTimestamp(it, "MMM dd, yyyy") } ?: info.birthDate

        /**
         * Any edited field, or a captured image, counts as a change. Setting every field back to
         * its loaded value makes the form clean again unless an image was captured.
         */
        val isDirty =
            lastName != info.lastName ||
                    firstName != info.firstName ||
                    state.birthDate != loadedBirthDate ||
                    state.email != info.email ||
                    state.countryCode != info.country ||
                    phone != info.phone ||
                    streetAddr != joinedAddress ||
                    city != info.city ||
                    selectedState.first != info.state ||
                    zipCode != info.zip ||
                    state.imageCaptured

        /**
         * An empty phone is allowed; any other phone must match the dial code of the selected
         * country.
         */
        val isPhoneValid = phone.isBlank() || isValidPhoneNumber(phone, state.getDialCode())
        /**
         * Email, phone and birth date are not required here. The state counts as filled only when
         * its code is non-blank.
         */
        val isRequiredFieldsFilled =
            (firstName.isNotBlank() && lastName.isNotBlank() && streetAddr.isNotBlank() && city.isNotBlank() && zipCode.isNotBlank() && selectedState.first.isNotBlank())

        /**
         * True only when no per-field error message is set, so email and birth date errors can
         * still block submit.
         */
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

        /**
         * The inner call builds the reducer from the four-flag overload and the outer call applies
         * it; submit is enabled only when all four flags are true.
         */
        updateState(
            updateState(
                isDirty = isDirty,
                isPhoneValid = isPhoneValid,
                isRequiredFieldsFilled = isRequiredFieldsFilled,
                isFormValid = isFormValid
            )
        )
    }

    /**
     * Every field action stores its value and error, then calls validateForm, so isSubmitEnabled
     * follows each edit. Dialog toggles skip validation.
     */
    fun handleAction(action: ActivatePassHolderAction) {
        when (action) {
            is ActivatePassHolderAction.OnEditPassSubmit -> {
                // Clears any earlier snack, then runs the request off the main thread.
                updateState { copy(snackState = SnackState.None) }
                launchDefault { submitPassHolderInfo() }
            }

            is ActivatePassHolderAction.OnCityEntered -> {
                // A blank city gets the empty-input error.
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
                // Sets the country first, then rechecks the stored phone against currentState's
                // dial code, because the valid phone format depends on the country.
                updateState(FieldUpdateAction(action.countryCode, Field.CountryCode))
                val isPhoneValid = currentState.phone.isBlank() || isValidPhoneNumber(
                    currentState.phone,
                    currentState.getDialCode()
                )
                // Writes the country again together with the phone error computed above.
                updateState(
                    updateState(
                        isPhoneValid = isPhoneValid,
                        countryCode = action.countryCode
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnDateOfBirthEntered -> {
                // A zero value means no date and clears both strings. Otherwise a chosen day shows
                // as e.g. "Jan 05, 1990" and is sent as "1990-01-05"; any earlier birth date error
                // is dropped.
                val dob = if (action.value != 0L) formatTimestamp(action.value, "MMM dd, yyyy") else ""
                val time = if (action.value != 0L) formatTimestamp(action.value, "yyyy-MM-dd") else ""
                updateState(updateState(dob, time))
                validateForm()
            }

            is ActivatePassHolderAction.OnEmailEntered -> {
                // Checked on every entry; the invalid-email message appears whenever isValidEmail
                // returns false.
                val isValid = action.value.isValidEmail()
                updateState(updateState(value = action.value, isValid = isValid, inputField = Field.Email))
                validateForm()
            }

            is ActivatePassHolderAction.OnFirstNameEntered -> {
                updateState(
                    updateState(
                        value = action.value,
                        isValid = action.value.isNotBlank(),
                        inputField = Field.FirstName
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnLastNameEntered -> {
                updateState(
                    updateState(
                        value = action.value,
                        isValid = action.value.isNotBlank(),
                        inputField = Field.LastName
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnMobileNumberEntered -> {
                // A blank phone clears the error, matching validateForm, where a blank phone
                // counts as valid.
                val isPhoneValid =
                    if (action.value.isNotBlank()) isValidPhoneNumber(action.value, currentState.getDialCode()) else true
                updateState(updateState(value = action.value, isValid = isPhoneValid, inputField = Field.Phone))
                validateForm()
            }

            is ActivatePassHolderAction.OnStateEntered -> {
                // No error message is kept for the state; completeness is checked in validateForm
                // through selectedState.
                updateState(FieldUpdateAction(action.value, Field.State))
                validateForm()
            }

            is ActivatePassHolderAction.OnStreetAddressEntered -> {
                updateState(
                    updateState(
                        value = action.value,
                        isValid = action.value.isNotBlank(),
                        inputField = Field.StreetAddress
                    )
                )
                validateForm()
            }

            is ActivatePassHolderAction.OnZipCodeEntered -> {
                // Checked against the country current at entry time; a later country change does
                // not recheck the zip.
                val isZipCodeValid = action.value.isNotBlank() &&
                        action.value.isValidPostalCode(currentState.countryCode)
                updateState(updateState(value = action.value, isValid = isZipCodeValid, inputField = Field.ZipCode))
                validateForm()
            }

            is ActivatePassHolderAction.OnImageCaptured -> {
                val base64String = action.base64String
                // An empty capture goes through its own reducer and returns before validateForm
                // runs.
                if (base64String.isEmpty()) {
                    updateState { ActivatePassStateReducer(this@ActivatePassViewModel, 1)(this) }
                    return
                }
                // Drops a leading data URL prefix up to "base64," and removes line breaks, so only
                // encoded characters are counted.
                val cleaned = base64String.substringAfter("base64,", base64String).trim()
                    .replace("\n", "")
                    .replace("\r", "")
                // Decoded size is the character count minus '=' padding, times 3/4. For example, 8
                // characters with one '=' give 7*3/4 = 5 bytes. The Long math keeps large strings
                // from overflowing Int.
                val padding = cleaned.count { it == '=' }
                // Image payload limited to 5 MB (5242880 bytes)
                if ((cleaned.length - padding) * 3L / 4L <= 5242880L) {
                    // Stores the string as received, prefix and line breaks included; the cleaned
                    // copy serves only the size check.
                    updateState(FieldUpdateAction(base64String, Field.Image))
                } else {
                    updateState { ActivatePassStateReducer(this@ActivatePassViewModel, 2)(this) }
                    // Clears the oversized-image snack after five seconds.
                    launchDefault {
                        delay(5.seconds)
                        updateState { copy(snackState = SnackState.None) }
                    }
                }
                validateForm()
            }

            ActivatePassHolderAction.OnHideSuccessDialog -> {
                updateState { copy(showSuccessDialog = false) }
            }

            ActivatePassHolderAction.OnHideDatePickerDialog -> {
                updateState { copy(showDatePickerDialog = false) }
            }
            ActivatePassHolderAction.OnShowDatePickerDialog -> {
                updateState { copy(showDatePickerDialog = true) }
            }
            ActivatePassHolderAction.OnHideStateDialog -> {
                updateState { copy(showStatesDialog = false) }
            }
            ActivatePassHolderAction.OnShowStateDialog -> {
                updateState { copy(showStatesDialog = true) }
            }
        }
    }

    // The screen's labels and country lists.
    private fun updateStrings() {
        updateState { ActivatePassStateReducer(this@ActivatePassViewModel, 3)(this) }
        updateState { ActivatePassStateReducer(this@ActivatePassViewModel, 4)(this) }
    }

    // Fills the form from the loaded holder; the birth date shows as e.g. "Jan 05, 1990".
    private fun showTicketDetailsUpdate(
        holderInfo: EditPassHolderInfo,
        timestamp: Long,
        selectedStateObj: Pair<String, String>?,
    ): ActivatePassHolderState.(ActivatePassHolderState) -> ActivatePassHolderState = {
        val customer = holderInfo.editPassHolderCustomer
        copy(
            isLoading = false,
            editPassHolderCustomer = customer,
            firstName = customer.firstName,
            lastName = customer.lastName,
            email = customer.email,
            phone = customer.phone,
            birthDate = if (timestamp != 0L) formatTimestamp(timestamp, "MMM dd, yyyy") else customer.birthDate,
            birthDateApi = if (timestamp != 0L) formatTimestamp(timestamp, "yyyy-MM-dd") else customer.birthDate,
            streetAddress = listOf(customer.address1.trim(), customer.address2.trim()).filter { it.isNotEmpty() }.joinToString(" "),
            city = customer.city,
            zipCode = customer.zip,
            countryCode = customer.country,
            selectedState = selectedStateObj ?: Pair("", ""),
            state = selectedStateObj?.first.orEmpty(),
        )
    }

    // A text field's value and, unless valid, its error message.
    private fun updateState(
        value: String,
        isValid: Boolean,
        inputField: Field,
    ): ActivatePassHolderState.(ActivatePassHolderState) -> ActivatePassHolderState = {
        fun error(key: String) = if (isValid) null else stringResolver.resolve(key)
        when (inputField) {
            // Each field pairs with its own error text, which is resolved only when the value is
            // invalid.
            Field.FirstName -> copy(firstName = value, firstNameError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            Field.LastName -> copy(lastName = value, lastNameError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            Field.Email -> copy(email = value, emailError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL))
            Field.Phone -> copy(phone = value, phoneError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE))
            Field.StreetAddress -> copy(streetAddress = value, streetAddressError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            Field.City -> copy(city = value, cityError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            // An invalid zip format also shows the empty-input message.
            Field.ZipCode -> copy(zipCode = value, zipCodeError = error(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            else -> this
        }
    }

    // The birth date as shown and as sent.
    private fun updateState(
        birthDate: String,
        birthDateApi: String,
    ): ActivatePassHolderState.(ActivatePassHolderState) -> ActivatePassHolderState = {
        copy(birthDate = birthDate, birthDateApi = birthDateApi, birthDateError = null)
    }

    // The phone's error after a country change.
    private fun updateState(
        isPhoneValid: Boolean,
        countryCode: String,
    ): ActivatePassHolderState.(ActivatePassHolderState) -> ActivatePassHolderState = {
        copy(
            countryCode = countryCode,
            phoneError = if (isPhoneValid) null else stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE),
        )
    }

    // Submit is enabled only for a changed, valid and complete form.
    private fun updateState(
        isDirty: Boolean,
        isPhoneValid: Boolean,
        isRequiredFieldsFilled: Boolean,
        isFormValid: Boolean,
    ): ActivatePassHolderState.(ActivatePassHolderState) -> ActivatePassHolderState = {
        copy(isSubmitEnabled = isDirty && isPhoneValid && isRequiredFieldsFilled && isFormValid)
    }

    /**
     * Sends the holder's details and photo; once the pass is activated the stored ticket is marked
     * activated, the other screens hear of it and the success dialog shows. A refusal shows the
     * server's message with a retry.
     */
    private suspend fun submitPassHolderInfo() {
        // Sets the spinner before reading currentState. The request then sends the form snapshot
        // taken on the next line.
        updateState { copy(isSubmitLoading = true) }
        val state = currentState
        val info = holderInfo
        // Prefers the barcode from the loaded holder and falls back to the navigation barcode when
        // none was loaded.
        val barcode = info?.barcode ?: args.ticketDetailsDest
        // The joined street address goes in address1 and address2 is sent empty. Contact choices
        // come from the loaded customer and default to false without one. The photo is named after
        // the barcode, e.g. "<barcode>.jpg".
        val response = walletRepository.activateSeasonPass(
            siteCode = state.parkCode,
            barcode = barcode,
            firstName = state.firstName,
            lastName = state.lastName,
            birthDate = state.birthDateApi,
            address1 = state.streetAddress,
            address2 = "",
            city = state.city,
            state = state.selectedState.first,
            zip = state.zipCode,
            country = state.countryCode,
            profileCode = "",
            phone = state.phone,
            email = state.email,
            allowPhoneContact = info?.editPassHolderCustomer?.allowTextContact ?: false,
            allowEmailContact = info?.editPassHolderCustomer?.allowEmailContact ?: false,
            ticketBarcodeGlobalId = info?.ticketBarcodeGlobalId.orEmpty(),
            filename = "$barcode.jpg",
            image = state.imageBase64String,
        )
        when (response) {
            is ApiResponse.Success -> {
                // Marks the stored ticket with "true" before OnPassActivated is published with the
                // barcode, ticket id, and first and last name joined by a space. The success
                // dialog shows after that.
                walletRepository.updateSeasonPass(args.ticketId, "true")
                eventBus.publish(OnPassActivated(barcode, args.ticketId, "${state.firstName} ${state.lastName}"))
                updateState { copy(isSubmitLoading = false, showSuccessDialog = true) }
            }

            is ApiResponse.Failure -> {
                // Every failure type, error or exception, shows the message from the response
                // through the alert action.
                updateState { ActivatePassAlertAction(this@ActivatePassViewModel, response.message(), 0)(this) }
            }
        }
    }
}
