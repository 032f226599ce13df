/*
 * Sealed set of user events for the edit-profile screen, implementing ViewAction so a `when` over
 * them can be exhaustive. Data classes carry typed input, while data objects stand for events with
 * no payload. The events cover profile fields, a delete-account flow, password entry and saving,
 * and dialog or sheet toggles that take an explicit visibility flag.
 */
package com.alretra.kmp.profile.presentation.editprofile.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class EditProfileAction: ViewAction {
    data class EnterFirstName(val firstName: String) : EditProfileAction()
    data class EnterLastName(val lastName: String) : EditProfileAction()
    data class EnterEmail(val value: String) : EditProfileAction()
    data class HomeParkChange(val homePark: Pair<String, String>) : EditProfileAction()
    /**
     * The delete-account flow spans this click, the confirm and cancel events, and the typed
     * confirmation text event.
     */
    data object ClickDeleteAccount : EditProfileAction()
    data object ConfirmDeleteAccount : EditProfileAction()
    data object CancelDeleteAccount : EditProfileAction()
    data class EnterOldPassword(val password: String) : EditProfileAction()
    data class EnterNewPassword(val password: String) : EditProfileAction()
    data class EnterConfirmPassword(val password: String) : EditProfileAction()
    data object SaveNewPassword : EditProfileAction()
    data object ChangeEmail : EditProfileAction()
    data object SaveProfileChanges: EditProfileAction()
    data class SelectCountryCode(val countryCode: String): EditProfileAction()
    data class EnterMobileNumber(val mobileNumber: String): EditProfileAction()
    /**
     * This event carries only a visibility flag, while SaveNewPassword carries no data, so the
     * entered passwords must come from state.
     */
    data class ChangePassword(val isVisible: Boolean) : EditProfileAction()
    data class ShowDatePickerDialog(val isVisible: Boolean) : EditProfileAction()
    data class OnDOBEntered(val dateOfBirth: Long) : EditProfileAction()
    data class ShowProfileEditWarningDialog(val isVisible: Boolean) : EditProfileAction()
    data class EnterDeleteConfirmationText(val enteredText: String) : EditProfileAction()
    data class ToggleEditContentDialog(val isVisible: Boolean) : EditProfileAction()
}
