/*
 * Immutable UI state for a change-password form, implementing ViewState. It holds the three
 * password inputs with their error texts, one visibility flag, five requirement statuses, an
 * enable flag, sheet visibility, loading and a snack message. All defaults describe an empty,
 * untouched form.
 */
package com.alretra.kmp.profile.presentation.editprofile.model

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class ChangePasswordState(
    val oldPasswordInput: String = "",
    val oldPasswordError: String = "",
    val newPasswordInput: String = "",
    val newPasswordError: String = "",
    val confirmPasswordInput: String = "",
    val confirmPasswordError: String? = null,
    val passwordVisible: Boolean = false,
    val hasEightChar: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    val hasNumber: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    val hasUppercase: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    val hasLowercase: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    val hasSpecialChar: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    val isPasswordEnabled: Boolean = false, // default disabled
    val isPasswordSheetVisible:Boolean = false,
    val isLoading: Boolean = false,
    val snackState: SnackState = SnackState.None
): ViewState {
    /**
     * This empty companion lets extension members be declared on ChangePasswordState.Companion.
     */
    companion object
}
