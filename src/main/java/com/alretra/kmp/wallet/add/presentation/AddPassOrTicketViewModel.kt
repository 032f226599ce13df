/*
 * Drives a screen for adding passes or tickets to a wallet, either by scanned or typed barcode or
 * by looking up a customer's passes. UI events arrive through onAction, which mostly flips popup
 * and field flags in state and launches repository work for submits. A barcode goes through
 * addBarCode, then checkTicketInfoAndProceed, then either a last-name dialog or
 * proceedWithAddBarcode, which sends the transfer request. The private fields pendingBarcode and
 * verificationLastName carry the barcode and its expected last name from the ticket-info check to
 * the later verification submit. Park code and park id, loaded once at construction, are read from
 * state by every repository request at the moment it is made.
 */
package com.alretra.kmp.wallet.add.presentation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.delay
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * stringResolver is internal rather than private, so other code in the module can resolve strings
 * through this view model.
 */
@Immutable
internal class AddPassOrTicketViewModel(
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    internal val stringResolver: StringResolver,
    private val dateTimeProvider: DateTimeProvider,
    private val errorHandler: ErrorHandler,
    private val authTokenProvider: AuthTokenProvider,
    private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<AddPassOrTicketState, AddPassOrTicketAction, ViewEvent>() {

    /**
     * The home park load is launched asynchronously, so a request made before it finishes reads
     * whatever park code and id the state holds at that moment.
     */
    init {
        getHomePark()
        // minimumAgeMillis is fixed to the construction instant, so any birth date later than that
        // moment fails the age checks; a date picked for tomorrow, for example, is rejected.
        updateState { it.copy(minimumAgeMillis = dateTimeProvider.now().toEpochMilliseconds()) }
    }

    /**
     * Set by addBarCode once a barcode passes the duplicate check, and read back when the
     * last-name verification is submitted.
     */
    private var pendingBarcode: String? = null
    /**
     * Expected last name taken from ticket info of an activated season pass; the state field of
     * the same name holds what the user types instead.
     */
    private var verificationLastName: String? = null
    /**
     * Set when an add request starts while the loader is already shown.
     */
    private var hasPendingSubmit: Boolean = false
    override fun createInitialState(): AddPassOrTicketState = AddPassOrTicketState.empty()

    fun onAction(action: AddPassOrTicketAction) {
        when (action) {
            is AddPassOrTicketAction.OnBarCodeScanned -> {
                // The loader is raised before the duplicate check so it covers the local lookup
                // and the ticket-info request.
                updateState { it.copy(isLoading = true) }
                addBarCode(action.barCode)
            }

            is AddPassOrTicketAction.OnSubmit -> {
                updateState { state ->
                    state.copy(
                        isLoading = true,
                        error = SnackState.None
                    )
                }
                // A typed pass number follows the same duplicate check and ticket-info path as a
                // scanned barcode; any previous error snack is cleared first.
                addBarCode(action.passNumber)
            }

            //Enter pass or ticket number.
            is AddPassOrTicketAction.OnEnterPassOrTicketNumber -> {
                updateState { it.copy(showPassOrTicketNumberPopup = true) }
            }

            is AddPassOrTicketAction.OnEnterPassOrTicketNumberDismiss -> {
                updateState { it.copy(showPassOrTicketNumberPopup = false) }
            }

            //Pass look up
            is AddPassOrTicketAction.OnPassIdLookUpDismiss -> {
                updateState { it.copy(showPassIdLookUpPopup = false) }
            }

            is AddPassOrTicketAction.OnPassIdLookUpErrorPopUpDismiss -> {
                updateState { it.copy(showFailurePopUp = false) }
            }

            is AddPassOrTicketAction.OnPassIdLookUp -> {
                updateState { it.copy(showPassIdLookUpPopup = true) }
            }

            is AddPassOrTicketAction.OnHowToFind -> {
                updateState { it.copy(showHowToFindPopup = true) }
            }

            is AddPassOrTicketAction.OnHowToFindDismiss -> {
                updateState { it.copy(showHowToFindPopup = false) }
            }

            is AddPassOrTicketAction.OnPassIdLookUpSubmit -> {
                // Validate inputs before looking up the pass
                val email = action.email
                val birthDate = action.birthDate

                // Both checks fail together on a bad email, because ageValid requires
                // isEmailValid; a birth date equal to minimumAgeMillis still passes here.
                val isEmailValid = email.isNotEmpty() && email.isValidEmail()
                val ageValid = isEmailValid && birthDate <= currentState.minimumAgeMillis

                if (!isEmailValid || !ageValid) {
                    // Invalid input shows no field errors; it swaps the lookup popup for the
                    // fail-case popup.
                    launchDefault { searchCustomerPassLookupInvalid() }
                    return
                }
                launchDefault { searchCustomerPassLookup(email, birthDate) }
            }

            is AddPassOrTicketAction.OnShowDatePicker -> {
                updateState { it.copy(shouldShowDatePicker = true) }
            }

            //Failed Pass look up
            is AddPassOrTicketAction.OnPassLookUpFailCaseDismiss -> {
                updateState { it.copy(showPassLookUpFailCasePopUp = false) }
            }

            is AddPassOrTicketAction.OnPassLookUpFailCaseTryAgain -> {
                // Try again only closes the failure popup; the fail-case form is not reopened
                // here.
                updateState {
                    it.copy(
                        showFailurePopUp = false
                    )

                }
            }

            is AddPassOrTicketAction.OnPassLookUpFailCaseSubmit -> {
                val firstName = action.firstName
                val lastName = action.lastName
                val birthDate = action.birthDate

                val isNameValid = firstName.isNotEmpty() && lastName.isNotEmpty()
                // The fail-case form checks the birth date against the current time at submit, not
                // against minimumAgeMillis.
                val isDateValid = isNameValid && birthDate <= dateTimeProvider.now().toEpochMilliseconds()

                if (!isNameValid || !isDateValid) {
                    launchDefault { searchCustomerFailCasePassLookupInvalid() }
                } else {
                    // The form is closed and the loader raised before the search is launched, so
                    // the loader is visible for the whole request.
                    updateState {
                        it.copy(
                            showPassLookUpFailCasePopUp = false,
                            isLoading = true
                        )

                    }
                    launchDefault {
                        searchCustomerFailCasePassLookup(
                            birthDate,
                            firstName,
                            lastName
                        )
                    }
                }
            }

            is AddPassOrTicketAction.OnBirthDateEntered -> {
                val birthdate = action.birthDate

                // For birthDate 86400000 the UTC date is 2 January 1970, which is shown as
                // 01/02/1970.
                updateState {
                    // Strictly earlier than minimumAgeMillis counts as valid, so a value equal to
                    // it gets the minimum-age error.
                    val isBirthDateValid = birthdate < it.minimumAgeMillis
                    val birthDateErrorMessage =
                        if (!isBirthDateValid) stringResolver.resolve("validation_pass_or_ticket_not_minimum_age") else null
                    // The picker's day (UTC midnight) is shown as MM/dd/yyyy, which the form reads back on submit.
                    val shown = DateTimeUtils.dateFormatTime.format(Instant.fromEpochMilliseconds(birthdate).toLocalDateTime(TimeZone.UTC).date)
                    it.copy(birthDate = shown, birthDateError = birthDateErrorMessage)
                }
            }

            is AddPassOrTicketAction.OnEmailEntered -> {
                val email = action.email
                // The typed email is stored even when invalid, so the field keeps showing what was
                // entered alongside the alert.
                val isEmailValid = email.isValidEmail()

                updateState {
                    val emailErrorMessage =
                        if (!isEmailValid) stringResolver.resolve("welcome_login_email_alert") else null
                    it.copy(email = email, emailError = emailErrorMessage)
                }
            }

            is AddPassOrTicketAction.OnFirstNameEntered -> {
                val firstName = action.firstName
                // Only emptiness is checked, so a name made of spaces counts as filled.
                val isFirstNameValid = firstName.isNotEmpty()
                updateState {
                    val firstNameErrorMessage = if (!isFirstNameValid) stringResolver.resolve("wallet_validation_required") else null
                    it.copy(firstName = firstName, firstNameError = firstNameErrorMessage)
                }
            }

            is AddPassOrTicketAction.OnLastNameEntered -> {
                val lastName = action.lastName
                val isLastNameValid = lastName.isNotEmpty()
                updateState {
                    val lastNameErrorMessage = if (!isLastNameValid) stringResolver.resolve("wallet_validation_required") else null
                    it.copy(lastName = lastName, lastNameError = lastNameErrorMessage)
                }
            }

            is AddPassOrTicketAction.OnResetBarcode -> {
                // Only the barcode field is cleared; pendingBarcode keeps its value.
                updateState {
                    it.copy(
                        barCode = ""
                    )
                }
            }

            // Selecting a customer barcode does not change the state.
            is AddPassOrTicketAction.OnCustomerBarCodeSelected -> Unit

            is AddPassOrTicketAction.OnTicketSelected -> {
                // Every entry whose barcode matches is toggled, so duplicate barcodes in the list
                // flip together; isSelectAll is then recomputed by changeSelectionState.
                updateState { state ->
                    state.copy(
                        isSelectAll = false,
                        passLookupList = state.passLookupList.map {
                            if (it.barcode == action.barcode) it.copy(isSelected = !it.isSelected) else it
                        }
                    )
                }
                changeSelectionState()
            }

            is AddPassOrTicketAction.OnAllTicketsSelected -> {
                // Select-all toggles: when every entry is already selected it clears all,
                // otherwise it selects all; with 2 of 3 selected the result is all 3 selected.
                updateState { state ->
                    val currentlySelected = state.passLookupList.count { it.isSelected }
                    // With an empty list, 0 selected equals 0 total, so the toggle chooses
                    // NoSelection and isSelectAll stays false.
                    val totalAvailable = state.passLookupList.size
                    val newState = if (currentlySelected == totalAvailable) {
                        TicketSelectionState.NoSelection
                    } else {
                        TicketSelectionState.AllSelection
                    }
                    state.copy(isSelectAll = newState == TicketSelectionState.AllSelection)
                }
                // This second update must follow the first, because it copies the isSelectAll
                // value the first one just wrote onto every entry.
                updateState { state ->
                    state.copy(
                        passLookupList = state.passLookupList.map {
                            it.copy(isSelected = state.isSelectAll)
                        }
                    )
                }
                changeSelectionState()
            }

            is AddPassOrTicketAction.OnSubmitAddPass -> {
                val barcodes = currentState.passLookupList
                    .filter { it.isSelected }
                    .map { it.barcode }

                // The selected barcodes are used only for this emptiness check. An empty selection
                // leaves the state untouched; otherwise ownership is verified before they are added.
                if (barcodes.isNotEmpty()) {
                    // allowVerifyPopup lets the UI show the verification step; no repository
                    // request is made here.
                    updateState { it.copy(isLoading = true, error = SnackState.None, allowVerifyPopup = true) }
                }
            }

            is AddPassOrTicketAction.OnTicketSelectDismiss -> {
                // Reset selections and close the pass list and the verification popup.
                updateState { state ->
                    state.copy(
                        error = SnackState.None,
                        isLoading = false,
                        showCustomerSearchBarcode = false,
                        allowVerifyPopup = false,
                        isSelectAll = false,
                        passLookupList = state.passLookupList.map { it.copy(isSelected = false) }
                    )
                }
            }

            is AddPassOrTicketAction.OnSubmitPassReset -> {
                // Clears the error snack and loader without touching selections or popups.
                updateState { it.copy(error = SnackState.None, isLoading = false) }
            }

            is AddPassOrTicketAction.OnTryAgain -> {
                updateState { it.copy(error = SnackState.None, isLoading = false) }
            }

            is AddPassOrTicketAction.OnLastNameVerificationDialogDismiss -> {
                // The typed name and its error are cleared, but pendingBarcode is kept, so a later
                // verified submit would still add it.
                updateState {
                    it.copy(
                        showLastNameVerificationDialog = false,
                        verificationLastName = "",
                        verificationLastNameError = null,
                        isLoading = false
                    )
                }
            }

            is AddPassOrTicketAction.OnVerificationLastNameEntered -> {
                val lastName = action.lastName
                updateState {
                    it.copy(verificationLastName = lastName)
                }
            }

            is AddPassOrTicketAction.OnSubmitLastNameVerification -> {
                // Both sides are trimmed and compared ignoring case, so " smith " matches a stored
                // "Smith".
                val candidate = currentState.verificationLastName.trim()
                val expected = verificationLastName?.trim()

                // An empty entry, a missing expected name or a mismatch each shows its own field
                // error and keeps the dialog open.
                if (candidate.isEmpty()) {
                    updateState { it.copy(verificationLastNameError = stringResolver.resolve("wallet_pass_or_ticket_verification_last_name_required")) }
                } else if (expected == null || !candidate.equals(expected, ignoreCase = true)) {
                    updateState { it.copy(verificationLastNameError = stringResolver.resolve("wallet_pass_or_ticket_verification_last_name_not_match")) }
                } else {
                    val barcode = pendingBarcode
                    // Without a pending barcode a correct name does nothing.
                    if (barcode != null) {
                        // This hides the last-name dialog shown for activated season passes before
                        // the add request starts.
                        updateState { it.copy(showLastNameVerificationDialog = false, verificationLastNameError = null, isLoading = true) }
                        proceedWithAddBarcode(barcode)
                    }
                }
            }
        }
    }

    /**
     * Missing park code or home park become empty strings rather than null.
     */
    private fun getHomePark() {
        launchDefault {
            val parkCode = getHomeParkFimsCode.findFimsCode().orEmpty()
            val parkId = parkRepository.getHomeParkNonFlow()?.parkId.orEmpty()
            updateState { it.copy(parkCode = parkCode, parkId = parkId) }
        }
    }

    // Rejects a barcode that is already stored locally, otherwise checks its ticket info.
    private fun addBarCode(barcode: String) {
        launchDefault {
            // The lookup uses the uppercased barcode and the stored barcode must equal it exactly;
            // scanning "ab12" is rejected when "AB12" is already stored.
            val existingTicket = walletRepository.getLocalTicketByBarCode(barcode.uppercase())

            if (existingTicket != null && existingTicket.barcode == barcode.uppercase()) {
                updateState { state ->
                    state.copy(
                        isBarcodeAddedSuccess = false,
                        isLoading = false,
                        error = SnackState.Alert(message = stringResolver.resolve("wallet_barcode_already_added"))
                    )
                }
                // The duplicate alert is cleared after five seconds.
                dismissSnackState(5000L)
                return@launchDefault
            }

            // Stored before the ticket-info request so a later last-name verification can add this
            // barcode.
            pendingBarcode = barcode
            checkTicketInfoAndProceed(barcode)
        }
    }

    // Activated season passes need a last name verification before the barcode is added.
    private fun checkTicketInfoAndProceed(barcode: String) {
        launchDefault {
            // The park code is read at call time, so it is empty if the home park has not loaded
            // yet.
            val response = walletRepository.getTicketInfo(currentState.parkCode, barcode)
            if (response is ApiResponse.Success) {
                val ticketInfo = response.data
                // Only a pass that is both a season pass and activated needs the last-name dialog;
                // the loader stays on while the dialog is open.
                if (ticketInfo.isSeasonPass && ticketInfo.isActivated) {
                    updateState {
                        it.copy(showLastNameVerificationDialog = true)
                    }
                    verificationLastName = ticketInfo.lastName
                } else {
                    proceedWithAddBarcode(barcode)
                }
            }
            // The three response kinds are checked separately; an HTTP error message is wrapped in
            // an Exception so formatError handles both failure kinds the same way.
            if (response is ApiResponse.Failure.Error) {
                val message = errorHandler.formatError(Exception(response.message()))
                updateState { it.copy(isLoading = false, error = SnackState.Alert(message = message)) }
            }
            if (response is ApiResponse.Failure.Exception) {
                val message = errorHandler.formatError(response.throwable)
                updateState { it.copy(isLoading = false, error = SnackState.Alert(message = message)) }
            }
        }
    }

    /**
     * Derives the select-all checkbox and the add button from the selected count in the list.
     */
    private fun changeSelectionState() {
        updateState { state ->
            val currentList = state.passLookupList
            val selectedSize = currentList.count { it.isSelected }
            val totalSize = currentList.size

            // The zero branch is checked first, so an empty list gives NoSelection even though 0
            // also equals totalSize; with 3 entries, 3 selected is all and 1 is partial.
            val finalSelectionState = when (selectedSize) {
                0 -> TicketSelectionState.NoSelection
                totalSize -> TicketSelectionState.AllSelection
                else -> TicketSelectionState.PartialSelection
            }

            state.copy(
                isSelectAll = finalSelectionState == TicketSelectionState.AllSelection,
                isSelectAllEnabled = totalSize > 0,
                isAddPassEnabled = finalSelectionState != TicketSelectionState.NoSelection,
            )
        }
    }

    private suspend fun searchCustomerPassLookup(email: String, birthDate: Long) {
        updateState {
            it.copy(
                isLoading = true
            )
        }
        // The birth date is sent as a year-month-day string built from the epoch millis.
        val response = walletRepository.searchPassLookup(
            email,
            DateTimeUtils.formatEpochDate(birthDate, DateTimeUtils.dateFormatYmd),
            currentState.parkCode,
        )
        if (response is ApiResponse.Success) {
            val result = response.data
            // The found passes are listed for picking; those already stored are enabled.
            val reducer = SearchCustomerSelectionReducer(result, walletRepository.getAllBarcodes())
            // The lookup popup is closed on success, after the reducer has applied the search
            // result.
            updateState {
                reducer(it).copy(
                    showPassIdLookUpPopup = false,
                )
            }
        }
        // On failure the loader is cleared while the lookup popup stays open, so the user can
        // correct input and retry.
        if (response is ApiResponse.Failure.Error) {
            val message = response.message()
            updateState { it.copy(error = SnackState.Alert(message = errorHandler.formatError(Exception(message))), isLoading = false) }
        }
        if (response is ApiResponse.Failure.Exception) {
            val error = response.throwable
            updateState { it.copy(error = SnackState.Alert(message = errorHandler.formatError(error)), isLoading = false) }
        }
    }

    private fun searchCustomerPassLookupInvalid() {
        // Show mismatch popup if inputs are invalid
        updateState { it.copy(showPassLookUpFailCasePopUp = true, showPassIdLookUpPopup = false) }
    }

    private suspend fun searchCustomerFailCasePassLookup(
        birthDate: Long,
        firstName: String,
        lastName: String
    ) {
        // The repository takes the last name before the first name, unlike this function's own
        // parameter order.
        val response = walletRepository.searchPassLookupFailCase(
            DateTimeUtils.formatEpochDate(birthDate, DateTimeUtils.dateFormatYmd),
            lastName,
            firstName,
            currentState.parkCode,
        )
        if (response is ApiResponse.Success) {
            val result = response.data
            // The result replaces passLookupList as returned, without the already-stored check the
            // first search uses, and the select-all flags are not recomputed here.
            updateState {
                it.copy(
                    isLoading = false,
                    passLookupList = result,
                    showFailurePopUp = false,
                    showCustomerSearchBarcode = true,
                )
            }
        }
        if (response is ApiResponse.Failure.Error) {
            val message = response.message()
            // Failures also close the failure popup, so only the error snack remains.
            updateState { it.copy(showFailurePopUp = false, error = SnackState.Alert(message = errorHandler.formatError(Exception(message))), isLoading = false) }
        }
        if (response is ApiResponse.Failure.Exception) {
            val error = response.throwable
            updateState { it.copy(showFailurePopUp = false, error = SnackState.Alert(message = errorHandler.formatError(error)), isLoading = false) }
        }
    }

    private fun searchCustomerFailCasePassLookupInvalid() {
        // Invalid fail-case input closes the form and shows the failure popup instead.
        updateState { it.copy(showPassLookUpFailCasePopUp = false, showFailurePopUp = true) }
    }

    private fun proceedWithAddBarcode(barcode: String) {
        launchDefault {
            // A manual submit arrives with the loader already shown.
            if (currentState.isLoading) hasPendingSubmit = true
            updateState {
                it.copy(
                    isLoading = true,
                    error = SnackState.None,
                )
            }
            // The transfer request sends a single-element list holding just this barcode.
            val result = walletRepository.transferItems(
                listOf(barcode),
                currentState.parkCode,
                currentState.parkId,
            )
            if (result is ApiResponse.Success) {
                // Success raises isBarcodeAddedSuccess for the UI; the flag is cleared again by
                // addBarCode's duplicate path or resetAfterDelay.
                updateState { it.copy(isLoading = false, isBarcodeAddedSuccess = true) }
            }
            if (result is ApiResponse.Failure.Error) {
                val message = result.message()
                updateState { it.copy(isLoading = false, error = SnackState.Alert(message = errorHandler.formatError(Exception(message)))) }
            }
            if (result is ApiResponse.Failure.Exception) {
                val error = result.throwable
                updateState { it.copy(isLoading = false, error = SnackState.Alert(message = errorHandler.formatError(error))) }
            }
        }
    }

    companion object

    // Dismiss snack message after the given delay.
    internal fun dismissSnackState(delayMillis: Long) {
        // delayMillis is in milliseconds; addBarCode passes 5000 for five seconds.
        launchDefault {
            // The run clears whatever error is shown at that moment, once.
            delay(delayMillis)
            updateState { it.copy(error = SnackState.None) }
        }
    }

    private suspend fun resetAfterDelay() {
        // Success flag and loader are cleared immediately; the five-second delay comes after, so
        // it only holds back the calling coroutine.
        updateState { it.copy(isBarcodeAddedSuccess = false, isLoading = false) }
        delay(5000)
    }
}
