/*
 * Shows a bottom sheet that tells the user an email was not found, then offers sign-up or
 * continuing as a guest. EmailNotFoundContent wraps the private EmailNotFound in
 * BottomSheetScreen, passes onDismiss only to the sheet, and passes the other two callbacks down
 * to the buttons. The screen itself holds no state. The preview renders it inside AlreTraTheme
 * with empty callbacks.
 */
package com.alretra.android.login

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
fun EmailNotFoundContent(
    onContinueAsGuestClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Only dismissal is wired to the sheet. The two button callbacks run only the lambdas they are
    // given and do not call onDismiss here.
    BottomSheetScreen(
        onDismissRequest = onDismiss
    ) {
        // The outer padding of Dimens.Size24dp2 insets everything below it, including the
        // full-width sign-up button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size24dp2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative for accessibility.
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // current content color.
            Icon(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .size(Dimens.Size56dp2),
                painter = painterResource(R.drawable.email_not_found_ic),
                contentDescription = null,
                tint = Color.Unspecified
            )

            VerticalSpacer(height = Dimens.Size24dp)

            EmailNotFound(
                onContinueAsGuestClick = onContinueAsGuestClick,
                onSignUpClick = onSignUpClick
            )
        }
    }
}

@Composable
private fun EmailNotFound(
    onContinueAsGuestClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and description use onSurface so they stay readable on the sheet's surface color.
        Text(
            text = stringResource(id = R.string.email_not_found_title),
            style = AlreTraTheme.typography.headlineLarge,
            color = AlreTraTheme.colorScheme.onSurface
        )

        VerticalSpacer(height = Dimens.Size12dp)

        // The description is centered and inset by another Dimens.Size20dp on each side, on top of
        // the outer padding.
        Text(
            text = stringResource(id = R.string.email_not_found_description),
            style = AlreTraTheme.typography.labelLarge,
            color = AlreTraTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = Dimens.Size20dp)
        )

        VerticalSpacer(height = Dimens.Size20dp)

        // The arguments enabled true and loading false are fixed, so the button is always
        // clickable and never shows a loading state.
        PrimaryButton(
            text = stringResource(id = R.string.sign_up),
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
            loading = false,
            onClick = onSignUpClick
        )

        VerticalSpacer(height = Dimens.Size24dp)

        // This text separates the two actions, with no spacer between it and the guest button
        // below.
        Text(
            text = stringResource(id = R.string.or),
            style = AlreTraTheme.typography.labelLarge,
            color = AlreTraTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.wrapContentHeight()
        )

        // The guest action is a text button styled in bodyMedium with the primary color. Its click
        // calls only onContinueAsGuestClick.
        TextButton(
            onClick = onContinueAsGuestClick,
            modifier = Modifier.wrapContentHeight(),
            content = {
                Text(
                    text = stringResource(id = R.string.continue_as_guest),
                    style = AlreTraTheme.typography.bodyMedium,
                    color = AlreTraTheme.colorScheme.primary
                )
            }
        )
    }
}

/**
 * The theme wrapper is needed because the components read typography and colors from AlreTraTheme.
 * The empty lambdas make every click do nothing.
 */
@Preview
@Composable
fun EmailNotFoundContentPreview() {
    AlreTraTheme {
        EmailNotFoundContent(
            onContinueAsGuestClick = {},
            onSignUpClick = {},
            onDismiss = {}
        )
    }
}
