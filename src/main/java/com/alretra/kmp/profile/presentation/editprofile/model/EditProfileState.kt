/*
 * Holds the whole UI state of a profile-editing screen as one immutable value that implements
 * ViewState. It covers the text inputs and their error strings, dialog and loading flags, the
 * account-deletion confirmation, a nested ChangePasswordState, and the date of birth kept as both
 * an input string and a separate API string. Being a data class, a changed state can be derived
 * with copy while the other fields are kept. The companion's createDefault supplies the starting
 * value.
 */
package com.alretra.kmp.profile.presentation.editprofile.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.domain.profile.Customer
import com.alretra.kmp.core.ui.presentation.CountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Compose treats instances as stable, so an equal state can skip recomposition; this only holds if
 * the lists passed in are not mutated afterwards. Five flags have defaults, including
 * isSaveEnabled and isCustomerLoaded, and every other field must be given.
 */
@Immutable
data class EditProfileState(
    val isLoading: Boolean,
    val firstNameInput: String,
    val firstNameError: String?,
    val lastNameInput: String,
    val lastNameError: String?,
    val selectedHomePark: Pair<String, String>,
    val parkCodes: List<Pair<String, String>>,
    val selectedCountryCode: String,
    val mobileNumberInput: String,
    val mobileNumberError: String?,
    val dialCountryCodeList: List<CountryCode>,
    val isSaveEnabled: Boolean = false,
    val isChangeEmailShowing: Boolean = false,
    val isDeleteDialogShowing: Boolean,
    val emailInput: String,
    val enteredTextDelete: String,
    val isDeleteButtonEnabled: Boolean,
    val isDeleteButtonLoading: Boolean,
    val isUpdating: Boolean,
    val snackState: SnackState,
    val showProfileEditWarningDialog: Boolean,
    val showEditContentDialog: Boolean,
    val changePasswordState: ChangePasswordState,
    val customer: Customer?,
    val isDeleteSuccess: Boolean,
    val isInsidePark: Boolean = false,
    val dobInput: String,
    val dobAPI: String,
    val dobError: String?,
    val showDatePickerDialog: Boolean,
    val minimumAgeMillis: Long,
    val defaultCalenderMillis: Long,
    val isPhoneNumberVisible: Boolean,
    val isPhoneNumberSupported: Boolean = false,
    val isCustomerLoaded: Boolean = false,
) : ViewState {

    companion object {
        /**
         * Error fields start as non-null empty strings rather than null, so code that tests for
         * null sees them as set. The dial-code list starts with a single CountryCode() entry
         * rather than empty, with "+1" preselected. Both millisecond fields start at 0L, every
         * password requirement is INITIAL, and the omitted flags fall back to false.
         */
        fun createDefault() = EditProfileState(
            isLoading = false,
            firstNameInput = "",
            firstNameError = "",
            lastNameInput = "",
            lastNameError = "",
            selectedHomePark = Pair("", ""),
            parkCodes = emptyList(),
            selectedCountryCode = "+1",
            mobileNumberInput = "",
            mobileNumberError = "",
            dialCountryCodeList = listOf(CountryCode()),
            isDeleteDialogShowing = false,
            emailInput = "",
            enteredTextDelete = "",
            isDeleteButtonEnabled = false,
            isDeleteButtonLoading = false,
            isUpdating = false,
            snackState = SnackState.None,
            showProfileEditWarningDialog = false,
            showEditContentDialog = false,
            changePasswordState = ChangePasswordState(
                newPasswordError = "",
                confirmPasswordError = "",
                oldPasswordInput = "",
                hasEightChar = PasswordRequirementStatus.INITIAL,
                hasNumber = PasswordRequirementStatus.INITIAL,
                hasUppercase = PasswordRequirementStatus.INITIAL,
                hasLowercase = PasswordRequirementStatus.INITIAL,
                hasSpecialChar = PasswordRequirementStatus.INITIAL,
                passwordVisible = false,
                snackState = SnackState.None,
            ),
            customer = null,
            isDeleteSuccess = false,
            dobInput = "",
            dobAPI = "",
            dobError = "",
            showDatePickerDialog = false,
            minimumAgeMillis = 0L,
            defaultCalenderMillis = 0L,
            isPhoneNumberVisible = false,
        )
    }
}
