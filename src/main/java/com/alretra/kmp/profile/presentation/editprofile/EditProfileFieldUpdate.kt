/*
 * An instance holds a text, a flag and a case number and, when applied to an EditProfileState,
 * returns a copy in which one field's input and its error are replaced. The error message comes
 * from the view model's stringResolver.
 */
package com.alretra.kmp.profile.presentation.editprofile

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState

/**
 * Updates one edit-profile input field and its error text; [caseIndex] selects the field.
 */
class EditProfileFieldUpdate(
    val text: String,
    val hideLabel: Boolean,
    val viewModel: EditProfileViewModel,
    val caseIndex: Int
) : (EditProfileState) -> EditProfileState {
    override fun invoke(state: EditProfileState): EditProfileState {
        // Any caseIndex other than 0 or 1, including negative values, falls to the mobile number,
        // which uses the invalid-phone message rather than the empty-input one.
        return when (caseIndex) {
            // hideLabel true clears the error to null and false resolves the message; for example
            // ("", false) stores "" as the first name together with the resolved empty-input text.
            0 -> state.copy(
                firstNameInput = text,
                firstNameError = if (hideLabel) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
            )
            1 -> state.copy(
                lastNameInput = text,
                lastNameError = if (hideLabel) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT)
            )
            else -> state.copy(
                mobileNumberInput = text,
                mobileNumberError = if (hideLabel) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE)
            )
        }
    }
}
