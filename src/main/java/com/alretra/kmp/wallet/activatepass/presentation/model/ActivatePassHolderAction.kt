/*
 * Defines the closed set of ViewAction events for the pass-holder activation form. Data-class
 * cases carry the value entered for one field, and object cases open or close a dialog or submit
 * the form. Because the class is sealed, a `when` over it can be exhaustive.
 */
package com.alretra.kmp.wallet.activatepass.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class ActivatePassHolderAction : ViewAction {
    data class OnMobileNumberEntered(val value: String) : ActivatePassHolderAction()
    data class OnEmailEntered(val value: String) : ActivatePassHolderAction()
    data object OnEditPassSubmit : ActivatePassHolderAction()

    data class OnFirstNameEntered(val value: String) : ActivatePassHolderAction()
    data class OnLastNameEntered(val value: String) : ActivatePassHolderAction()
    /**
     * The date of birth arrives as a Long, not as text, so any formatting happens wherever it is
     * shown.
     */
    data class OnDateOfBirthEntered(val value: Long) : ActivatePassHolderAction()
    data class OnStreetAddressEntered(val value: String) : ActivatePassHolderAction()
    data class OnCityEntered(val value: String): ActivatePassHolderAction()
    /**
     * The state is passed as a pair of two strings, and the type does not fix which one is which.
     */
    data class OnStateEntered(val value: Pair<String, String>) : ActivatePassHolderAction()
    data class OnZipCodeEntered(val value: String) : ActivatePassHolderAction()
    data object OnShowStateDialog : ActivatePassHolderAction()
    data object OnHideStateDialog : ActivatePassHolderAction()
    data object OnHideSuccessDialog : ActivatePassHolderAction()
    data class OnCountrySelected(val countryCode: String) : ActivatePassHolderAction()
    data object OnShowDatePickerDialog : ActivatePassHolderAction()
    data object OnHideDatePickerDialog : ActivatePassHolderAction()
    /**
     * The captured image arrives already Base64-encoded as a String, not as raw bytes.
     */
    data class OnImageCaptured(val base64String:String): ActivatePassHolderAction()
}
