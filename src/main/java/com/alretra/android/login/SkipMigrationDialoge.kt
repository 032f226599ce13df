/*
 * Shows a bottom sheet that warns the user before they continue, with an icon, a heading, a
 * description and a single continue button. SkipMigrationDialoge supplies the sheet and its
 * dismiss handling, and SheetContent lays out what goes inside it. The two callbacks reach
 * separate paths: a dismiss request from the sheet calls onDismiss, and the button calls
 * onContinueClick. Pressing continue does not close the sheet by itself, so the caller has to hide
 * it.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun SkipMigrationDialoge(
    onContinueClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // onDismiss is passed through unchanged, so whatever dismiss gestures BottomSheetScreen
    // reports go straight to the caller.
    BottomSheetScreen(onDismissRequest = onDismiss) {
        SheetContent(onContinueClick)
    }
}

@Composable
fun SheetContent(
    onContinueClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(Dimens.Size24dp2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(Dimens.Size56dp2),
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        VerticalSpacer(Dimens.Size24dp)

        Text(
            text = stringResource(id = R.string.heading_skip_reset_password),
            style = AlreTraTheme.typography.titleMedium,
            color = AlreTraTheme.colorScheme.onBackground,
        )
        VerticalSpacer(Dimens.Size24dp)

        Text(
            text = stringResource(id = R.string.desc_skip_reset_password),
            style = AlreTraTheme.typography.labelLarge,
            color = AlreTraTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        VerticalSpacer(Dimens.Size36dp)

        PrimaryButton(
            text = stringResource(id = R.string.common_continue),
            modifier =
                Modifier
                    .fillMaxWidth(),
            onClick = { onContinueClick.invoke() },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SkipMigrationDialoge_Preview() {
    // SheetContent reads AlreTraTheme typography and colors, so the preview is wrapped in the
    // theme.
    AlreTraTheme {
        // The preview uses no-op callbacks, so tapping or dismissing in the preview has no effect.
        SkipMigrationDialoge(
            onContinueClick = {},
            onDismiss = {},
        )
    }
}
