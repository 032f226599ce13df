/*
 * Draws a seating-area chip: a rounded box on SeatingAreaBackground holding a row with a 14dp icon
 * followed by a small label.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.SeatingAreaBackground
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * This takes the label text and an icon drawable resource id. The same text also serves as the
 * icon's content description.
 */
@Composable
fun DisplaySeatingArea(text: String, icon: Int) {
    // wrapContentWidth sizes the chip to its row rather than the parent's width, and the
    // background is drawn with 4dp rounded corners.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .background(SeatingAreaBackground, RoundedCornerShape(Dimens.Size4dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding sits inside the background, so the coloured area extends 8dp past the
        // content horizontally and 10dp vertically.
        Row(
            modifier = Modifier.padding(
                horizontal = Dimens.Size8dp,
                vertical = Dimens.Size10dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is drawn at a fixed 14dp whatever its own size.
            Image(
                painter = painterResource(id = icon),
                contentDescription = text,
                modifier = Modifier
                    .size(Dimens.Size14dp)
            )
            // An 8dp gap separates the icon from the label. With Alignment.Top, both sit at the
            // top of the row rather than being centred when the label is taller.
            HorizontalSpacer(width = Dimens.Size8dp)
            Text(
                text = text,
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.labelSmall
            )
        }
    }
}
