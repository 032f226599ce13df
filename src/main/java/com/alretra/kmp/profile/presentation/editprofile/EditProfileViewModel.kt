/*
 * Drives the edit-profile screen: it loads the selectable parks, then observes the stored customer
 * profile to fill the name, phone, birth date and home park fields, and turns each action given to
 * onViewAction into state updates or calls to the profile, park and sign-in services. Field edits
 * go straight to updateState, while saving, deleting the account and changing the password or
 * e-mail run in launchDefault coroutines. Those raise a loading flag, call the back end and end
 * with a snack message that dismissSnackState clears after a delay. Two private fields are shared
 * between the profile collector and the save path: the collector records the loaded park code, a
 * park change compares against it, and a successful save may publish an auto-park event. Each
 * password action updates its own field before calling updateChangePasswordError, which recomputes
 * whether the password button is enabled.
 */
package com.alretra.kmp.profile.presentation.editprofile

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.extensions.isValidPhoneNumber
import com.alretra.kmp.core.extensions.parsePhoneNumber
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.OnAutoParkUpdated
import com.alretra.kmp.core.ui.presentation.CountryRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.core.utils.reformatDate
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction.*
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * ViewModel for managing the edit profile screen.
 *
 * This class handles updating the user's profile information, including their name, phone number,
 * date of birth and home park. It also manages account deletion and password changes. The ViewModel
 * also fetches user profile information and the list of parks.
 *
 * @param stringResolver Used to get localized string resources.
 * @param amplifyDataSource Handles communication with the authentication service (Amplify).
 * @param sessionManagerDao Manages user session data.
 * @param profileRepository Fetches and updates user profile information.
 * @param parkRepository Fetches park-related information, such as favorite parks and a list of all parks.
 * @param countryRepository Provides country data.
 */
@Immutable
class EditProfileViewModel(
  internal val stringResolver: StringResolver,
  private val amplifyDataSource: AmplifyDataSource,
  sessionManagerDao: SessionManagerDao,
  private val profileRepository: ProfileRepository,
  private val parkRepository: ParkRepository,
  private val countryRepository: CountryRepository,
  private val eventBus: EventBus,
  private val errorHandler: ErrorHandler,
  private val airshipCustomEvent: AirshipCustomEvent,
  private val homeParkReselectionValidator: HomeParkReselectionValidator,
) : SalientViewModel<EditProfileState, EditProfileAction, ViewEvent>() {
  /**
   * Set by HomeParkChange when the chosen park code differs from originalHomeParkCode. Save reads
   * it to mark the reselection prompt and to decide on OnAutoParkUpdated, and it is cleared only
   * where that event is published.
   */
  private var isHomeParkChanged = false
  /**
   * Park code of the profile as last loaded, written by the profile collector on each Data
   * emission. It stays empty until then, so a park picked before the first load is compared
   * against an empty code.
   */
  private var originalHomeParkCode: String = ""

  /**
   * The screen starts from the default state, and init then fills in the parks and the profile.
   */
  override fun createInitialState(): EditProfileState {
    return EditProfileState.createDefault()
  }

  init {
    // The dial codes the phone field offers, as sign-up's.
    updateState { copy(isUpdating = true, dialCountryCodeList = countryRepository.getAvailableCountries()) }
    launchDefault {
      // Parks become (name, code) pairs sorted by name, the shape selectedHomePark and
      // HomeParkChange use. For example, parks 'B' with code 'X' and 'A' with code 'Y' give [(A,
      // Y), (B, X)].
      val parkCodeList =
        parkRepository.getSelectableParks().map { park ->
          Pair(park.parkName, park.parkCode)
        }.sortedBy { it.first }
      updateState {
        copy(parkCodes = parkCodeList)
      }
      // getUserProfile collects with collectLatest, so this coroutine stays suspended while the
      // profile is observed. Code placed after this call would not run until that flow completes.
      // It gets the list itself: the state update above reaches the main thread later.
      getUserProfile(parkCodeList)
    }
  }

  // Clears the snack state after the given delay
  private suspend fun dismissSnackState(delayMillis: Long) {
    // Runs inside the caller's coroutine, so the rest of that block waits out the delay. Any snack
    // shown during the wait is also set to None when the delay ends.
    delay(delayMillis)
    updateState { copy(snackState = SnackState.None) }
  }

  /**
   * True only when the new and confirm inputs are equal, all five requirement flags are SATISFIED
   * and an old password is entered. For example, 'Abcdef1!' typed twice with old password 'x'
   * passes, while an empty old password fails whatever else holds. It reads state.value, not the
   * receiver of an updateState block.
   */
  fun isChangePasswordValid(): Boolean {
    val changePasswordState = state.value.changePasswordState
    return (changePasswordState.newPasswordInput == changePasswordState.confirmPasswordInput) &&
      (changePasswordState.hasNumber == PasswordRequirementStatus.SATISFIED &&
        changePasswordState.hasUppercase == PasswordRequirementStatus.SATISFIED &&
        changePasswordState.hasLowercase == PasswordRequirementStatus.SATISFIED &&
        changePasswordState.hasEightChar == PasswordRequirementStatus.SATISFIED &&
        changePasswordState.hasSpecialChar == PasswordRequirementStatus.SATISFIED) &&
      (changePasswordState.oldPasswordInput.isNotEmpty())
  }

  /**
   * Dispatches each action from the screen. Plain field edits go to updateState directly, while
   * actions that reach a repository or the sign-in service run in launchDefault coroutines.
   */
  fun onViewAction(action: EditProfileAction) {
    when (action) {
      is HomeParkChange -> {
        launchDefault {
          action.homePark.let {
            // Compared with the loaded park code, so picking the original park again clears the
            // flag.
            isHomeParkChanged = it.second != originalHomeParkCode
          }

          // Phone support for the new park is looked up first, so the park and its flag are
          // written in the same state update.
          val isPhoneNumberSupported = parkRepository.isPhoneNumberSupported(action.homePark.second)
          updateState {
            copy(
              selectedHomePark = action.homePark,
              isPhoneNumberSupported = isPhoneNumberSupported,
            )
          }
        }
      }
      is EnterEmail -> {
        // The e-mail is kept as typed; it is trimmed and validated only when ChangeEmail runs.
        updateState { copy(emailInput = action.value) }
      }

      is EnterFirstName -> {
        // The first name counts as valid when it has any non-blank character.
        // EditProfileFieldUpdate receives the value, that validity, this view model and an index,
        // and its result is applied to the current state.
        updateState { EditProfileFieldUpdate(action.firstName, action.firstName.isNotBlank(), this@EditProfileViewModel, 0)(it) }
      }

      is EnterLastName -> {
        updateState { EditProfileFieldUpdate(action.lastName, action.lastName.isNotBlank(), this@EditProfileViewModel, 1)(it) }
      }

      is EnterMobileNumber -> {
        // A blank number is treated as valid, and save then sends an empty phone. A non-blank
        // number is checked against the currently selected dial code.
        updateState {
          EditProfileFieldUpdate(
            action.mobileNumber,
            if (action.mobileNumber.isNotBlank()) {
              isValidPhoneNumber(action.mobileNumber, selectedCountryCode)
            } else {
              true
            },
            this@EditProfileViewModel,
            2,
          )(it)
        }
      }

      is ShowProfileEditWarningDialog -> {
        // The action and an index go to EditProfileActionReducer, and the result is cast back to
        // EditProfileState.
        updateState { EditProfileActionReducer(action, 0)(it) as EditProfileState }
      }

      EditProfileAction.SaveProfileChanges -> {
        launchDefault {
          // The dial codes the phone field offers, as sign-up's.
    updateState { copy(isUpdating = true, dialCountryCodeList = countryRepository.getAvailableCountries()) }
          // The reselection prompt is marked before the update call, whatever that call's outcome.
          if (isHomeParkChanged) {
            homeParkReselectionValidator.markPrompted()
          }
          // Names are trimmed before sending, so a name of only spaces is sent as an empty string.
          val firstName = state.value.firstNameInput.trim()
          val lastName = state.value.lastNameInput.trim()
          // The phone is the dial code followed by the local digits. For example, code '+44' and
          // input '7700' give '+447700'; a blank input sends an empty string.
          val mobileNumber =
            if (state.value.mobileNumberInput.isNotBlank()) {
              state.value.selectedCountryCode + state.value.mobileNumberInput
            } else {
              ""
            }
          val preferredParkCode = state.value.selectedHomePark.second
          // dobAPI holds the date in the API form, either written by the date picker or copied
          // unchanged from the loaded profile.
          val dob = state.value.dobAPI
          val response = profileRepository.updateCustomerProfile(firstName, lastName, mobileNumber, preferredParkCode, dob)
          if (response is ApiResponse.Success) {
            updateState {
              copy(
                isUpdating = false,
                snackState = SnackState.PositiveAlert(message = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_ACCOUNT_UPDATED)),
              )
            }
            // This suspends for 2.5 s, so the park lookup and the home-park event below happen
            // only after the snack is dismissed.
            dismissSnackState(2500L)
            val currentSiteCode = state.value.selectedHomePark.second
            val currentPark =
              parkRepository.getAllPark().find { it.parkCode == currentSiteCode }
            val homeRelatedParkId = currentPark?.parkId
            // Waits for the first radar update to learn whether the user is inside a park. The
            // auto-park event needs three things together: a park id for the selected code, the
            // user being outside a park, and a changed home park.
            val isUserHome = parkRepository.getRadarUpdates().first().isInsidePark

            if (!homeRelatedParkId.isNullOrEmpty() && !isUserHome && isHomeParkChanged) {
              isHomeParkChanged = false
              eventBus.publish(OnAutoParkUpdated(parkId = homeRelatedParkId))
            }

            // The home park code is sent to Airship after every successful save, whether or not it
            // changed.
            airshipCustomEvent.setHomePark(state.value.selectedHomePark.second)
          }

          if (response is ApiResponse.Failure) {
            // Both failure kinds become a Throwable so that formatError gets one type. An Error
            // wraps its message in an Exception, and an Exception passes its own throwable.
            val error =
              when (response) {
                is ApiResponse.Failure.Error -> Exception(response.message())
                is ApiResponse.Failure.Exception -> response.throwable
              }
            val parsedMessage = errorHandler.formatError(error)
            updateState {
              copy(
                isUpdating = false,
                snackState = SnackState.Alert(message = parsedMessage),
              )
            }
            dismissSnackState(2500L)
          }
        }
      }

      EditProfileAction.CancelDeleteAccount -> {
        updateState {
          copy(isDeleteDialogShowing = false)
        }
      }

      EditProfileAction.ClickDeleteAccount -> {
        // Open delete dialog
        updateState {
          copy(isDeleteDialogShowing = true)
        }
      }

      EditProfileAction.ConfirmDeleteAccount -> {
        launchDefault {
          // The delete button shows a loader until the response arrives.
          updateState { copy(isDeleteButtonLoading = true) }
          val response = profileRepository.deleteUser()
          if (response is ApiResponse.Success) {
            // A separate coroutine, so this block does not wait on signOutUser.
            launchDefault {
              profileRepository.signOutUser {
                updateState { copy(isDeleteDialogShowing = true, isDeleteButtonLoading = true) }
              }
            }
          }

          // On failure the dialog closes and the loader stops before the error snack, which clears
          // after 2 s rather than the 2.5 s used elsewhere.
          if (response is ApiResponse.Failure) {
            val error =
              when (response) {
                is ApiResponse.Failure.Error -> Exception(response.message())
                is ApiResponse.Failure.Exception -> response.throwable
              }
            val parsedMessage = errorHandler.formatError(error)
            updateState {
              copy(
                isDeleteDialogShowing = false,
                isDeleteButtonLoading = false,
                snackState = SnackState.Alert(message = parsedMessage),
              )
            }
            dismissSnackState(2000L)
          }
        }
      }

      is EnterDeleteConfirmationText -> {
        updateState {
          val enteredText = action.enteredText
          // The delete button is enabled only on an exact, case-sensitive match of "DELETE".
          copy(
            enteredTextDelete = enteredText,
            isDeleteButtonEnabled = enteredText == "DELETE",
          )
        }
      }
      is SelectCountryCode -> {
        updateState { copy(selectedCountryCode = action.countryCode) }
        // Changing the dial code re-validates a non-blank number against the new code; a blank
        // number is left as it is.
        if (state.value.mobileNumberInput.isNotBlank()) {
          updateState {
            val isValidNumber = isValidPhoneNumber(mobileNumberInput, selectedCountryCode)
            EditProfileFieldUpdate(mobileNumberInput, isValidNumber, this@EditProfileViewModel, 2)(it)
          }
        }
      }
      is ToggleEditContentDialog -> {
        updateState { EditProfileActionReducer(action, 1)(it) as EditProfileState }
      }

      is ChangePassword -> {
        updateState { EditProfileActionReducer(action, 2)(it) as EditProfileState }
      }

      is EnterOldPassword -> {
        updateState {
          copy(
            changePasswordState =
              changePasswordState.copy(
                oldPasswordInput = action.password,
              ),
          )
        }
        // Recomputes button enablement, which needs a non-empty old password.
        updateChangePasswordError()
      }
      is EnterNewPassword -> {
        // The five requirements, as sign-up checks them: any character that is neither a letter
        // nor a digit counts as special.
        val password = action.password
        // Maps each check to SATISFIED or UNSATISFIED. For example, 'abc1' gives eight characters
        // UNSATISFIED, number SATISFIED, uppercase UNSATISFIED, lowercase SATISFIED and special
        // UNSATISFIED.
        fun status(met: Boolean) = if (met) PasswordRequirementStatus.SATISFIED else PasswordRequirementStatus.UNSATISFIED
        updateState {
          copy(
            changePasswordState =
              changePasswordState.copy(
                newPasswordInput = password,
                hasEightChar = status(password.length >= 8),
                hasNumber = status(password.any { it.isDigit() }),
                hasUppercase = status(password.any { it.isUpperCase() }),
                hasLowercase = status(password.any { it.isLowerCase() }),
                hasSpecialChar = status(password.any { !it.isLetterOrDigit() }),
              ),
          )
        }
        // Runs after the flags are written, so the button state reflects the new requirement
        // results.
        updateChangePasswordError()
      }
      is EnterConfirmPassword -> {
        updateState {
          // The match is checked against the new password as stored now. confirmPasswordError is
          // written only here, so it reflects the new password as it stood when the confirmation
          // was last edited. isPasswordEnabled is still recomputed on either edit.
          val isPasswordMatching = action.password == state.value.changePasswordState.newPasswordInput
          val changePasswordError: String? =
            when {
              !isPasswordMatching -> stringResolver.resolve(StringAssetIdentifiers.SIGNUP_LABEL_PASSWORD_MISMATCH)
              else -> null
            }
          copy(
            changePasswordState =
              changePasswordState.copy(
                confirmPasswordInput = action.password,
                confirmPasswordError = changePasswordError,
              ),
          )
        }
        updateChangePasswordError()
      }
      SaveNewPassword -> {
        launchDefault {
          // isLoading brackets the call. Success resets the whole change-password state to its
          // defaults, clearing all three inputs, while failure shows the error text, or an empty
          // message if there is none.
          updateState { copy(changePasswordState = changePasswordState.copy(isLoading = true)) }
          val oldPassword = state.value.changePasswordState.oldPasswordInput
          val newPassword = state.value.changePasswordState.newPasswordInput
          val isSuccess =
            amplifyDataSource.updatePassword(oldPassword, newPassword)
          updateState { copy(changePasswordState = changePasswordState.copy(isLoading = false)) }
          if (isSuccess.isCompleted) {
            updateState {
              copy(
                changePasswordState = ChangePasswordState(),
              )
            }
          } else {
            updateState {
              copy(
                snackState = SnackState.Alert(message = isSuccess.error ?: ""),
              )
            }
          }
          // Runs after either outcome, so a failure snack clears after 2.5 s.
          dismissSnackState(2500L)
        }
      }
      is EditProfileAction.OnDOBEntered -> {
        val endDateMillis = action.dateOfBirth
        val range = DateTimeUtils.getYearRangeMillis()
        val minEndMillis = range.first
        // Both strings come from the same instant. A timestamp at midnight on 5 March 1990 in the
        // formatting zone gives 'Mar 05, 1990' for display and '1990-03-05T00:00:00' for the API.
        val newDob = formatTimestamp(endDateMillis, "MMM dd, yyyy")
        val dobForApi = formatTimestamp(endDateMillis, "yyyy-MM-dd'T'HH:mm:ss")
        // dobError is set when the chosen date is after range.first, the latest birth date
        // getYearRangeMillis allows, as the pass information's check reads it.
        updateState {
          copy(
            dobInput = newDob,
            dobAPI = dobForApi,
            dobError = if (endDateMillis > minEndMillis) stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_BIRTHDAY) else null,
          )
        }
      }
      is ShowDatePickerDialog -> {
        updateState { EditProfileActionReducer(action, 3)(it) as EditProfileState }
      }

      EditProfileAction.ChangeEmail -> {
        launchDefault {
          // The trimmed e-mail is checked before any loader is raised. An invalid address only
          // shows the error snack and returns, without calling the sign-in service.
          val email = state.value.emailInput.trim()
          if (!email.isValidEmail()) {
            updateState { copy(snackState = SnackState.Alert(message = stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL))) }
            dismissSnackState(2500L)
            return@launchDefault
          }
          // The dial codes the phone field offers, as sign-up's.
    updateState { copy(isUpdating = true, dialCountryCodeList = countryRepository.getAvailableCountries()) }
          // The result's isCompleted picks the branch; the profile is refetched only after a
          // completed update.
          val result = amplifyDataSource.updateEmail(email)
          if (result.isCompleted) {
            // The back end takes the e-mail from the sign-in: the profile is fetched again, and
            // getUserProfile's collector shows what the back end holds.
            profileRepository.observeProfile(true).first { it is StoreReadResponse.Data || it is StoreReadResponse.Error }
            updateState {
              copy(
                isUpdating = false,
                showEditContentDialog = false,
                snackState = SnackState.PositiveAlert(message = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_ACCOUNT_UPDATED)),
              )
            }
          } else {
            // On failure the loader stops and the error text shows, or an empty message if there
            // is none; the edit dialog stays open.
            updateState { copy(isUpdating = false, snackState = SnackState.Alert(message = result.error ?: "")) }
          }
          dismissSnackState(2500L)
        }
      }
    }
  }

  /**
   * Observes the profile without forcing a refresh. collectLatest cancels the handling of an older
   * emission when a newer one arrives, even during its 2.5 s snack delay. Loading raises
   * isLoading, Data fills the form, and an Error.Exception shows its formatted message.
   */
  private suspend fun getUserProfile(parkCodes: List<Pair<String, String>>) {
    profileRepository.observeProfile(false).collectLatest { response ->
      if (response is StoreReadResponse.Loading) {
        updateState { copy(isLoading = true) }
      }

      if (response is StoreReadResponse.Data) {
        val customer = response.value
        val isPhoneNumberSupported: Boolean
        // parsePhoneNumber splits the stored phone into a dial code and a local number, the same
        // two parts that save joins again.
        val (countryCode, phoneNumber) = parsePhoneNumber(customer.phone)
        // The stored site code is matched ignoring case, so 'abc' finds ('Park', 'ABC'). With no
        // match the park becomes ('', ''), and phone support is then looked up for an empty code.
        val siteCode = parkCodes.find { (_, code) -> code.equals(customer.siteCode, ignoreCase = true) } ?: Pair("", "")
        isPhoneNumberSupported = parkRepository.isPhoneNumberSupported(siteCode.second)
        updateState {
          copy(
            firstNameInput = customer.firstName,
            lastNameInput = customer.lastName,
            selectedCountryCode = countryCode,
            mobileNumberInput = phoneNumber,
            selectedHomePark = siteCode,
            // The stored birth date is shown as the picker writes it, and sent back unchanged.
            dobInput = reformatDate(customer.birthDate, "MMM dd, yyyy"),
            dobAPI = customer.birthDate,
            isPhoneNumberVisible = true,
            customer = customer,
            isCustomerLoaded = true,
            isPhoneNumberSupported = isPhoneNumberSupported,
            // The profile has loaded: the Save button's loader, raised in init, stops.
            isUpdating = false,
            isLoading = false,
          )
        }

        // Written after the state update on every Data emission, so a refreshed profile resets the
        // baseline that HomeParkChange compares against; isHomeParkChanged itself is not touched
        // here.
        originalHomeParkCode = siteCode.second
      }

      if (response is StoreReadResponse.Error.Exception) {
        val throwable = response.error
        updateState { copy(isLoading = false, snackState = SnackState.Alert(message = errorHandler.formatError(throwable))) }
        dismissSnackState(2500L)
      }
    }
  }

  // Method to determine if the confirm password button should be enabled
  private fun updateChangePasswordError() {
    // Stores the result of isChangePasswordValid as isPasswordEnabled.
    updateState {
      copy(
        changePasswordState =
          changePasswordState.copy(
            isPasswordEnabled = isChangePasswordValid(),
          ),
      )
    }
  }
}
