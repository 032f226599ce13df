/*
 * Shows a bottom sheet where the user can edit a pass number and activate it. The public entry
 * point seeds a remembered text state from barcodeNo and gives it to a private content builder.
 * That builder renders a heading, an instruction, a label, an editable field and a button. Typing
 * updates the shared state, and pressing the button hands the current text to onActivateClicked.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun ActivatePassBottomSheet(
    barcodeNo: String,
    onActivateClicked: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so the field starts at barcodeNo and keeps the user's edits across
    // recompositions. A later change to barcodeNo does not reset it.
    val text = remember { mutableStateOf(barcodeNo) }

    BottomSheetScreen(
        onDismissRequest = onDismiss,
        content = {
            invokeBottomSheetContent(onActivateClicked, text)
        }
    )
}

/**
 * Declared on ColumnScope so it can be called from BottomSheetScreen's content lambda. It reads
 * and writes the caller's text state rather than owning its own.
 */
@Composable
private fun ColumnScope.invokeBottomSheetContent(
    onActivateClicked: (String) -> Unit,
    text: MutableState<String>
) {

    Column(
        modifier = Modifier.fillMaxWidth().padding(
            start = Dimens.Size24dp,
            end = Dimens.Size24dp,
            bottom = Dimens.Size16dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.activate_pass),
            modifier = Modifier.padding(vertical = Dimens.Size16dp),
            color = AlreTraTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.headlineLarge
        )

        Text(
            text = stringResource(R.string.fill_pass),
            modifier = Modifier.padding(bottom = Dimens.Size24dp),
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.labelLarge,
        )

        // align(Alignment.Start) overrides the column's centered alignment, so this label sits
        // flush left above the field.
        Text(
            stringResource(R.string.activate_pass),
            modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = Dimens.Size8dp)
        )

        // Each keystroke writes into the shared state, which recomposes the field with the new
        // value.
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.Size24dp),
            singleLine = true,
            shape = RoundedCornerShape(Dimens.cornerRadius)
        )

        PrimaryButton(
            text = stringResource(R.string.activate_pass),
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.Size16dp),
        ) {
            // Sends the edited text, so the result differs from barcodeNo whenever the user
            // changed the field.
            onActivateClicked(text.value)
        }
    }
}


@Preview
@Composable
fun ActivatePassBottomSheetScreen() {
    AlreTraTheme {
        // Sample pass number with no-op callbacks, for rendering only.
        ActivatePassBottomSheet("333999", {}, {})
    }
}
