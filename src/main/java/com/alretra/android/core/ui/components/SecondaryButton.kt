/*
 * Draws an outlined button with text and an optional leading icon, using the theme's tertiary
 * color by default. The contentColor parameter sets the border color directly. It also feeds the
 * default colors, so the border, fill, text and icon share one setting unless the caller passes
 * its own colors.
 */
package com.alretra.android.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Preview(showBackground = true)
@Composable
private fun SFSecondaryButton_Preview() = AlreTraTheme {
}

/**
 * If custom colors are passed, containerColor and contentColor no longer affect fill or text, but
 * contentColor still sets the border. The default padding is Size32dp4 horizontally and Size18dp3
 * vertically.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color = Color.Transparent,
    contentColor: Color = AlreTraTheme.colorScheme.tertiary,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
    ),
    elevation: ButtonElevation? = null,
    contentPadding: PaddingValues = PaddingValues(Dimens.Size32dp4, Dimens.Size18dp3),
    @DrawableRes iconRes: Int? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit
) {
    // defaultMinSize is chained after the caller's modifier, giving a minimum width of Size150dp
    // unless a tighter constraint applies.
    OutlinedButton(
        modifier = modifier
            .defaultMinSize(minWidth = Dimens.Size150dp),
        enabled = enabled,
        colors = colors,
        elevation = elevation,
        border = BorderStroke(Dimens.BorderWidth, contentColor),
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        onClick = onClick,
    ) {
        // The icon is only drawn when iconRes is non-null. It has no content description and takes
        // its tint from colors.contentColor.
        iconRes?.let { icon ->
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = colors.contentColor,
            )

            // The Size8dp gap sits inside the let block, so a text-only button has no leading
            // space.
            HorizontalSpacer(Dimens.Size8dp)
        }

        Text(
            text = text,
            style = AlreTraTheme.typography.bodySmall,
        )
    }
}
