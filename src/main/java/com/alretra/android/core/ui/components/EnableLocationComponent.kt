/*
 * Draws a full-screen prompt on the theme's secondary colour, with an icon, title and description
 * centred in a column and a full-width button pinned to the bottom. The column and button share
 * one Box, so the button overlays the column's lower area instead of following it.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.DescriptionTextColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Only the three strings are required; the icon defaults to ic_location and the click handler to a
 * no-op, which the preview relies on.
 */
@Composable
fun EnableLocationComponent(
    @DrawableRes iconRes: Int = R.drawable.ic_location,
    title: String,
    description: String,
    buttonText: String,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AlreTraTheme.colorScheme.secondary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column fills the Box and centres its children vertically, so a longer description
        // spreads the block both upward and downward.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Dimens.Size24dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
            VerticalSpacer(Dimens.Size20dp)
            Text(text = title, style = AlreTraTheme.typography.headlineLarge, color = AlreTraTheme.colorScheme.onSecondary)
            Text(text = description, style = AlreTraTheme.typography.labelLarge, color = DescriptionTextColor)
            // The column is centred as a whole, so whatever height this last call takes pushes the
            // icon and text above the midpoint.
            VerticalSpacer(Dimens.Size78dp)
        }
        // Declared after the Column, so it is drawn on top. Because fillMaxWidth comes before
        // padding, the button spans the width minus Dimens.Size16dp on each side and sits
        // Dimens.Size24dp above the bottom edge.
        PrimaryButton(
            buttonText,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size24dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AlreTraTheme.colorScheme.onSecondary,
                contentColor = AlreTraTheme.colorScheme.onPrimary
            ),
            onClick = onClick,
        )
    }
}

@Preview
@Composable
fun EnableLocationComponentPreview() {
    AlreTraTheme {
        EnableLocationComponent(
            title = "Enable Location",
            description = "Turn on location services",
            buttonText = "Enable",
        )
    }
}
