/*
 * Wraps a platform Dialog around a rounded card with fixed slots for title, optional content,
 * primary action and secondary action. The public AlertDialog forwards everything to a private
 * builder. The builder stacks the slots top to bottom with fixed spacers and can add a close
 * button. The same onDismiss serves the dialog's own dismiss request and that close button.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog

import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun AlertDialog(
    title: @Composable () -> Unit,
    content: @Composable (() -> Unit)? = null,
    primaryAction: @Composable () -> Unit,
    secondaryAction: @Composable () -> Unit = {},
    onDismiss: () -> Unit = {},
    showCloseButton: Boolean = false
) {
    // Back press or a tap outside calls onDismiss, the same callback the close button uses. Hiding
    // the dialog is up to the caller.
    Dialog(onDismissRequest = onDismiss) {
        invokeAlertDialogContent(
            showCloseButton,
            onDismiss,
            title,
            content,
            primaryAction,
            secondaryAction
        )
    }
}

@Composable
private fun invokeAlertDialogContent(
    showCloseButton: Boolean,
    onDismiss: () -> Unit,
    title: @Composable (() -> Unit),
    content: @Composable (() -> Unit)?,
    primaryAction: @Composable (() -> Unit),
    secondaryAction: @Composable (() -> Unit)
) {
    // clip comes before background so the background is drawn inside the rounded shape. Swapping
    // them would paint square corners.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.dialogCornerRadius))
            .background(color = AlreTraTheme.colorScheme.onPrimary)
            .fillMaxWidth()
            .padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the default false, no close button is shown and the title is the first item.
        if (showCloseButton) {
            RoundedIconButton(
                modifier = Modifier.withTestTag("auto_Close").align(Alignment.End),
                backgroundColor = AlreTraTheme.colorScheme.tertiary,
                iconRes = R.drawable.ic_close,
                iconColor = AlreTraTheme.colorScheme.primary,
                onClick = onDismiss
            )
        }

        title.invoke()
        VerticalSpacer(height = Dimens.Size8dp)

        // The 16dp gap is added only when content is given, so a null content leaves just 8dp
        // between title and primary action.
        content?.apply {
            this.invoke()
            VerticalSpacer(height = Dimens.Size16dp)
        }

        primaryAction.invoke()
        // This spacer is always added, so with the default empty secondaryAction there is still a
        // 16dp gap below the primary action.
        VerticalSpacer(height = Dimens.Size16dp)

        secondaryAction.invoke()
    }
}

@Preview
@Composable
private fun AlertDialog_Preview() {
    AlreTraTheme {
        AlertDialog(
            title = {
                 Text(text = "Title")
            },
            content = {
                Text(text = "Content")

            },
            primaryAction = {
                Text(text = "primaryAction")

            },
            secondaryAction = {
                Text(text = "secondaryAction")
            },
            onDismiss = {}
        )
    }
}
