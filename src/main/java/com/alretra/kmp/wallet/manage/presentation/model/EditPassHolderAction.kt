/*
 * Lists each user event the edit-pass-holder screen can send as a ViewAction, from opening the
 * dialog for a bar code, through per-field input, to submission. Each event carries at most one
 * value.
 */
package com.alretra.kmp.wallet.manage.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class EditPassHolderAction : ViewAction {
    /**
     * Opening the dialog needs the bar code. Hiding and submitting carry no data and are data
     * objects.
     */
    data class ShowEditPassDialog(
        val barCode: String,
    ) : EditPassHolderAction()

    data object HideEditPassDialog : EditPassHolderAction()

    data object OnEditPassSubmit : EditPassHolderAction()

    data class OnZipCodeEntered(
        val value: String,
    ) : EditPassHolderAction()

    data class OnStreetAddressEntered(
        val value: String,
    ) : EditPassHolderAction()

    data class OnCityEntered(
        val value: String,
    ) : EditPassHolderAction()

    /**
     * State input arrives as a pair of two strings, unlike the single-string text fields.
     */
    data class OnStateEntered(
        val value: Pair<String, String>,
    ) : EditPassHolderAction()

    data class OnCountrySelected(
        val countryCode: String,
    ) : EditPassHolderAction()

    data class OnLastNameEntered(
        val value: String,
    ) : EditPassHolderAction()

    data class OnFirstNameEntered(
        val value: String,
    ) : EditPassHolderAction()

    data class OnEmailEntered(
        val value: String,
    ) : EditPassHolderAction()

    data class OnMobileNumberEntered(
        val value: String,
    ) : EditPassHolderAction()

    /**
     * Date of birth arrives as a Long, not a string.
     */
    data class OnDateOfBirthEntered(
        val value: Long,
    ) : EditPassHolderAction()
}
