/*
 * Shows a bottom sheet where the user types a new email address twice and submits both entries to
 * the caller. The two text fields are held in local Compose state, and each field's change
 * callback overwrites that state on every keystroke. The confirm button reads this state to decide
 * whether it is enabled and, when pressed, hands both strings to onSubmitClicked. Dismissal is
 * forwarded to onDismiss, and no state is shared outside this function.
 */
package com.alretra.android.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign

import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.ConfirmEmailLabelColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.EmailLabelColor
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * onSubmitClicked receives the new email first and the confirmation second, exactly as typed,
 * including any surrounding spaces; this function itself does not compare the two.
 */
@Composable
fun EditEmailContentBottomSheet(
    onSubmitClicked: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember keeps both values across recompositions, so typed text survives when the button's
    // enabled state changes; both start empty whenever the sheet enters composition anew.
    var email by remember { mutableStateOf("") }
    var confirmEmail by remember { mutableStateOf("") }

    // A dismiss request from the sheet goes straight to onDismiss, without submitting the typed
    // text.
    BottomSheetScreen(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.Size24dp3,
                    end = Dimens.Size24dp3,
                    bottom = Dimens.Size24dp3
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = com.alretra.android.profile.R.string.edit_email_title),
                style = AlreTraTheme.typography.headlineLarge,
                color = AlreTraTheme.colorScheme.tertiary
            )
            VerticalSpacer(height = Dimens.Size12dp)
            Text(
                text = stringResource(id = com.alretra.android.profile.R.string.edit_email_subtitle),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.Size20dp
                    )
                ,
                style = AlreTraTheme.typography.labelLarge,
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(height = Dimens.Size18dp)
            Text(
                text = stringResource(id = com.alretra.android.profile.R.string.edit_email_new_email),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.Size12dp
                    ),
                style = AlreTraTheme.typography.labelLarge,
                color = EmailLabelColor,
                textAlign = TextAlign.Start
            )
            VerticalSpacer(height = Dimens.Size10dp)
            // The field is controlled: it shows only what email holds, so without the assignment
            // in onValueChange, typing would have no visible effect.
            InputField(
                modifier = Modifier.fillMaxWidth(),
                value = email,
                placeholder = "",
                onValueChange = { email = it },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                )
            )
            VerticalSpacer(height = Dimens.Size16dp)
            Text(
                text = stringResource(id = com.alretra.android.profile.R.string.edit_email_confirm_email),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.Size12dp
                    ),
                style = AlreTraTheme.typography.labelLarge,
                color = ConfirmEmailLabelColor,
                textAlign = TextAlign.Start
            )
            VerticalSpacer(height = Dimens.Size10dp)
            InputField(
                modifier = Modifier.fillMaxWidth(),
                value = confirmEmail,
                placeholder = "",
                onValueChange = { confirmEmail = it },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                )
            )
            VerticalSpacer(height = Dimens.Size24dp)

            // Kotlin's uppercase uses invariant locale rules, so the label's casing does not vary
            // with the device language.
            PrimaryButton(
                text = stringResource(com.alretra.android.core.ui.R.string.btn_confirm).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                enabled = email.isNotBlank() && confirmEmail.isNotBlank(),
                loading = false,
                onClick = { onSubmitClicked(email, confirmEmail) }
            )
        }
    }
}
