/*
 * Draws a 40dp circular tappable button with one tinted icon centered on a filled background. The
 * two overloads differ only in whether the icon comes from a drawable resource or an ImageVector,
 * and the two previews render each overload with the theme's default colors.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun RoundedIconButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlreTraTheme.colorScheme.primary,
    @DrawableRes iconRes: Int,
    iconColor: Color = AlreTraTheme.colorScheme.onPrimary,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before clickable so the press ripple stays inside
    // the circle, and before background so the fill is round. RoundedCornerShape(50) means 50
    // percent of the side, so on 40dp each corner radius is 20dp, which turns the square into a
    // circle.
    Box(
        modifier = modifier
            .size(Dimens.Size40dp)
            .clip(RoundedCornerShape(50))
            .clickable(onClick = onClick)
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null, so accessibility services announce nothing for the icon, and
        // any label has to come through semantics on modifier.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = iconColor
        )
    }
}

@Composable
fun RoundedIconButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AlreTraTheme.colorScheme.primary,
    imageVector: ImageVector,
    iconColor: Color = AlreTraTheme.colorScheme.onPrimary,
    onClick: () -> Unit,
) {
    // The layout matches the resource overload exactly, so any change to size, shape or click
    // handling has to be made in both.
    Box(
        modifier = modifier
            .size(Dimens.Size40dp)
            .clip(RoundedCornerShape(50))
            .clickable(onClick = onClick)
            .background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            tint = iconColor
        )
    }
}

@Composable
@Preview
private fun RoundedIconButton_Preview() {
    // Only the required arguments are passed, so the preview shows the primary and onPrimary
    // defaults.
    RoundedIconButton(
        iconRes = R.drawable.ic_empty_img,
        onClick = {}
    )
}

@Preview
@Composable
private fun RoundedIconVectorButton_Preview() {
    RoundedIconButton(
        imageVector = Icons.Outlined.FilterAlt,
        onClick = {}
    )
}
