/*
 * Backs a dialog for editing the holder details of a scanned pass, keeping the form fields, their
 * errors and the customer record the form was loaded from in one state object. Opening the dialog
 * stores the barcode, looks up the home park code and fetches the ticket, then fills the form from
 * the returned customer. Each field input is validated and passed to EditPassHolderStateReducer,
 * after which updateFormValidity recomputes isSubmitEnabled by comparing the form with the loaded
 * record. Submitting sends the edited fields with the stored park code and barcode, so a ticket
 * must have loaded first, and failures show a snack that clears itself after five seconds.
 */
package com.alretra.kmp.wallet.manage.presentation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.isValidPostalCode
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.CountryConstants
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderState
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.delay

@Immutable
internal class EditPassHolderViewModel(
  private val walletRepository: DefaultWalletRepository,
  internal val stringResolver: StringResolver,
  private val dateTimeProvider: DateTimeProvider,
  private val localCountryCode: LocalCountryRepository,
  private val errorHandler: ErrorHandler,
  private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<EditPassHolderState, EditPassHolderAction, ViewEvent>() {

  /**
   * Runs once at construction on the default dispatcher: it turns submit off and hides the dialog,
   * although createInitialState starts with isSubmitEnabled true, then fills countryPhoneCodes
   * from LocalCountryRepository.
   */
  init {
    launchDefault {
      updateState {
        copy(
          isSubmitEnabled = false,
          snackState = SnackState.None,
          isVisible = false,
        )
      }
      updateState { copy(countryPhoneCodes = localCountryCode.getCountries()) }
    }
  }

  /**
   * Every text field starts empty and every error null; editPassHolderInfo stays null until
   * showTicketDetails succeeds.
   */
  override fun createInitialState(): EditPassHolderState = EditPassHolderState(
    isLoading = false,
    isSubmitLoading = false,
    snackState = SnackState.None,
    isVisible = false,
    firstName = "",
    lastName = "",
    email = "",
    emailError = null,
    phone = "",
    phoneError = null,
    birthDate = "",
    birthDateError = null,
    streetAddress = "",
    streetAddressError = null,
    city = "",
    cityError = null,
    state = "",
    zipCode = "",
    zipCodeError = null,
    countryCode = "",
    ticketBarCode = "",
    errorOnInputFields = false,
    isSubmitEnabled = true,
    countryCodes = emptyList(),
    countryPhoneCodes = emptyMap(),
    editPassHolderInfo = null,
    selectedState = Pair("", ""),
    dialCountryCodeList = emptyList(),
    parkCode = "",
  )

  fun onViewAction(action: EditPassHolderAction) = when (action) {
    is EditPassHolderAction.OnEditPassSubmit -> {
      // Loading is set before the coroutine starts so the UI reflects it at once;
      // submitPassHolderInfo clears it at its end whichever branch ran.
      updateState { copy(isLoading = true) }
      launchDefault { submitPassHolderInfo() }
    }

    is EditPassHolderAction.OnEmailEntered -> handleEmailInput(action.value)
    is EditPassHolderAction.OnFirstNameEntered -> updateState { copy(firstName = action.value) }
    is EditPassHolderAction.OnLastNameEntered -> updateState { copy(lastName = action.value) }
    is EditPassHolderAction.ShowEditPassDialog -> updateState {
      // The barcode is stored at once, and the ticket details load in a coroutine on the main
      // thread, where each state update lands at once.
      copy(ticketBarCode = action.barCode)
    }.also { launchOn(dispatcherProvider.mainImmediate) { showTicketDetails(action.barCode) } }

    is EditPassHolderAction.OnDateOfBirthEntered -> handleDobInput(action.value)
    is EditPassHolderAction.OnMobileNumberEntered -> handlePhoneInput(action.value)
    is EditPassHolderAction.OnCityEntered -> handleCityInput(action.value)
    is EditPassHolderAction.OnStreetAddressEntered -> handleStreetInput(action.value)
    is EditPassHolderAction.OnStateEntered -> handleStateInput(action.value)
    is EditPassHolderAction.OnZipCodeEntered -> handleZipcodeInput(action.value)
    // Only visibility changes; the fields and loaded record remain in state until a later ticket
    // load replaces them.
    EditPassHolderAction.HideEditPassDialog -> updateState { copy(isVisible = false) }
    is EditPassHolderAction.OnCountrySelected -> {
      // Choosing a different country clears the chosen region and state text, because regions come
      // per country from CountryConstants; choosing the same country again, e.g. US to US, keeps
      // them.
      if (action.countryCode != state.value.countryCode) {
        updateState {
          copy(
            selectedState = Pair("", ""),
            state = "",
            countryCode = "",
          )
        }
      }
      updateState {
        copy(
          countryCode = action.countryCode,
        )
      }
      // This reads currentState() after the country update, so the phone is checked against the
      // current dialCode. As in handlePhoneInput, a blank phone is allowed.
      val isPhoneNumberValid = currentState().phone.isBlank() || isValidPhoneNumber(currentState().phone, currentState().dialCode)
      // The phone validity just computed and the new country code are handed to
      // EditPassHolderStateReducer, which builds the next state from them.
      updateState { EditPassHolderStateReducer(isPhoneNumberValid, this@EditPassHolderViewModel, action.countryCode)(this) }
      updateFormValidity()
    }
  }

  /**
   * Only selectedState.first is compared and submitted; no error is set here, so a blank region
   * simply keeps submit off through mandatoryFieldsCheck.
   */
  private fun handleStateInput(stateCode: Pair<String, String>) {
    updateState { copy(selectedState = stateCode) }
    updateFormValidity()
  }

  private fun handleZipcodeInput(zipCode: String) {
    // A blank zip fails before the postal check, which uses the country selected at the moment of
    // typing.
    val isZipCodeValid = zipCode.isNotBlank() && (zipCode.isValidPostalCode(currentState().countryCode))
    updateState { EditPassHolderStateReducer(zipCode, isZipCodeValid, this@EditPassHolderViewModel, 5)(this) }
    updateFormValidity()
  }

  private fun handleStreetInput(streetAddressLine: String) {
    // Street and city only need to be non-blank to count as valid.
    val isStreetAddressValid = streetAddressLine.isNotBlank()
    updateState { EditPassHolderStateReducer(streetAddressLine, isStreetAddressValid, this@EditPassHolderViewModel, 4)(this) }
    updateFormValidity()
  }

  private fun handleCityInput(city: String) {
    val isCityValid = city.isNotBlank()
    updateState { EditPassHolderStateReducer(city, isCityValid, this@EditPassHolderViewModel, 3)(this) }
    updateFormValidity()
  }

  /**
   * The check uses the dialCode held in state at the moment of typing.
   */
  private fun handlePhoneInput(phoneNumber: String) {
    // A blank phone number is allowed
    val isPhoneNumberValid = if (phoneNumber.isBlank()) {
      true
    } else {
      isValidPhoneNumber(phoneNumber, currentState().dialCode)
    }
    updateState { EditPassHolderStateReducer(phoneNumber, isPhoneNumberValid, this@EditPassHolderViewModel, 1)(this) }
    updateFormValidity()
  }

  private fun handleDobInput(dob: Long) {
    // The timestamp is stored as month/day/year without leading zeros, e.g. 5 March 2001 becomes
    // 3/5/2001; no validation runs, so birthDateError is left as it was.
    updateState { copy(birthDate = formatTimestamp(dob, "M/d/yyyy")) }
    updateFormValidity()
  }

  private fun handleEmailInput(email: String) {
    // Unlike the phone, an empty email gets no exemption and goes through isValidEmail.
    val isEmailValid = email.isValidEmail()
    updateState { EditPassHolderStateReducer(email, isEmailValid, this@EditPassHolderViewModel, 0)(this) }
    updateFormValidity()
  }

  /**
   * All checks read one snapshot of state.value, and submit is enabled only when something differs
   * from the loaded record, the four mandatory fields are filled and no error is set.
   */
  private fun updateFormValidity() = with(state.value) {
    // Street address is compared with address1 and address2 joined by a space, as
    // showTicketDetails builds it, so an untouched field matches; with address1 1 Main St and an
    // empty address2 both sides are "1 Main St " with a trailing space.
    val changesExist = (
      (
        birthDate != editPassHolderInfo?.birthDate
          || email != editPassHolderInfo?.email
          || countryCode != editPassHolderInfo?.country
          || phone != editPassHolderInfo?.phone
          || streetAddress != editPassHolderInfo?.address1 + " " + editPassHolderInfo?.address2
          || city != editPassHolderInfo?.city
          || selectedState.first != editPassHolderInfo?.state
          || zipCode != editPassHolderInfo?.zip
        )
      )

    // Phone validity is recomputed from the current dialCode here rather than relying on
    // phoneError alone.
    val isPhoneNumberValid = phone.isBlank() || isValidPhoneNumber(phone, dialCode)
    val mandatoryFieldsCheck = streetAddress.isNotBlank() && city.isNotBlank() && zipCode.isNotBlank() && selectedState.first.isNotBlank()
    val errorFieldsCheck = emailError == null && birthDateError == null &&
      phoneError == null && streetAddressError == null &&
      cityError == null && zipCodeError == null

    updateState {
      copy(isSubmitEnabled = changesExist && isPhoneNumberValid && mandatoryFieldsCheck && errorFieldsCheck)
    }
  }

  /**
   * The dialog becomes visible before the fetch; if findFimsCode yields null nothing else runs, so
   * no request is made and isLoading is left unchanged.
   */
  private suspend fun showTicketDetails(barcode: String) {
    updateState { copy(isVisible = true) }
    getHomeParkFimsCode.findFimsCode()?.let { fimsCode ->
      updateState { copy(parkCode = fimsCode) }
      walletRepository.getTicketByBarCode(
        barcode,
        fimsCode,
      )
        .suspendOnSuccess {

          // Region and country are written first because the region lookup below reads
          // currentState().countryCode; an empty server country becomes US.
          updateState {
            copy(
              state = data.editPassHolderCustomer.state,
              countryCode = if (data.editPassHolderCustomer.country.isEmpty()) "US" else data.editPassHolderCustomer.country,
            )
          }
          // Finds the region pair whose first element equals the customer's state code; with no
          // match the selection falls back to an empty pair, which keeps submit off.
          val stateValue =
            CountryConstants.getRegionsForCountry(currentState().countryCode).find { it?.first == data.editPassHolderCustomer.state }
          updateState {
            copy(
              isLoading = false,
              firstName = data.editPassHolderCustomer.firstName,
              lastName = data.editPassHolderCustomer.lastName,
              email = data.editPassHolderCustomer.email,
              phone = data.editPassHolderCustomer.phone,
              birthDate = data.editPassHolderCustomer.birthDate,
              city = data.editPassHolderCustomer.city,
              streetAddress = data.editPassHolderCustomer.address1 + " " + data.editPassHolderCustomer.address2,
              zipCode = data.editPassHolderCustomer.zip,
              editPassHolderInfo = data.editPassHolderCustomer,
              selectedState = stateValue ?: Pair("", ""),
            )
          }
          // Right after loading most fields equal the record, but when the server country was
          // empty, countryCode US differs from the record's empty country, so changesExist is
          // already true.
          updateFormValidity()
        }
        .suspendOnError {
          // Handle Failure
          val errorMessage = message()
          // The dialog stays open; the snack action clears the snack at once with a zero delay,
          // and otherwise the timer below clears it after 5000 ms.
          updateState {
            copy(
              isLoading = false,
              snackState = SnackState.AlertWithAction(
                stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE),
                errorMessage,
                action = { launchDefault { dismissSnackState(0) } },
              ),
              isVisible = true,
            )
          }
          launchDefault { dismissSnackState(5000) }
        }
        .suspendOnException {
          updateState {
            // Failures of this kind are only reported and stop the loading indicator; no snack is
            // shown.
            errorHandler.report(this@suspendOnException.throwable)
            copy(isLoading = false)
          }
        }
    }
  }

  private suspend fun submitPassHolderInfo() {
    // The edited details go to the park the ticket was loaded from; the sheet closes once saved
    // and a failure keeps it open with the server's message.
    with(currentState()) {
      // All submitted values come from one snapshot taken before the request; the region code, not
      // its pair, is sent as state.
      walletRepository.editPassHolderInfo(
        email = email,
        birthDate = birthDate,
        phoneNumber = phone,
        address = streetAddress,
        city = city,
        state = selectedState.first,
        zip = zipCode,
        siteCode = parkCode,
        barcode = ticketBarCode,
        country = countryCode,
      )
    }
      .suspendOnSuccess { updateState { copy(isVisible = false) } }
      .suspendOnError {
        // The server's message is captured before updating state so the snack shows it under the
        // shared error title.
        val errorMessage = message()
        updateState {
          copy(snackState = SnackState.Alert(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), errorMessage))
        }
        launchDefault { dismissSnackState(5000) }
      }
      .suspendOnException {
        // Exceptions are reported and also shown, using the throwable's message or an empty string
        // when it has none.
        errorHandler.report(throwable)
        updateState {
          copy(snackState = SnackState.Alert(stringResolver.resolve(StringAssetIdentifiers.ERROR_SNACK_TITLE), throwable.message.orEmpty()))
        }
        launchDefault { dismissSnackState(5000) }
      }
    // Runs after whichever handler applied, since each suspends until it finishes, so loading ends
    // on success and on failure.
    updateState { copy(isLoading = false) }
  }

  /**
   * The timer clears whatever snack is showing when it ends, not necessarily the one that started
   * it.
   */
  private suspend fun dismissSnackState(delayMills: Long = 5000) {
    delay(delayMills)
    updateState { copy(snackState = SnackState.None) }
  }
}
