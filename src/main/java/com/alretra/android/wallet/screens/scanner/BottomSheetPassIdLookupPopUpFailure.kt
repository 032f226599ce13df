/*
 * Shows the failure state of a pass ID lookup as bottom sheet content. From top to bottom it
 * stacks an error icon, a headline, a retry button and an underlined guest services link,
 * separated by fixed spacers. It keeps no state of its own, and both actions go straight to the
 * caller's lambdas. So what retrying does and what the guest services tap opens are decided
 * outside this composable.
 */
package com.alretra.android.wallet.screens.scanner

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.component.UnderlineTextView

@Composable
fun BottomSheetPassIdLookupPopUpBottomSheetFailure(
    onTryAgain: () -> Unit,
    onGuestServiceClick: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {

        // Horizontal padding keeps the full-width button and link clear of the sheet edges, while
        // the column centers the icon and headline.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.Size20dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalSpacer(height = Dimens.Size48dp)
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // current content color. The null description marks the icon as decorative, so screen
            // readers rely on the headline that follows.
            Icon(
                painter =  painterResource(id = R.drawable.ic_error_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.Size124dp),
                tint = Color.Unspecified,
            )
            VerticalSpacer(height = Dimens.Size24dp)
            Text(
                stringResource(R.string.we_couldn_t_find_this_one),
                color = AlreTraTheme.colorScheme.onBackground,
                style = AlreTraTheme.typography.displayMedium,
                textAlign = TextAlign.Center
            )

            VerticalSpacer(height = Dimens.Size48dp)
            // The sheet has no loading or disabled state, so every tap calls onTryAgain again.
            PrimaryButton(
                stringResource(R.string.try_again),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onTryAgain() }
            )
            VerticalSpacer(height = Dimens.Size36dp)
            // Click handling comes from clickableIfNotNull with onGuestServiceClick. Because the
            // parameter type is non-nullable, a handler is always passed in.
            UnderlineTextView(
                stringResource(R.string.call_guest_services_placeholder),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableIfNotNull(onGuestServiceClick)
            )

            // Trailing space below the link keeps it off the bottom edge of the sheet.
            VerticalSpacer(height = Dimens.Size20dp)
        }
    }
}

/**
 * Wrapped in AlreTraTheme so the colors and typography read from it in the sheet resolve as in
 * the app. The callbacks are no-ops.
 */
@Preview
@Composable
fun BottomSheetPassIdLookupPopUpBottomSheetFailurePreview() {
    AlreTraTheme {
        BottomSheetPassIdLookupPopUpBottomSheetFailure(
            onTryAgain = {},
            onGuestServiceClick = {}
        )
    }
}
