/*
 * Wraps PrimaryButtonWithLeadingIcon as a status button whose container and content colors come
 * from the caller, with fixed padding and no loading state.
 */
package com.alretra.android.explore.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.alretra.android.core.ui.components.PrimaryButtonWithLeadingIcon
import com.alretra.android.core.ui.theme.Dimens

@Composable
internal fun StatusButton(
    modifier: Modifier,
    containerColor: Color,
    contentColor: Color,
    text: String,
    @DrawableRes leadingIcon: Int,
    onClick: () -> Unit
) {
    // loading is always false here, and the padding is Dimens.Size6dp vertically and
    // Dimens.Size10dp horizontally for every caller.
    PrimaryButtonWithLeadingIcon(
        text = text,
        icon = leadingIcon,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(
            vertical = Dimens.Size6dp,
            horizontal = Dimens.Size10dp
        ),
        loading = false,
        onClick = onClick
    )
}
