package com.alretra.kmp.wallet.manage.presentation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.extensions.getSubdivisions
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.isValidPostalCode
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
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
  private val stringResolver: StringResolver,
  private val dateTimeProvider: DateTimeProvider,
  private val localCountryCode: LocalCountryRepository,
  private val errorHandler: ErrorHandler,
  private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<EditPassHolderState, EditPassHolderAction, ViewEvent>() {

  /**
   * createInitialState leaves submit enabled, so this disables it until updateFormValidity runs.
   * Countries are loaded after the reset.
   */
  init {
    launchDefault {
      updateState {
        copy(
          showEditPassDialog = false,
          disableSubmitButton = true,
          snackState = SnackState.None,
          isVisible = false,
        )
      }
      updateState { copy(countries = localCountryCode.getCountryCodes()) }
    }
  }

  override fun createInitialState(): EditPassHolderState = EditPassHolderState(
    isLoading = false,
    isSubmitLoading = false,
    showEditPassDialog = false,
    snackState = SnackState.None,
    countries = emptyList(),
    subdivisions = emptyMap(),
    isVisible = false,
    disableSubmitButton = false,
    selectedBarCode = "",
    firstName = "",
    lastName = "",
    birthDate = "",
    streetAddress = "",
    city = "",
    stateCode = "",
    selectedState = Pair("", ""),
    zipCode = "",
    email = "",
    phone = "",
    emailError = null,
    birthDateError = null,
    streetAddressError = null,
    cityError = null,
    phoneError = null,
    zipCodeError = null,
    editPassHolderInfo = null,
    countryCode = "",
  )

  fun onViewAction(action: EditPassHolderAction) = when (action) {
    is EditPassHolderAction.OnEditPassSubmit -> {
      // Loading is flagged before the background launch, and submitPassHolderInfo clears it.
      updateState { copy(isLoading = true) }
      launchDefault { submitPassHolderInfo() }
    }

    is EditPassHolderAction.OnEmailEntered -> handleEmailInput(action.email)
    is EditPassHolderAction.OnFirstNameEntered -> updateState { copy(firstName = action.firstName) }
    is EditPassHolderAction.OnLastNameEntered -> updateState { copy(lastName = action.lastName) }
    is EditPassHolderAction.ShowEditPassDialog -> updateState {
      // The barcode is stored at once, and the ticket details load in the background.
      copy(selectedBarCode = action.barCode)
    }.also { launchDefault { showTicketDetails(action.barCode) } }

    is EditPassHolderAction.OnDateOfBirthEntered -> handleDobInput(action.dateOfBirth)
    is EditPassHolderAction.OnMobileNumberEntered -> handlePhoneInput(action.mobileNumber)
    is EditPassHolderAction.OnCityEntered -> handleCityInput(action.city)
    is EditPassHolderAction.OnStreetAddressEntered -> handleStreetInput(action.streetAddress)
    is EditPassHolderAction.OnStateEntered -> handleStateInput(action.stateCode)
    is EditPassHolderAction.OnZipCodeEntered -> handleZipcodeInput(action.zipCode)
    EditPassHolderAction.HideEditPassDialog -> updateState { copy(showEditPassDialog = false) }
    is EditPassHolderAction.OnCountrySelected -> {
      // Subdivisions belong to a country, so a new country clears the selected state and state
      // code before the new code is stored.
      if (action.countryCode != state.value.countryCode) {
        updateState {
          copy(
            selectedState = Pair("", ""),
            stateCode = "",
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
      // current dialCode. Unlike handlePhoneInput, a blank phone is not exempted here.
      val isPhoneNumberValid = currentState().phone.isValidPhoneNumber(currentState().dialCode)
      updateState {
        copy(
          phoneError = if (isPhoneNumberValid) null else stringResolver.resolve(StringAssetIdentifiers.invalidPhoneError),
        )
      }
      updateFormValidity()
    }
  }

  private fun handleStateInput(stateCode: Pair<String, String>) {
    updateState { copy(selectedState = stateCode) }
    updateFormValidity()
  }

  private fun handleZipcodeInput(zipCode: String) {
    // The zip must be non-blank and valid for the country selected at the time of entry.
    val isPhoneNumberValid = zipCode.isNotBlank() && (zipCode.isValidPostalCode(currentState().countryCode))
    updateState {
      (
        copy(
          zipCode = zipCode,
          zipCodeError = if (isPhoneNumberValid) null else stringResolver.resolve(StringAssetIdentifiers.invalidZipCodeError),
        )
        )
    }
    // Every input handler ends by recomputing submit validity from the updated state.
    updateFormValidity()
  }

  private fun handleStreetInput(streetAddressLine: String) {
    val isPhoneNumberValid = streetAddressLine.isNotBlank()
    updateState {
      copy(
        streetAddress = streetAddressLine,
        streetAddressError = if (isPhoneNumberValid) null else stringResolver.resolve(StringAssetIdentifiers.requiredFieldError),
      )
    }
    updateFormValidity()
  }

  private fun handleCityInput(city: String) {
    val isPhoneNumberValid = city.isNotBlank()
    updateState {
      copy(
        city = city,
        cityError = if (isPhoneNumberValid) null else stringResolver.resolve(StringAssetIdentifiers.requiredFieldError),
      )
    }
    updateFormValidity()
  }

  private fun handlePhoneInput(phoneNumber: String) {
    // A blank phone number is allowed
    val isPhoneNumberValid = if (phoneNumber.isBlank()) {
      true
    } else {
      phoneNumber.isValidPhoneNumber(currentState().dialCode)
    }
    updateState {
      copy(
        phone = phoneNumber,
        phoneError = if (isPhoneNumberValid) null else stringResolver.resolve(StringAssetIdentifiers.invalidPhoneError),
      )
    }
    updateFormValidity()
  }

  private fun handleDobInput(dob: Long) {
    updateState { copy(birthDate = dateTimeProvider.formatDate(dob)) }
    updateFormValidity()
  }

  private fun handleEmailInput(email: String) {
    val isEmailValid = email.isValidEmail()
    updateState {
      copy(
        email = email,
        emailError = if (isEmailValid) null else stringResolver.resolve(StringAssetIdentifiers.invalidEmailError),
      )
    }
    updateFormValidity()
  }

  /**
   * Submit is enabled only when all four checks pass: some field differs from the loaded
   * editPassHolderInfo, the phone is blank or valid, street, city, zip and state are non-blank,
   * and no field error is set. While editPassHolderInfo is null, each field is compared against
   * null and counts as changed.
   */
  private fun updateFormValidity() = with(state.value) {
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

    // A blank phone is allowed, matching handlePhoneInput.
    val isPhoneNumberValid = phone.isBlank() || phone.isValidPhoneNumber(dialCode)
    val mandatoryFieldsCheck = streetAddress.isNotBlank() && city.isNotBlank() && zipCode.isNotBlank() && selectedState.first.isNotBlank()
    val errorFieldsCheck = emailError == null && birthDateError == null &&
      phoneError == null && streetAddressError == null &&
      cityError == null && zipCodeError == null

    updateState {
      copy(disableSubmitButton = !(changesExist && isPhoneNumberValid && mandatoryFieldsCheck && errorFieldsCheck))
    }
  }

  private suspend fun showTicketDetails(barcode: String) {
    updateState { copy(showEditPassDialog = true) }
    // When findFimsCode returns null, the dialog is still shown but no ticket is requested.
    getHomeParkFimsCode.findFimsCode()?.let { fimsCode ->
      updateState { copy(fimsCodeError = fimsCode) }
      walletRepository.getTicketByBarCode(
        barcode,
        fimsCode,
      )
        .suspendOnSuccess {

          // countryCode is written first because the subdivision lookup below reads it from
          // currentState(). An empty stored country falls back to "US".
          updateState {
            copy(
              stateCode = data.editPassHolderCustomer.state,
              countryCode = if (data.editPassHolderCustomer.country.isEmpty()) "US" else data.editPassHolderCustomer.country,
            )
          }
          // If the stored state is not a subdivision of that country, selectedState becomes an
          // empty pair, which fails the mandatory state check.
          val stateValue =
            getSubdivisions(currentState().countryCode).find { it.first == data.editPassHolderCustomer.state }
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
          // This recomputes the submit button against the freshly loaded values.
          updateFormValidity()
        }
        .suspendOnError {
          // Handle Failure
          val errorMessage = message()
          updateState {
            copy(
              isLoading = false,
              snackState = SnackState.AlertWithAction(
                stringResolver.resolve(StringAssetIdentifiers.errorTitle),
                errorMessage,
                action = { launchDefault { dismissSnackState(0) } },
              ),
              isVisible = true,
            )
          }
          // The snack clears itself after 5000 ms. Its action clears it at once by passing 0.
          launchDefault { dismissSnackState(5000) }
        }
        .suspendOnException {
          updateState {
            errorHandler.report(this@suspendOnException)
            copy(isLoading = false)
          }
        }
    }
  }

  private suspend fun submitPassHolderInfo() {
    updateState { copy(isLoading = false) }
  }

  /**
   * Waits delayMills, 5000 by default, before clearing the snack.
   */
  private suspend fun dismissSnackState(delayMills: Long = 5000) {
    delay(delayMills)
    updateState { copy(snackState = SnackState.None) }
  }
}
