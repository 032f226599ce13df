/*
 * Builds a SignupState transform that either stores a chosen country code with its phone error, or
 * sets a new password and recomputes the five password-requirement flags and the confirm-password
 * error. The primary constructor is private, so only the two secondary constructors below can
 * create an instance. Their parameter types set the selector, so the Any field always holds the
 * type that its branch casts to. An instance is a function that is applied to a state and returns
 * an updated copy.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers

// Selector 0 sets the country code and phone error; otherwise validates the password requirements.
class PasswordValidation private constructor(
    val selector: Int,
    val password: String,
    val viewModelOrError: Any
) : (SignupState) -> SignupState {
    override fun invoke(state: SignupState): SignupState =
        when (selector) {
            0 -> {
                // This cast holds because only the (String, String) constructor sets selector 0.
                // In this branch the password field carries the country code.
                val phoneError = viewModelOrError as String
                state.copy(
                    selectedCountryCode = password,
                    mobileNumberError = phoneError
                )
            }

            else -> {
                val viewModel = viewModelOrError as SignupViewModel
                // The confirm input is read from the view model's current state, not from the
                // state passed in. A blank confirm counts as a match, so no error shows before the
                // user types one. Example: confirm "" gives true, and confirm "Abc1" against
                // password "Abc12" gives false.
                val match = viewModel.currentState.confirmPasswordInput.isBlank() ||
                    viewModel.currentState.confirmPasswordInput == password
                // Each requirement is checked on its own. For example, "abc!" satisfies lowercase
                // and special, but fails length, number and uppercase. Any character that is
                // neither a letter nor a digit counts as special, including a space.
                state.copy(
                    passwordInput = password,
                    hasEightChar = if (password.length >= 8) {
                        PasswordRequirementStatus.SATISFIED
                    } else {
                        PasswordRequirementStatus.UNSATISFIED
                    },
                    hasNumber = if (password.any { it.isDigit() }) {
                        PasswordRequirementStatus.SATISFIED
                    } else {
                        PasswordRequirementStatus.UNSATISFIED
                    },
                    hasUppercase = if (password.any { it.isUpperCase() }) {
                        PasswordRequirementStatus.SATISFIED
                    } else {
                        PasswordRequirementStatus.UNSATISFIED
                    },
                    hasLowercase = if (password.any { it.isLowerCase() }) {
                        PasswordRequirementStatus.SATISFIED
                    } else {
                        PasswordRequirementStatus.UNSATISFIED
                    },
                    hasSpecialChar = if (password.any { !it.isLetterOrDigit() }) {
                        PasswordRequirementStatus.SATISFIED
                    } else {
                        PasswordRequirementStatus.UNSATISFIED
                    },
                    confirmPasswordError = if (match) {
                        null
                    } else {
                        viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_CONFIRM_PASSWORD)
                    }
                )
            }
        }

    /**
     * Password variant with selector 1. The view model goes into the Any field so the else branch
     * can read its state and string resolver.
     */
    constructor(viewModel: SignupViewModel, password: String) : this(1, password, viewModel)

    /**
     * Country-code variant with selector 0. Overload resolution tells it apart from the view model
     * variant only by the first argument's type.
     */
    constructor(countryCode: String, phoneError: String) : this(0, countryCode, phoneError)
}
