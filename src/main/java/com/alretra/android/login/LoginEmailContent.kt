/*
 * Renders the email step of login as a stateless screen. It reads the email text, error message,
 * enabled flag and loading flag from a LoginState, and it reports every user action through the
 * three callbacks. Because the caller owns the state, it must pass back an updated LoginState
 * after onEmailEntered for typed text to appear. The keyboard's Done action and the Continue
 * button both lead to onContinuePressed, while the guest link calls onContinueAsGuest directly.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.auth.presentation.login.model.LoginState

@Composable
fun LoginEmailContent(
    state: LoginState,
    onEmailEntered: (String) -> Unit,
    onContinuePressed: () -> Unit,
    onContinueAsGuest: () -> Unit,
) {
    // Read from the composition local, this may be null when no software keyboard controller is
    // available, which is why the Done handler uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // A single item holds the whole layout, so the lazy column mainly adds scrolling when the
    // content is taller than the screen, and SpaceAround has only that one item to place.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Dimens.Size24dp2),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        item {
            VerticalSpacer(Dimens.Size20dp)

            // The Box aligns children to TopStart, but the logo overrides this with align(Center),
            // so it sits horizontally centred across the full-width box.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .size(Dimens.Size250dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.ic_six_flags_logo),
                    contentDescription = stringResource(R.string.str_six_flags_logo)
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VerticalSpacer(Dimens.Size12dp)

                Text(
                    text = stringResource(R.string.str_login_email_title),
                    color = AlreTraTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = AlreTraTheme.typography.displayLarge
                )

                VerticalSpacer(Dimens.Size16dp)

                // Unlike the title, this text sets its font family explicitly, which replaces the
                // family that bodyMedium would otherwise supply.
                Text(
                    modifier = Modifier.padding(horizontal = Dimens.Size24dp),
                    text = stringResource(R.string.str_login_email_body),
                    color = AlreTraTheme.colorScheme.onSurface,
                    fontFamily = FontFamily(Font(R.font.open_sans)),
                    textAlign = TextAlign.Center,
                    style = AlreTraTheme.typography.bodyMedium
                )

                VerticalSpacer(Dimens.Size32dp)

                // A null emailError is passed on as an empty string.
                InputField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.emailInput,
                    onValueChange = onEmailEntered,
                    label = stringResource(R.string.str_email_address),
                    supportingText = state.emailError.orEmpty(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        if (state.isEmailSubmitButtonEnabled) {
                            // Done submits only when the same flag that enables the Continue
                            // button is true, so the keyboard cannot get past a disabled button.
                            // When the flag is false, pressing Done does nothing and the keyboard
                            // stays open.
                            keyboardController?.hide()
                            onContinuePressed()
                        }
                    }),
                    focusedBorderColor = AlreTraTheme.colorScheme.secondary
                )

                VerticalSpacer(Dimens.Size24dp)

                // Whether a click is ignored while loading is decided inside PrimaryButton, which
                // receives both flags unchanged from the state.
                PrimaryButton(
                    text = stringResource(R.string.str_continue),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isEmailSubmitButtonEnabled,
                    loading = state.isLoading,
                    onClick = onContinuePressed
                )

                VerticalSpacer(Dimens.Size24dp)

                // This link is not gated by isEmailSubmitButtonEnabled or isLoading, so it stays
                // clickable while an email submission is in progress.
                TextButton(
                    onClick = onContinueAsGuest
                ) {
                    Text(
                        text = stringResource(R.string.str_continue_as_a_guest),
                        textDecoration = TextDecoration.Underline,
                        style = AlreTraTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * The preview uses LoginState.createInitialState() with no-op callbacks. Because the field's value
 * comes only from the state, typing in an interactive preview leaves the shown text unchanged.
 */
@Preview(showBackground = true)
@Composable
fun LoginEmailContentPreview() {
    AlreTraTheme {
        LoginEmailContent(
            state = LoginState.createInitialState(),
            onEmailEntered = {},
            onContinuePressed = {},
            onContinueAsGuest = {}
        )
    }
}
