/*
 * Draws a loading placeholder of larger cards. ShimmerMediumCard stacks count copies of the
 * private MediumCardItem in a Column and adds a spacer after each one. Each card has custom
 * rounded corners and a Row holding a square block, a small rounded block and a column of three
 * bars that get shorter, all filled through shimmerBackground. Unlike the list card, the outer
 * Column adds no padding, so the caller sets the margins. This private preview shares its name
 * with the one in the list file without a clash, because private top-level functions are visible
 * only in their own file.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.ui.graphics.RectangleShape
import com.alretra.android.core.ui.modifiers.shimmerBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
private fun MediumCardItem() {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size20dp3),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary,
        ),
    ) {
        Row(
            modifier = Modifier.padding(Dimens.Size8dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping before shimmerBackground rounds the square fill to the Dimens.Size8dp
            // corners.
            Box(
                modifier =
                    Modifier
                        .size(Dimens.Size65dp)
                        .clip(RoundedCornerShape(Dimens.Size8dp))
                        .shimmerBackground(RectangleShape),
            )

            // Padding comes before size, so this block stays at Dimens.Size24dp and gets
            // Dimens.Size12dp of space around it, which separates it from the square block and the
            // text bars. The clip comes before the fill, so the corners come out rounded.
            Box(
                modifier =
                    Modifier
                        .padding(Dimens.Size12dp)
                        .size(Dimens.Size24dp)
                        .clip(RoundedCornerShape(Dimens.Size18dp5))
                        .shimmerBackground(RectangleShape),
            )
            // As the last child with weight(1f), the bar column takes the rest of the row's width.
            // Its fixed bar widths of 150, 130 and 110 dp, with gaps of 4 dp and then 8 dp, look
            // like lines of text of falling length.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(modifier = Modifier.size(width = 150.dp, height = 20.dp).shimmerBackground(RectangleShape))
                VerticalSpacer(4.dp)
                Box(modifier = Modifier.size(width = 130.dp, height = 20.dp).shimmerBackground(RectangleShape))
                VerticalSpacer(8.dp)
                Box(modifier = Modifier.size(width = 110.dp, height = 20.dp).shimmerBackground(RectangleShape))
            }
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
        ShimmerMediumCard()
    }
}

@Composable
fun ShimmerMediumCard(count: Int = 3) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A count of zero or less draws nothing. The default of 3 gives three cards, each followed
        // by a Dimens.Size12dp spacer, including the last.
        repeat(count) {
            MediumCardItem()
            Spacer(modifier = Modifier.height(Dimens.Size12dp))
        }
    }
}
