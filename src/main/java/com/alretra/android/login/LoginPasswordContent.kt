/*
 * Renders the password step of a login flow as Compose UI that is driven entirely by a LoginState
 * and a set of callbacks. LoginPasswordContent places a single lazy item that calls
 * loginPasswordItem, which reads the email, password, error, loading and enablement fields of the
 * state and forwards every user action to a callback; no state is kept here. Typed text leaves
 * through onPasswordEntered, so the caller must put the new value back into state.passwordInput
 * for the field to show it. While state.isLoading is true, the edit-email icon, the
 * forgot-password link and the guest button are disabled.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
import com.alretra.android.core.ui.theme.secondaryText
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.login.model.LoginStep

@Composable
internal fun LoginPasswordContent(
    state: LoginState,
    onPasswordEntered: (String) -> Unit,
    onLoginPressed: () -> Unit,
    onForgotPassword: () -> Unit,
    onEditEmailPressed: () -> Unit,
    onContinueAsGuest: () -> Unit,
) {
    // Read here in composable scope and passed down. It is nullable when no software keyboard
    // controller is available, which is why the Done action uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // A LazyColumn with one item lets the whole form scroll as a single block when it is taller
    // than the viewport, for example when the keyboard is open.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(Dimens.Size24dp2),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            loginPasswordItem(
                state = state,
                keyboardController = keyboardController,
                onLoginPressed = onLoginPressed,
                onPasswordEntered = onPasswordEntered,
                onForgotPassword = onForgotPassword,
                onContinueAsGuest = onContinueAsGuest,
                onEditEmailPressed = onEditEmailPressed
            )
        }
    }
}

/**
 * Emits the logo box and the form column directly into the lazy item. Each interactive element
 * takes its enabled state from the LoginState and calls one of the callbacks passed in.
 */
@Composable
private fun LazyItemScope.loginPasswordItem(
    state: LoginState,
    keyboardController: SoftwareKeyboardController?,
    onLoginPressed: () -> Unit,
    onPasswordEntered: (String) -> Unit,
    onForgotPassword: () -> Unit,
    onContinueAsGuest: () -> Unit,
    onEditEmailPressed: () -> Unit
) {
    VerticalSpacer(height = Dimens.Size24dp)

    Box(modifier = Modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(R.drawable.ic_app_logo),
            contentDescription = stringResource(R.string.login_logo_content_desc),
            modifier =
                Modifier
                    .size(Dimens.Size250dp)
                    .align(Alignment.Center)
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.login_welcome_back_title),
            style = AlreTraTheme.typography.displayLarge,
            color = AlreTraTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )

        VerticalSpacer(height = Dimens.Size16dp)

        Text(
            text =
                stringResource(
                    R.string.login_sign_in_title
                ),
            style = AlreTraTheme.typography.labelMedium,
            color = secondaryText
        )

        VerticalSpacer(height = Dimens.Size16dp)

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The email is shown as plain text, not as an editable field. The only way to change
            // it from this screen is the icon next to it, which calls onEditEmailPressed.
            val currentEmail = state.emailInput
            Text(
                text = currentEmail,
                style = AlreTraTheme.typography.labelMedium,
                color = AlreTraTheme.colorScheme.onSurfaceVariant
            )
            // The icon is clickable only while no request is loading, so the email cannot be
            // edited in the middle of a login attempt.
            Icon(
                painter = painterResource(R.drawable.ic_key),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = Dimens.Size12dp)
                        .clickable(
                            enabled = !state.isLoading,
                            onClick = onEditEmailPressed
                        ),
                tint = AlreTraTheme.colorScheme.onSurfaceVariant
            )
        }

        VerticalSpacer(height = Dimens.Size16dp)

        val currentPassword = state.passwordInput

        // The field is controlled. Its value comes only from state.passwordInput, and edits go out
        // through onPasswordEntered. A null passwordError becomes an empty string, so the field
        // always receives supporting text.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = currentPassword,
            onValueChange = onPasswordEntered,
            isPassword = true,
            placeholder = stringResource(R.string.login_password_hint),
            supportingText = state.passwordError ?: "",
            leadingIcon = {},
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = {
                        if (state.isLoginButtonEnabled) {
                            // The keyboard is hidden before login starts. The surrounding guard
                            // repeats the sign-in button's enabled rule, so pressing Done cannot
                            // submit when the button could not. If isLoginButtonEnabled is false,
                            // Done does nothing and the keyboard stays open.
                            keyboardController?.hide()
                            onLoginPressed()
                        }
                    }
                ),
            focusedBorderColor = AlreTraTheme.colorScheme.secondary
        )

        VerticalSpacer(height = Dimens.Size16dp)

        // Aligned to the start edge, which overrides the column's centered alignment for this
        // child. The link is clickable only while not loading.
        Text(
            text = stringResource(R.string.login_forget_password_title),
            modifier =
                Modifier
                    .align(Alignment.Start)
                    .clickable(
                        enabled = !state.isLoading,
                        onClick = onForgotPassword
                    ),
            style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            color = AlreTraTheme.colorScheme.tertiary,
            textDecoration = TextDecoration.Underline
        )

        VerticalSpacer(height = Dimens.Size24dp)

        // Enablement comes only from isLoginButtonEnabled. isLoading is passed separately as the
        // loading flag, and this button calls the same onLoginPressed as the keyboard's Done
        // action.
        PrimaryButton(
            text = stringResource(R.string.login_sign_in_button_text),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isLoginButtonEnabled,
            loading = state.isLoading,
            onClick = onLoginPressed
        )

        VerticalSpacer(height = Dimens.Size16dp)

        // Disabled while loading, so the user cannot leave as a guest while a sign-in request is
        // in progress.
        TextButton(
            onClick = onContinueAsGuest,
            enabled = !state.isLoading
        ) {
            Text(
                text = stringResource(R.string.continue_as_guest),
                style = AlreTraTheme.typography.labelLarge,
                color = AlreTraTheme.colorScheme.tertiary
            )
        }
    }
}

/**
 * Wires no-op lambdas into every callback, so a preview renders the screen for any given state
 * without any interaction doing anything.
 */
@Composable
private fun loginPasswordPreview(state: LoginState) {
    val onPasswordEntered: (String) -> Unit = {}
    val onLoginPressed: () -> Unit = {}
    val onForgotPassword: () -> Unit = {}
    val onEditEmailPressed: () -> Unit = {}
    val onContinueAsGuest: () -> Unit = {}

    LoginPasswordContent(
        state = state,
        onPasswordEntered = onPasswordEntered,
        onLoginPressed = onLoginPressed,
        onForgotPassword = onForgotPassword,
        onEditEmailPressed = onEditEmailPressed,
        onContinueAsGuest = onContinueAsGuest
    )
}

@Preview(showSystemUi = true)
@Composable
fun LoginPasswordContentPreview() {
    // Starts from the initial state and moves it to the PASSWORD_INPUT step with a sample email,
    // so the email row shows text. The other fields, including the password, keep the values of
    // the initial state.
    val state =
        LoginState.createInitialState().copy(
            currentStep = LoginStep.PASSWORD_INPUT,
            emailInput = "john.doe@example.com"
        )
    // The theme wrapper is required because the content reads typography and colors from
    // AlreTraTheme.
    AlreTraTheme {
        loginPasswordPreview(state = state)
    }
}
