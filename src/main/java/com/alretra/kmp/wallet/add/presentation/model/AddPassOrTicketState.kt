/*
 * Holds one immutable snapshot of a screen's UI state as a ViewState data class. It groups loading
 * and success flags, popup and dialog visibility flags, form field values with their nullable
 * error messages, pass lookup results, selection flags and park identifiers. Being a data class, a
 * changed state is made with copy() rather than by mutation, and the companion's empty() supplies
 * the starting snapshot.
 */
package com.alretra.kmp.wallet.add.presentation.model

import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Only toolbarTitle and barCode have defaults, so every other field must be passed explicitly by
 * any constructor call, including the one in empty().
 */
data class AddPassOrTicketState(
    val toolbarTitle: String = "",
    val isLoading: Boolean,
    val isBarcodeAddedSuccess: Boolean,
    val error: SnackState,
    val barCode: String = "",
    val showPassOrTicketNumberPopup: Boolean,
    val showPassIdLookUpPopup: Boolean,
    val showHowToFindPopup: Boolean,
    val shouldShowDatePicker: Boolean,
    val showPassLookUpFailCasePopUp: Boolean,
    val showFailurePopUp: Boolean,
    val email: String,
    val emailError: String?,
    val birthDate: String,
    val birthDateError: String?,
    val firstName: String,
    val firstNameError: String?,
    val lastName: String,
    val lastNameError: String?,
    val showCustomerSearchBarcode: Boolean,
    val passLookupList: List<PassLookupData>,
    val allowVerifyPopup: Boolean,
    val accessToken: String?,
    val isSelectAll: Boolean,
    val isSelectAllEnabled: Boolean,
    val isBarcodeAddedSuccessTemp: Boolean,
    val isAddPassEnabled: Boolean,
    val minimumAgeMillis: Long,
    val showLastNameVerificationDialog: Boolean,
    val verificationLastName: String,
    val verificationLastNameError: String?,
    val isLastNameVerificationLoading: Boolean,
    val parkCode: String,
    val parkId: String
) : ViewState {
    /**
     * The only construction path shown, so callers do not need to know each field's starting
     * value.
     */
    companion object {
        /**
         * Every flag starts false, every text field and identifier starts as an empty string,
         * every error starts null, error is SnackState.None, passLookupList is empty and
         * minimumAgeMillis is 0. The nullable accessToken starts as an empty string rather than
         * null.
         */
        fun empty(): AddPassOrTicketState =
            AddPassOrTicketState(
                isLoading = false,
                isBarcodeAddedSuccess = false,
                error = SnackState.None,
                showPassOrTicketNumberPopup = false,
                showPassIdLookUpPopup = false,
                showHowToFindPopup = false,
                shouldShowDatePicker = false,
                showPassLookUpFailCasePopUp = false,
                showFailurePopUp = false,
                email = "",
                emailError = null,
                birthDate = "",
                birthDateError = null,
                firstName = "",
                firstNameError = null,
                lastName = "",
                lastNameError = null,
                showCustomerSearchBarcode = false,
                passLookupList = emptyList(),
                allowVerifyPopup = false,
                accessToken = "",
                isSelectAll = false,
                isSelectAllEnabled = false,
                isBarcodeAddedSuccessTemp = false,
                isAddPassEnabled = false,
                minimumAgeMillis = 0L,
                showLastNameVerificationDialog = false,
                verificationLastName = "",
                verificationLastNameError = null,
                isLastNameVerificationLoading = false,
                parkCode = "",
                parkId = "",
            )
    }
}
