/*
 * Shows a bottom sheet that asks the user to confirm account deletion. It lays out a warning icon,
 * a title, instructions, a text field and a delete button in one centered column. The composable
 * keeps no state of its own: the field text, the button's enabled flag and its loading flag all
 * come from EditProfileState, and user actions go back through the callbacks. A preview renders
 * the sheet with default state and sample input.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.headlineColor
import com.alretra.android.core.ui.theme.inputText
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState

/**
 * The caller owns all state. It must feed each onDeleteTyping value back into
 * state.enteredTextDelete, or the text field will keep showing the old text.
 */
@Composable
fun DeleteAccountBottomSheet(
    state: EditProfileState,
    onDismiss: () -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteTyping: (String) -> Unit,
) {
    // A dismiss request from the sheet, such as a swipe down, calls onDismiss. This is the same
    // callback the icon uses.
    BottomSheetScreen(onDismissRequest = onDismiss) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.Size24dp2,
                vertical = Dimens.Size8dp
            )) {
            // The icon is decorative, so it has no content description. Its click handler also
            // calls onDismiss, giving the user a second way to close the sheet. The circular clip
            // comes before the click modifier, so anything drawn after it stays inside the circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_exclamation_mark),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(Dimens.Size56dp2)
                    .clip(CircleShape)
                    .clickableIfNotNull(
                        onClick = { onDismiss() },
                    )
            )
            Spacer(modifier = Modifier.height(Dimens.Size24dp))
            // The title uses the theme's large headline style with its color replaced by
            // headlineColor. The texts below use onSurface instead.
            Text(
                text = stringResource(id = R.string.label_delete_account),
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.headlineLarge.copy(color = headlineColor),
                )
            Spacer(modifier = Modifier.height(Dimens.Size6dp))
            Text(
                text = stringResource(id = R.string.label_delete_account_instruction),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.Size20dp
                    ),
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelLarge,
            )
            Spacer(modifier = Modifier.height(Dimens.Size16dp))
            Text(
                text = stringResource(id = R.string.label_delete_heading),
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.Size20dp
                    ),
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier.height(Dimens.Size16dp))
            // This is a controlled field. Its value is read only from state, and onValueChange
            // only forwards the new text. singleLine keeps the input to one line inside the fixed
            // 50dp height and pill shape. Transparent indicator colors hide the underline in both
            // focused and unfocused states.
            TextField(
                value = state.enteredTextDelete,
                onValueChange = { onDeleteTyping(it) },
                singleLine = true,
                textStyle = TextStyle(color = inputText),
                shape = RoundedCornerShape(50.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AlreTraTheme.colorScheme.onSurface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedContainerColor = AlreTraTheme.colorScheme.secondary,
                    unfocusedContainerColor = AlreTraTheme.colorScheme.secondary
                )
            )
            Spacer(modifier = Modifier.height(Dimens.Size24dp))
            // The button never decides on its own whether it can be used. Enabled and loading both
            // come from state, so any check on the typed text happens outside this composable. The
            // error container color marks the action as destructive.
            PrimaryButton(
                text = stringResource(id = R.string.label_delete),
                onClick = onDeleteClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isDeleteButtonEnabled,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error
                ),
                loading = state.isDeleteButtonLoading
            )
        }
    }
}


/**
 * The preview fills the field with "1234567890" but keeps the button disabled, so both states show
 * at once. Its callbacks do nothing, so typing in the preview does not change the field.
 */
@Preview
@Composable
fun DeleteAccountBottomSheetPreview() {
    AlreTraTheme {
        DeleteAccountBottomSheet(
            onDismiss = {},
            state = EditProfileState.createDefault().copy(
                isDeleteButtonEnabled = false,
                isDeleteButtonLoading = false,
                enteredTextDelete = "1234567890",
            ),
            onDeleteClick = {},
            onDeleteTyping = {},
        )
    }
}
