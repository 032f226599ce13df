/*
 * Draws a last-name form as a stateless composable: a fixed heading, a text field and a submit
 * button stacked in a column. The caller owns every value shown here, so it must feed each edit
 * received through onLastNameChanged back in as lastName, or typing will not show. errorMessage is
 * passed to the field as its supporting text. Both the keyboard Done action and the button lead to
 * the same onSubmit callback, and the Done action also skips submission while isLoading is true.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Custom bottom sheet component for last name verification
 * Displays text input field with validation
 */
@Composable
fun LastNameVerificationBottomSheet(
    lastName: String,
    errorMessage: String?,
    isLoading: Boolean,
    onLastNameChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Top padding is zero while the sides get Size24dp and the bottom Size16dp. Arrangement.Top
    // adds no gaps, so spacing between children comes only from their own padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.Size24dp,
                top = 0.dp,
                end = Dimens.Size24dp,
                bottom = Dimens.Size16dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading always shows the same resource string, whatever errorMessage holds, and its
        // 24dp bottom padding separates it from the field.
        Text(
            text = stringResource(R.string.verification_unsuccessful),
            modifier = Modifier.padding(bottom = Dimens.Size24dp),
            color = AlreTraTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.labelLarge
        )
        
        // Last name input field
        InputField(
            value = lastName,
            onValueChange = onLastNameChanged,
            label = stringResource(R.string.last_name),
            supportingText = errorMessage,
            keyboardActions = KeyboardActions(
                onDone = { if (lastName.isNotBlank() && !isLoading) onSubmit() }
            ),
            modifier = Modifier.fillMaxWidth()
        )
        
        // Enabled only once the name holds a non-whitespace character, since isNotBlank is false
        // for both "" and "   ". The keyboard Done action on the field above applies the same
        // check before calling onSubmit.
        PrimaryButton(
            text = stringResource(R.string.submit),
            onClick = onSubmit,
            enabled = lastName.isNotBlank(),
            loading = isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.Size24dp)
        )
    }
}
