/*
 * Each way the add-pass screen can call its view model is one subtype: data classes carry the
 * value the user typed, scanned or chose, and data objects are events with no payload, such as
 * opening or dismissing a dialog. Because the class is sealed, an exhaustive when over it fails to
 * compile when a subtype is added.
 */
package com.alretra.kmp.wallet.add.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

/**
 * What the add-pass screen (scanner, typed number, pass-ID look-up, pass selection, last-name check)
 * asks of its view model. Birth dates are epoch milliseconds.
 */
sealed class AddPassOrTicketAction : ViewAction {
    /**
     * The scanned code as text; OnSubmit carries a number typed by hand instead.
     */
    data class OnBarCodeScanned(val barCode: String) : AddPassOrTicketAction()
    data class OnSubmit(val passNumber: String) : AddPassOrTicketAction()
    data object OnEnterPassOrTicketNumber : AddPassOrTicketAction()
    data object OnEnterPassOrTicketNumberDismiss : AddPassOrTicketAction()
    data object OnPassIdLookUp : AddPassOrTicketAction()
    data object OnPassIdLookUpDismiss : AddPassOrTicketAction()
    data object OnPassIdLookUpErrorPopUpDismiss : AddPassOrTicketAction()
    /**
     * Carries both look-up values at submit time, while OnBirthDateEntered and OnEmailEntered
     * report each field as it changes.
     */
    data class OnPassIdLookUpSubmit(val birthDate: Long, val email: String) : AddPassOrTicketAction()
    data object OnHowToFind : AddPassOrTicketAction()
    data object OnHowToFindDismiss : AddPassOrTicketAction()
    data object OnShowDatePicker : AddPassOrTicketAction()
    data class OnBirthDateEntered(val birthDate: Long) : AddPassOrTicketAction()
    data class OnEmailEntered(val email: String) : AddPassOrTicketAction()
    data class OnFirstNameEntered(val firstName: String) : AddPassOrTicketAction()
    data class OnLastNameEntered(val lastName: String) : AddPassOrTicketAction()
    data object OnPassLookUpFailCaseDismiss : AddPassOrTicketAction()
    data object OnPassLookUpFailCaseTryAgain : AddPassOrTicketAction()
    /**
     * Sent from the fail-case step with first name, last name and birth date rather than the email
     * used by OnPassIdLookUpSubmit.
     */
    data class OnPassLookUpFailCaseSubmit(val firstName: String, val lastName: String, val birthDate: Long) : AddPassOrTicketAction()
    data object OnResetBarcode : AddPassOrTicketAction()
    data object OnCustomerBarCodeSelected : AddPassOrTicketAction()
    /**
     * Selects one looked-up pass by its barcode; OnAllTicketsSelected covers the whole list.
     */
    data class OnTicketSelected(val barcode: String) : AddPassOrTicketAction()
    data object OnAllTicketsSelected : AddPassOrTicketAction()
    data object OnSubmitAddPass : AddPassOrTicketAction()
    data object OnTicketSelectDismiss : AddPassOrTicketAction()
    data object OnSubmitPassReset : AddPassOrTicketAction()
    data object OnTryAgain : AddPassOrTicketAction()
    data object OnLastNameVerificationDialogDismiss : AddPassOrTicketAction()
    data class OnVerificationLastNameEntered(val lastName: String) : AddPassOrTicketAction()
    data object OnSubmitLastNameVerification : AddPassOrTicketAction()
}
