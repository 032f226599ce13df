/*
 * Builds a full-screen, centered prompt with an icon, a title, a muted description and a
 * full-width primary button, all drawn with the app theme's colors and type styles. Content flows
 * top to bottom inside a horizontally padded column, with fixed spacers setting the gaps between
 * the icon, the text block and the button. Callers supply only the texts, an optional drawable and
 * a click handler; the component keeps no state of its own.
 */
package com.alretra.android.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.MutedText
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * The click handler is nullable with an empty lambda as default, so leaving it out or passing null
 * both give a button that does nothing when tapped.
 */
@Composable
fun ParkSelectComponent(
    @DrawableRes imageRes: Int = R.drawable.ic_park_version,
    title: String,
    description: String,
    buttonText: String,
    onClick: (() -> Unit)? = {},
) {
    // The outer box fills the screen and paints the theme background, then centers the column
    // vertically and horizontally within it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AlreTraTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        // Horizontal padding keeps the full-width button and the texts away from the screen edges.
        Column(
            modifier = Modifier.padding(horizontal = Dimens.Size24dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative.
            Image(
                modifier = Modifier.size(64.dp),
                painter = painterResource(imageRes),
                contentDescription = null,
            )
            VerticalSpacer(Dimens.Size20dp)
            Text(
                text = title,
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.headlineLarge,
            )
            // No spacer separates the title from the description, so the two text lines sit
            // directly stacked.
            Text(
                text = description,
                color = MutedText,
                style = AlreTraTheme.typography.labelLarge,
            )
            VerticalSpacer(Dimens.Size36dp)
            // The button colors invert the usual pairing, using onSecondary as the fill so it
            // matches the title color, with onPrimary for the label.
            PrimaryButton(
                text = buttonText,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AlreTraTheme.colorScheme.onSecondary,
                    contentColor = AlreTraTheme.colorScheme.onPrimary,
                ),
                onClick = { onClick?.invoke() },
            )
        }
    }
}
