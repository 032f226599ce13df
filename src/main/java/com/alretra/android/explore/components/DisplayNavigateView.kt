/*
 * Draws two tappable widgets, each a column with an icon above a short label and a 6dp spacer
 * between them. The whole column goes through clickableIfNotNull with a lambda that calls
 * onNavigate. DisplayNavigateView always shows the gray map pin and the navigate string.
 * RideDetailCircleIcon uses the same icon, size and text by default, but lets callers change them
 * and places the icon in a filled 40dp circle. Neither keeps state.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.labelColor

/**
 * Fixed variant: the icon, size, text, colour and type scale are all hard-wired, so callers only
 * choose what happens on tap.
 */
@Composable
fun DisplayNavigateView(onNavigate: () -> Unit) {
    Column(
        modifier = Modifier.clickableIfNotNull { onNavigate() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Dimens.Size24dp3 by Dimens.Size30dp size is the same pair RideDetailCircleIcon takes
        // as its defaults.
        androidx.compose.foundation.Image(
            painter = painterResource(id = com.alretra.android.core.ui.R.drawable.map_location_pin_gray),
            contentDescription = "Navigate",
            modifier = Modifier
                .width(Dimens.Size24dp3)
                .height(Dimens.Size30dp)
        )
        VerticalSpacer(Dimens.Size6dp)
        Text(
            text = stringResource(com.alretra.android.core.ui.R.string.navigate),
            color = AlreTraTheme.colorScheme.onSecondary,
            style = AlreTraTheme.typography.labelLarge
        )
    }
}

/**
 * Defaults are read from the theme and resources when the function is called, which Compose
 * permits because a composable's default expressions run in composable context; text is used both
 * as the label and as the image's content description.
 */
@Composable
fun RideDetailCircleIcon(
    onNavigate: () -> Unit,
    color: Color = AlreTraTheme.colorScheme.error,
    iconRes: Int = com.alretra.android.core.ui.R.drawable.map_location_pin_gray,
    text: String = stringResource(com.alretra.android.core.ui.R.string.navigate),
    width: Dp = Dimens.Size24dp3,
    height: Dp = Dimens.Size30dp
) {
    Column(
        modifier = Modifier.clickableIfNotNull { onNavigate() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
       // The circle stays 40dp whatever width and height are passed, and the icon is centred
       // inside it.
       Box(
            modifier = Modifier
                .size(Dimens.Size40dp)
                .background(color = color, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = text,
                modifier = Modifier
                    .width(width)
                    .height(height)
            )
        }
        VerticalSpacer(Dimens.Size6dp)
        // The label colour comes from labelColor, merged into a copy of labelSmall, rather than
        // from the colour scheme.
        Text(
            text = text,
            style = AlreTraTheme.typography.labelSmall.copy(
                color = labelColor
            )
        )
    }
}
