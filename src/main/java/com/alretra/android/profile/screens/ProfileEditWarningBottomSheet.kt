package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R

/**
 * Bottom sheet that warns users when attempting to edit their profile.
 * 
 * Shows a custom icon, headline text, and supporting text with a "Got it" button.
 *
 * @param onDismiss Called when the bottom sheet should be dismissed
 * @param onGotItClick Called when the "Got it" button is clicked
 */
@Composable
fun ProfileEditWarningBottomSheet(
    onDismiss: () -> Unit,
    onGotItClick: () -> Unit
) {
    // Dismissing the sheet reports only through onDismiss. The "Got it" button calls onGotItClick
    // and does not close the sheet on its own, so the caller decides whether that tap also
    // dismisses it.
    BottomSheetScreen(
        onDismissRequest = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size24dp2),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // Icon at the top, drawn with its own colors
                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_bottomsheet_icon),
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.Size56dp2),
                    tint = Color.Unspecified
                )
                
                // The icon, headline, supporting text and button are separated by equal 24dp gaps.
                // Change all three spacers together to keep the spacing even.
                Spacer(modifier = Modifier.height(Dimens.Size24dp))

                // Headline text
                Text(
                    text = stringResource(R.string.profile_edit_warning_sheet_headline),
                    style = AlreTraTheme.typography.headlineMedium,
                    color = AlreTraTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )

                // The supporting text below gets a further 16dp of padding on each side, on top of
                // the column's 24dp. This makes it wrap narrower than the headline.
                Spacer(modifier = Modifier.height(Dimens.Size24dp))

                // Supporting text
                Text(
                    text = stringResource(R.string.profile_edit_warning_sheet_supporting_text),
                    style = AlreTraTheme.typography.labelLarge,
                    color = AlreTraTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = Dimens.Size16dp)
                )

                Spacer(modifier = Modifier.height(Dimens.Size24dp))

                // Primary button
                PrimaryButton(
                    text = stringResource(R.string.profile_edit_warning_sheet_got_it),
                    onClick = onGotItClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    )
}

@Preview
@Composable
fun ProfileEditWarningBottomSheetPreview() {
    // The sheet reads AlreTraTheme typography and colors, so the preview is wrapped in the theme
    // to render with the app's styling.
    AlreTraTheme {
        ProfileEditWarningBottomSheet(
            onDismiss = {},
            onGotItClick = {}
        )
    }
}
