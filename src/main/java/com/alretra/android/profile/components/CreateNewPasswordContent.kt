/*
 * Builds a change-password form inside a bottom sheet from a ChangePasswordState and reports every
 * edit and the save tap through callbacks. CreateNewPasswordContent wraps the private form in
 * BottomSheetScreen and hands it the dismiss callback and the state's snack state. The form keeps
 * no state of its own. Each field shows a value read from state and sends changes outward, so
 * typed text appears only after the caller feeds back updated state. The requirement checklist,
 * the confirm error and the save button's enabled and loading flags are all read from state.
 */
package com.alretra.android.profile.components

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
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
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState

/**
 * Lays out a heading, an explanatory line, three password fields, a requirement checklist and a
 * save button from top to bottom, passing each callback through unchanged.
 */
@Composable
private fun CreateNewPassword(
    state: ChangePasswordState,
    onNewPasswordEntered: (String) -> Unit,
    onOldPasswordEntered: (String) -> Unit,
    onConfirmPasswordEntered: (String) -> Unit,
    onChangePasswordSave: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Size24dp2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.mp_sign_up_password),
            color = AlreTraTheme.colorScheme.tertiary,
            style = AlreTraTheme.typography.headlineLarge,
        )
        VerticalSpacer(Dimens.Size12dp)

        Text(
            text = stringResource(R.string.mp_password_info),
            modifier = Modifier.padding(horizontal = Dimens.Size20dp),
            color = AlreTraTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.labelLarge,
        )

        VerticalSpacer(Dimens.Size16dp)
        // The old and new password fields get no error text from state; only the confirm field
        // below shows a message.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.oldPasswordInput,
            onValueChange = onOldPasswordEntered,
            label = stringResource(R.string.mp_old_password),
            supportingText = "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            isPassword = true
        )
        VerticalSpacer(Dimens.Size12dp)
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.newPasswordInput,
            onValueChange = onNewPasswordEntered,
            label = stringResource(R.string.mp_new_password),
            supportingText = "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            isPassword = true
        )
        VerticalSpacer(Dimens.Size12dp)

        // The confirm field shows state.confirmPasswordError when it is non-null. Whether the two
        // new passwords match is decided outside this composable.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.confirmPasswordInput,
            onValueChange = onConfirmPasswordEntered,
            label = stringResource(R.string.confirm_password),
            supportingText = state.confirmPasswordError ?: "",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            isPassword = true
        )

        VerticalSpacer(Dimens.Size12dp)
        // Every checklist flag is read directly from state. Nothing here inspects the new
        // password, so the checklist changes only when the caller recomputes these flags.
        PasswordRequirementBox(
            modifier = Modifier
                .offset(x = Dimens.Size16dp)
                .padding(start = Dimens.Size12dp),
            lengthStatus = state.hasEightChar,
            numberStatus = state.hasNumber,
            uppercaseStatus = state.hasUppercase,
            lowercaseStatus = state.hasLowercase,
            specialCharStatus = state.hasSpecialChar,
        )

        VerticalSpacer(Dimens.Size16dp)
        // Whether save can be tapped depends only on state.isPasswordEnabled. The button does not
        // combine the requirement flags or the confirm error itself, and while state.isLoading is
        // true it shows its loading form.
        PrimaryButton(
            text = stringResource(R.string.mp_button_save),
            enabled = state.isPasswordEnabled,
            loading = state.isLoading,
            onClick = onChangePasswordSave,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun CreateNewPasswordContent(
    state: ChangePasswordState,
    onNewPasswordEntered: (String) -> Unit,
    onOldPasswordEntered: (String) -> Unit,
    onConfirmPasswordEntered: (String) -> Unit,
    onChangePasswordSave: () -> Unit,
    onDismiss: () -> Unit
) {
    // The snack state comes from ChangePasswordState, so messages the caller posts there are shown
    // by the sheet that hosts this form.
    BottomSheetScreen(
        onDismissRequest = onDismiss,
        snackState = state.snackState
    ) {
        // The arguments are positional and must follow CreateNewPassword's order: new, old, then
        // confirm. The three entry callbacks share one type, so a swapped order would still
        // compile but route typing to the wrong field.
        CreateNewPassword(
            state,
            onNewPasswordEntered,
            onOldPasswordEntered,
            onConfirmPasswordEntered,
            onChangePasswordSave
        )
    }
}

@Preview
@Composable
fun CreateNewPasswordContentPreview() {
    AlreTraTheme {
    }
}
