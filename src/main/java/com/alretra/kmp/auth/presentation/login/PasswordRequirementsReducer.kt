package com.alretra.kmp.auth.presentation.login

import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers

/**
 * Writes the new-password error, rule visibility, overall strength and each rule's status into the
 * state. The statuses are copied as given.
 */
class PasswordRequirementsReducer(
    private val isEmpty: Boolean,
    private val input: String,
    private val viewModel: LoginViewModel,
    private val showRules: Boolean,
    private val isStrong: Boolean,
    private val lengthRequirement: PasswordRequirementStatus,
    private val uppercaseRequirement: PasswordRequirementStatus,
    private val lowercaseRequirement: PasswordRequirementStatus,
    private val digitRequirement: PasswordRequirementStatus,
    private val symbolRequirement: PasswordRequirementStatus,
) : (LoginState) -> LoginState {
    override fun invoke(state: LoginState): LoginState {
        return state.copy(
            newPasswordError = when {
                // The mismatch message appears only when isEmpty is false and input is non-empty.
                // For example, isEmpty false with input "abc" shows it, and input "" shows none.
                isEmpty || input.isEmpty() -> null
                else -> viewModel.stringResolver.resolve(
                    key = StringAssetIdentifiers.SIGNUP_LABEL_PASSWORD_MISMATCH,
                )
            },
            showPasswordRules = showRules,
            isSetNewPasswordValid = isStrong,
            hasEightChar = lengthRequirement,
            hasUppercase = uppercaseRequirement,
            hasLowercase = lowercaseRequirement,
            hasNumber = digitRequirement,
            hasSpecialChar = symbolRequirement,
        )
    }
}
