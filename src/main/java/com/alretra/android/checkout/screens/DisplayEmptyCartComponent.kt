/*
 * Renders a full-screen empty-cart state. An icon and a centered title sit in the middle of the
 * free height, and a full-width button near the bottom calls the caller's onBack. The preview
 * shows it inside the app theme with sample text.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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

import com.alretra.android.checkout.R
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun DisplayEmptyCartComponent(
    modifier: Modifier,
    iconRes: Int = R.drawable.ic_empty_cart_vector,
    title: String,
    onBack: () -> Unit
) {
    // The Box centers its content, but the Column fills all of the space, so the weighted spacers
    // decide where things sit vertically.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.Size24dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // This spacer and the one after the title each have weight 1f, so they split the
            // leftover height equally. That keeps the icon and title centered between the top and
            // the button.
            Spacer(Modifier.weight(1f))

            // Color.Unspecified keeps the drawable's own colors instead of tinting it, and a null
            // description marks the icon as decorative for accessibility.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(Dimens.Size68dp),
                tint = Color.Unspecified
            )

            VerticalSpacer(Dimens.Size24dp)
            Text(
                text = title,
                style = AlreTraTheme.typography.titleLarge,
                color = AlreTraTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.weight(1f))

            PrimaryButton(
                stringResource(R.string.explore_parks),
                Modifier.fillMaxWidth(),
                onClick = {
                    onBack()
                }
            )
            // Keeps the button 48dp above the bottom edge of the Column.
            VerticalSpacer(Dimens.Size48dp)
        }
    }
}


@Preview
@Composable
fun DisplayEmptyCartPreviews() {
    AlreTraTheme {
        DisplayEmptyCartComponent(
            modifier = Modifier,
            iconRes = R.drawable.ic_empty_cart_vector,
            title = "Your shopping cart is empty",
            onBack = {},
        )
    }
}
