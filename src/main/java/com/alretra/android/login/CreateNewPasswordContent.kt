/*
 * Shows the create-new-password step of a forgot-password flow as a bottom sheet. The overload
 * that takes a ForgotPasswordState unpacks it into the overload that takes plain parameters. That
 * overload wraps CreateNewPasswordForm in a BottomSheetScreen. The form holds no state of its own:
 * it shows the inputs, error texts and five requirement statuses it is given, and sends each edit
 * and the save tap back through callbacks. Callers must update their state from those callbacks
 * and recompose with the new values. The preview reaches the form through a sample wrapper that
 * supplies fixed inputs.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PasswordRequirementBox
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

/**
 * Adapts a ForgotPasswordState to the parameter-based overload, so callers only supply the four
 * callbacks.
 */
@Composable
fun CreateNewPasswordContent(
    state: ForgotPasswordState,
    onPasswordEntered: (String) -> Unit,
    onPasswordReEntered: (String) -> Unit,
    onSaveClicked: () -> Unit,
    onDismiss: () -> Unit
) {
    // Two arguments do not come from state. newPasswordError is always null, so the first field
    // never shows error text here. The description is always the reset-success info string. The
    // save button's enabled flag comes from isNewPasswordValid, not from the individual
    // requirement statuses.
    CreateNewPasswordContent(
        snackState = state.snackState,
        descriptionResId = R.string.auth_password_reset_success_info,
        newPasswordInput = state.newPasswordInput,
        newPasswordError = null,
        confirmPasswordInput = state.reEnterPasswordInput,
        confirmPasswordError = state.reEnterPasswordError,
        hasEightChar = state.hasEightChar,
        hasNumber = state.hasNumber,
        hasUppercase = state.hasUppercase,
        hasLowercase = state.hasLowercase,
        hasSpecialChar = state.hasSpecialChar,
        isSubmitButtonEnabled = state.isNewPasswordValid,
        isLoading = state.isLoading,
        onPasswordEntered = onPasswordEntered,
        onPasswordReEntered = onPasswordReEntered,
        onSaveClicked = onSaveClicked,
        onDismiss = onDismiss
    )
}

/**
 * Uses no remember state, so typed text appears only after the caller passes the updated string
 * back in as newPassword or reEnterPassword.
 */
@Composable
private fun CreateNewPasswordForm(
    descriptionResId: Int,
    newPassword: String,
    newPasswordError: String?,
    reEnterPassword: String,
    reEnterPasswordError: String?,
    hasEightChar: PasswordRequirementStatus,
    hasNumber: PasswordRequirementStatus,
    hasUppercase: PasswordRequirementStatus,
    hasLowercase: PasswordRequirementStatus,
    hasSpecialChar: PasswordRequirementStatus,
    isSubmitButtonEnabled: Boolean,
    isLoading: Boolean,
    onPasswordChange: (String) -> Unit,
    onReEnterPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Size24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header string is fixed; only the description below it changes with descriptionResId.
        Text(
            text = stringResource(R.string.auth_password_reset_success_header),
            color = AlreTraTheme.colorScheme.tertiary,
            style = AlreTraTheme.typography.headlineLarge
        )

        VerticalSpacer(Dimens.Size12dp)

        Text(
            text = stringResource(descriptionResId),
            modifier = Modifier.padding(horizontal = Dimens.Size20dp),
            color = AlreTraTheme.colorScheme.onSurface,
            style = AlreTraTheme.typography.labelLarge,
            textAlign = TextAlign.Center
        )

        // Tracing the gaps in this column gives 12dp under the header, 16dp before the first
        // field, 12dp between the fields and before the requirement box, and 16dp before the
        // button.
        VerticalSpacer(Dimens.Size16dp)

        // A null error becomes empty supporting text through orEmpty. ImeAction.Next here and Done
        // on the next field give the keyboard a move-on key and then a finish key.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = newPassword,
            onValueChange = { onPasswordChange(it) },
            label = stringResource(R.string.auth_enter_new_password),
            supportingText = newPasswordError.orEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            isPassword = true
        )

        VerticalSpacer(Dimens.Size12dp)

        // The form never compares the two entries. Any mismatch message must arrive through
        // reEnterPasswordError.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = reEnterPassword,
            onValueChange = { onReEnterPasswordChange(it) },
            label = stringResource(R.string.auth_input_field_re_enter_password_label),
            supportingText = reEnterPasswordError.orEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            isPassword = true
        )

        VerticalSpacer(Dimens.Size12dp)

        // The five statuses are passed through unchanged. Nothing in this file evaluates the
        // password against them, so the caller must recompute them whenever the input changes.
        PasswordRequirementBox(
            modifier = Modifier.padding(start = Dimens.Size12dp),
            lengthStatus = hasEightChar,
            numberStatus = hasNumber,
            uppercaseStatus = hasUppercase,
            lowercaseStatus = hasLowercase,
            specialCharStatus = hasSpecialChar,
        )

        VerticalSpacer(Dimens.Size16dp)

        // The enabled and loading flags come straight from the caller. onSubmit takes no
        // arguments, so the save handler must read both passwords from its own state.
        PrimaryButton(
            text = stringResource(R.string.password_save),
            modifier = Modifier.fillMaxWidth(),
            enabled = isSubmitButtonEnabled,
            loading = isLoading,
            onClick = onSubmit
        )
    }
}

/**
 * Renders the form with all requirements met inside the app theme. It uses the sample wrapper
 * because CreateNewPasswordForm is private and needs fixed inputs.
 */
@Preview(showBackground = true)
@Composable
fun CreateNewPasswordPreview() {
    AlreTraTheme {
        // All callbacks are no-ops and the sample inputs are fixed, so typing in the interactive
        // preview leaves the fields unchanged.
        CreateNewPasswordFormSample(hasEightChar = PasswordRequirementStatus.SATISFIED,
            hasNumber = PasswordRequirementStatus.SATISFIED,
            hasUppercase = PasswordRequirementStatus.SATISFIED,
            hasLowercase = PasswordRequirementStatus.SATISFIED,
            hasSpecialChar = PasswordRequirementStatus.SATISFIED,
            onPasswordChange = {},
            onReEnterPasswordChange = {},
            onSubmit = {})
    }
}

/**
 * Fixed sample values for the preview. "Password123!" is 12 characters and has an uppercase
 * letter, lowercase letters, digits and a special character. That matches the all-SATISFIED
 * statuses the preview passes, so the preview shows a consistent, submittable form.
 */
@Composable
private fun CreateNewPasswordFormSample(
    hasEightChar: PasswordRequirementStatus,
    hasNumber: PasswordRequirementStatus,
    hasUppercase: PasswordRequirementStatus,
    hasLowercase: PasswordRequirementStatus,
    hasSpecialChar: PasswordRequirementStatus,
    onPasswordChange: (String) -> Unit,
    onReEnterPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // The submit button is enabled and loading is false here regardless of the statuses passed in,
    // so the preview does not show the disabled or loading button.
    CreateNewPasswordForm(
        descriptionResId = R.string.auth_password_reset_success_info,
        newPassword = "Password123!",
        newPasswordError = null,
        reEnterPassword = "Password123!",
        reEnterPasswordError = null,
        hasEightChar = hasEightChar,
        hasNumber = hasNumber,
        hasUppercase = hasUppercase,
        hasLowercase = hasLowercase,
        hasSpecialChar = hasSpecialChar,
        isSubmitButtonEnabled = true,
        isLoading = false,
        onPasswordChange = onPasswordChange,
        onReEnterPasswordChange = onReEnterPasswordChange,
        onSubmit = onSubmit,
    )
}


/**
 * Takes plain parameters, so it can be driven without a ForgotPasswordState, for example with
 * another description or a new-password error. The state-based overload always fixes both of
 * these.
 */
@Composable
fun CreateNewPasswordContent(
    snackState: SnackState,
    descriptionResId: Int,
    newPasswordInput: String,
    newPasswordError: String?,
    confirmPasswordInput: String,
    confirmPasswordError: String?,
    hasEightChar: PasswordRequirementStatus,
    hasNumber: PasswordRequirementStatus,
    hasUppercase: PasswordRequirementStatus,
    hasLowercase: PasswordRequirementStatus,
    hasSpecialChar: PasswordRequirementStatus,
    isSubmitButtonEnabled: Boolean,
    isLoading: Boolean,
    onPasswordEntered: (String) -> Unit,
    onPasswordReEntered: (String) -> Unit,
    onSaveClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // snackState and onDismiss go only to the sheet container; the form receives neither.
    BottomSheetScreen(
        snackState = snackState,
        onDismissRequest = onDismiss,
    ) {
        // Parameters are renamed on the way in. confirmPasswordInput and confirmPasswordError
        // become reEnterPassword and reEnterPasswordError. onPasswordEntered, onPasswordReEntered
        // and onSaveClicked become onPasswordChange, onReEnterPasswordChange and onSubmit.
        CreateNewPasswordForm(
            descriptionResId = descriptionResId,
            newPassword = newPasswordInput,
            newPasswordError = newPasswordError,
            reEnterPassword = confirmPasswordInput,
            reEnterPasswordError = confirmPasswordError,
            hasEightChar = hasEightChar,
            hasNumber = hasNumber,
            hasUppercase = hasUppercase,
            hasLowercase = hasLowercase,
            hasSpecialChar = hasSpecialChar,
            isSubmitButtonEnabled = isSubmitButtonEnabled,
            isLoading = isLoading,
            onPasswordChange = onPasswordEntered,
            onReEnterPasswordChange = onPasswordReEntered,
            onSubmit = onSaveClicked,
        )
    }
}
