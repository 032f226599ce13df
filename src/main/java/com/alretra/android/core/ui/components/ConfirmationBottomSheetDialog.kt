/*
 * Shows a confirmation bottom sheet with a warning icon, a centered title and description, and two
 * full-width buttons stacked below them. The confirm button runs onOkClick and then onDismiss, so
 * callers never have to close the sheet themselves. The close button and the sheet's own dismiss
 * request only call onDismiss, so onOkClick runs only on confirm.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alretra.android.core.ui.theme.BottomSheetColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.R
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * okButtonText defaults to the string resource R.string.khongdong. The default can call
 * stringResource because this function is itself composable.
 */
@Composable
fun ConfirmationBottomSheetDialog(
    title:         String,
    description:   String,
    onDismiss:     () -> Unit,
    onOkClick:     () -> Unit,
    okButtonText:  String = stringResource(R.string.khongdong)
) {
    BottomSheetScreen(containerColor = BottomSheetColor, onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.Size24dp2, end = Dimens.Size24dp2, bottom = Dimens.Size24dp2),
            verticalArrangement   = Arrangement.Top,
            horizontalAlignment   = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // content color. A null contentDescription marks the icon as decorative for
            // accessibility services.
            Icon(
                modifier = Modifier.size(Dimens.Size56dp2),
                painter = painterResource(R.drawable.ic_warning), contentDescription = null,
                tint = Color.Unspecified
            )

            VerticalSpacer(Dimens.Size24dp)

            Text(
                text = title,
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.headlineMedium
            )

            VerticalSpacer(Dimens.Size6dp)

            // This horizontal padding adds to the column's side padding, so the description wraps
            // in a narrower width than the title.
            Text(
                modifier = Modifier.padding(horizontal = Dimens.Size16dp),
                text = description,
                color = AlreTraTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelLarge
            )

            VerticalSpacer(Dimens.Size24dp)

            // onOkClick runs before onDismiss, so the action runs while the sheet is still shown.
            // If onOkClick throws, onDismiss is never reached and the sheet stays open.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = okButtonText,
                onClick = { onOkClick(); onDismiss() }
            )

            VerticalSpacer(Dimens.Size14dp)

            // These colors go only to the close button, which gets the secondary/onSecondary pair.
            // The confirm button passes no colors, so it keeps PrimaryButton's default styling.
            val colors = ButtonDefaults.buttonColors(
                containerColor        = AlreTraTheme.colorScheme.secondary,
                contentColor          = AlreTraTheme.colorScheme.onSecondary
            )
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.close),
                onClick = { onDismiss() }, colors = colors,
            )

        }
    }
}
