/*
 * Shows the email step of password recovery as a bottom sheet with a title, a description, an
 * email field and a submit button, all read from the ForgotPasswordState passed in. The
 * composables keep no state of their own. Each keystroke is passed out through onEmailEntered, and
 * the field shows whatever state.emailInput holds, so typed text appears only once the caller
 * supplies an updated state. Submit and dismiss are likewise forwarded as callbacks.
 * onInitialEmail runs once when the sheet is first composed.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState

@Composable
fun ForgotPasswordEnterEmailContent(
    state: ForgotPasswordState,
    onInitialEmail: () -> Unit,
    onEmailEntered: (email: String) -> Unit,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on Unit, so onInitialEmail fires once each time this composable enters composition,
    // not on every recomposition caused by new state; leaving and re-entering composition fires it
    // again.
    LaunchedEffect(Unit) { onInitialEmail() }

    // The sheet wrapper receives the dismiss callback and state.snackState unchanged, so dismissal
    // and snackbar display are handled there rather than in the content below.
    BottomSheetScreen(
        onDismissRequest = onDismiss,
        snackState = state.snackState
    ) {
        ForgotPasswordContent(
            state = state,
            onEmailEntered = onEmailEntered,
            onSubmit = onSubmit,
        )
    }
}

/**
 * Kept apart from the sheet wrapper, which lets the preview at the bottom render the form without
 * a BottomSheetScreen or a dismiss callback.
 */
@Composable
private fun ForgotPasswordContent(
    state: ForgotPasswordState,
    onEmailEntered: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    Box(
        modifier = Modifier.padding(Dimens.Size24dp2),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.forgot_password_title),
                color = AlreTraTheme.colorScheme.tertiary,
                style = AlreTraTheme.typography.headlineLarge
            )

            VerticalSpacer(Dimens.Size16dp)
            Text(
                text = stringResource(R.string.forgot_password_description),
                modifier = Modifier.padding(horizontal = Dimens.Size20dp),
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelLarge
            )
            VerticalSpacer(Dimens.Size16dp)
            // A null state.emailError becomes an empty supporting text, so no error line is shown
            // until the state supplies a message.
            InputField(
                modifier = Modifier.fillMaxWidth(),
                value = state.emailInput,
                onValueChange = onEmailEntered,
                label = stringResource(R.string.comp_inputfield_label_email),
                supportingText = state.emailError ?: "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                focusedBorderColor = AlreTraTheme.colorScheme.secondary
            )

            VerticalSpacer(Dimens.Size16dp)
            // Submit stays disabled until state.isEmailValid is true, and state.isLoading drives
            // the button's loading display.
            PrimaryButton(
                text = stringResource(R.string.comp_button_label_submit),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isEmailValid,
                onClick = onSubmit,
                loading = state.isLoading,
            )
            VerticalSpacer(Dimens.Size16dp)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EmailInputContentPreview() {
    AlreTraTheme {
        // Uses ForgotPasswordState.initialState() with no-op callbacks, so the preview shows the
        // starting form; entering text in an interactive preview would not change the field,
        // because nothing produces a new state.
        ForgotPasswordContent(
            state = ForgotPasswordState.initialState(),
            onEmailEntered = { },
            onSubmit = { },
        )
    }
}
