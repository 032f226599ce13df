/*
 * Draws a compact chip: a rounded, tinted row holding a small icon followed by a short label. One
 * string is used both as the icon's content description and as the visible label text, and the
 * icon comes from a resource id.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.theme.ChipBackgroundColor
import com.alretra.android.core.ui.theme.ChipContentColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * iconRes is handed straight to painterResource, so it must name a drawable resource that
 * painterResource can load.
 */
@Composable
fun FeatureChipButton(text: String, iconRes: Int) {
    // background is placed before padding in the modifier chain, so the tinted rounded shape fills
    // the padded area too; reversing the order would shrink the fill to the bare icon and label.
    Row(
        modifier = Modifier
            .background(
                color = ChipBackgroundColor,
                shape = AlreTraTheme.customShapes.largeIncreased
            )
            .padding(horizontal = Dimens.Size10dp, vertical = Dimens.Size6dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.size(Dimens.Size16dp)
        )
        // A 4dp gap keeps the 16dp icon from touching the label.
        HorizontalSpacer(Dimens.Size4dp)
        Text(
            text = text,
            color = ChipContentColor,
            style = AlreTraTheme.typography.labelSmall
        )
    }
}
