/*
 * Builds a SignupState transform that writes one text field and its matching error. Indexes 0 to 4
 * choose the field, and any other index means confirm password. A true skipResolve clears the
 * error to null. Otherwise the message is looked up through the view model's string resolver when
 * the transform runs.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.alretra.kmp.core.extensions.maskEmail
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers

// Sets one input field and its error; the error is only resolved when validation failed.
class SignupStateUpdate(
    val text: String,
    val skipResolve: Boolean,
    val viewModel: SignupViewModel,
    val index: Int
) : (SignupState) -> SignupState {
    override fun invoke(state: SignupState): SignupState {
        return when (index) {
            // Example: index 2 with skipResolve false sets firstNameInput and the empty-input
            // message. Index 4 reuses that same message for the last name.
            0 -> state.copy(dobInput = text, dobError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_BIRTHDAY))
            1 -> state.copy(phoneInput = text, phoneError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE))
            2 -> state.copy(firstNameInput = text, firstNameError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            // Email also refreshes the OTP sub-state's masked email from the same text, whether or
            // not an error is set.
            3 -> state.copy(emailInput = text, emailError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL), otpState = state.otpState.copy(maskedEmail = text.maskEmail()))
            4 -> state.copy(lastNameInput = text, lastNameError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT))
            else -> state.copy(confirmPasswordInput = text, confirmPasswordError = if (skipResolve) null else viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_CONFIRM_PASSWORD))
        }
    }
}
