/*
 * Draws a loading placeholder for a list of text cards. ShimmerListTextCard stacks count copies of
 * the private ImageTextItem in a padded Column, with a spacer after each one. Each item is an
 * elevated card whose Row holds a square block, two text-line bars of different widths and a small
 * trailing block, all filled through shimmerBackground. The preview wraps the list, with its
 * default count, in extra padding.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.ui.graphics.RectangleShape
import com.alretra.android.core.ui.modifiers.shimmerBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
private fun ImageTextItem() {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary,
        ),
    ) {
        Row(
            modifier = Modifier.padding(Dimens.Size5dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clip comes before shimmerBackground, so the rectangular fill is cut to the
            // rounded Dimens.Size8dp corners instead of drawing square edges.
            Box(
                modifier =
                    Modifier
                        .size(Dimens.Size65dp)
                        .clip(RoundedCornerShape(Dimens.Size8dp))
                        .shimmerBackground(RectangleShape),
            )
            HorizontalSpacer(Dimens.Size12dp)
            // weight(1f) gives the text bars all the width left after the fixed-size blocks, which
            // keeps the trailing block pinned to the card's end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.size(width = 150.dp, height = 20.dp).shimmerBackground(RectangleShape))
                VerticalSpacer(Dimens.Size10dp)
                Box(modifier = Modifier.size(width = 130.dp, height = 20.dp).shimmerBackground(RectangleShape))
            }
            // Padding comes before size, so the block keeps its Dimens.Size24dp size while the
            // Dimens.Size8dp padding adds to its footprint on every side; the clip again rounds
            // the fill.
            Box(
                modifier =
                    Modifier
                        .padding(Dimens.Size8dp)
                        .size(Dimens.Size24dp)
                        .clip(
                            RoundedCornerShape(Dimens.Size12dp),
                        )
                        .shimmerBackground(RectangleShape),
            )
        }
    }
}

@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_6)
@Composable
private fun ShimmerCardPreview() {
    Box(
        modifier =
            Modifier
                .padding(Dimens.Size16dp),
    ) {
        ShimmerListTextCard()
    }
}

@Composable
fun ShimmerListTextCard(count: Int = 10) {
    Column(
        modifier =
            Modifier
                .padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(count) {
            ImageTextItem()
            VerticalSpacer(Dimens.Size12dp)
        }
    }
}
