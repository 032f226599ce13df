package com.alretra.kmp.profile.presentation.editprofile

import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState

/**
 * Applies the value carried by an [EditProfileAction] to the edit-profile state; [caseIndex] selects the action type.
 */
class EditProfileActionReducer(
    private val action: EditProfileAction,
    private val caseIndex: Int
) : (Any) -> Any {
    /**
     * The action must be the EditProfileAction subtype that matches caseIndex, or the cast throws
     * ClassCastException; any index outside 0 to 2 expects ShowDatePickerDialog.
     */
    override fun invoke(input: Any): Any {
        val state = input as EditProfileState
        return when (caseIndex) {
            0 -> state.copy(
                showProfileEditWarningDialog = (action as EditProfileAction.ShowProfileEditWarningDialog).isVisible
            )
            1 -> state.copy(
                showEditContentDialog = (action as EditProfileAction.ToggleEditContentDialog).isVisible
            )
            // Only the sheet's visibility takes the action's value; the rest of the password state
            // is copied unchanged.
            2 -> state.copy(
                changePasswordState = state.changePasswordState.copy(
                    isPasswordSheetVisible = (action as EditProfileAction.ChangePassword).isVisible
                )
            )
            else -> state.copy(
                showDatePickerDialog = (action as EditProfileAction.ShowDatePickerDialog).isVisible
            )
        }
    }
}
