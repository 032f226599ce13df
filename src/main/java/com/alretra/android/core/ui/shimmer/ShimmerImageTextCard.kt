/*
 * Draws a loading placeholder list made of stacked elevated cards, each shaped like an
 * image-over-text card. The public ShimmerImageTextCard repeats the private MediumCardItem in a
 * top-aligned column. Each card holds a 200dp full-width block, then two short lines sized by
 * ShimmerConstants.SHIMMER_LINE_HEIGHT, all painted through shimmerBackground with their own
 * shapes. A preview renders the default list inside 16dp padding.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.ui.graphics.RectangleShape
import com.alretra.android.core.ui.modifiers.shimmerBackground
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Builds one placeholder card: a tall block, an 8dp gap, a full-width line, a 4dp gap, then a
 * narrower line.
 */
@Composable
private fun MediumCardItem() {
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size20dp3),
        colors = CardDefaults.elevatedCardColors(AlreTraTheme.colorScheme.onPrimary),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.Size200dp)
                    .shimmerBackground(RectangleShape),
            )
            Spacer(modifier = Modifier.height(Dimens.Size8dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp)
                    .shimmerBackground(RoundedCornerShape(Dimens.Size8dp)),
            )
            Spacer(modifier = Modifier.height(Dimens.Size4dp))
            // A fraction of 0.6f makes this line shorter than the one above; on a 400dp-wide card
            // it spans about 240dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp)
                    .shimmerBackground(RoundedCornerShape(Dimens.Size8dp)),
            )
        }
    }
}
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_6")
@Composable
private fun ShimmerCardPreview() {
    Box(modifier = Modifier.padding(Dimens.Size16dp)) {
        ShimmerImageTextCard()
    }
}
/**
 * Reusable shimmer loading animation for image + text cards.
 */
@Composable
fun ShimmerImageTextCard(count: Int = 8) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A count of zero or less draws nothing. The spacer follows every card, including the
        // last, so the default 8 cards add 8 gaps of 12dp, or 96dp in all.
        repeat(count) {
            MediumCardItem()
            Spacer(modifier = Modifier.height(Dimens.Size12dp))
        }
    }
}
