/*
 * Renders CreateNewPasswordContent with a fixed ChangePasswordState and empty callbacks, so the
 * composable can be shown in a preview.
 */
package com.alretra.android.profile.components

import androidx.compose.runtime.Composable

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState

@Composable
fun CreateNewPasswordContentPreview() {
    // Every password string is empty, every requirement status is INITIAL, the error message is
    // off and neither text field is focused.
    val state = ChangePasswordState(
        currentPassword = "",
        newPassword = "",
        confirmPassword = "",
        "",
        isLengthValid = PasswordRequirementStatus.INITIAL,
        isContainsNumber = PasswordRequirementStatus.INITIAL,
        isHasUppercase = PasswordRequirementStatus.INITIAL,
        isHasLowercase = PasswordRequirementStatus.INITIAL,
        isMatchPassword = PasswordRequirementStatus.INITIAL,
        enableErrorMessage = false,
        isNewPasswordTextFieldFocused = false,
        isCurrentPasswordTextFieldFocused = false,
        snackState = SnackState.None
    )

    // Each callback is an empty lambda, so edits and focus changes in the preview update no state.
    CreateNewPasswordContent(
        state = state,
        onCurrentPasswordChange = {},
        onNewPasswordChange = {},
        onConfirmPasswordChange = {},
        onCurrentPasswordTextFieldFocused = {},
        onPasswordTextFieldFocused = {},
    )
}
