/*
 * Draws a loading placeholder: a vertical stack of elevated cards, each with a 100dp image shimmer
 * on the left and three shimmer bars of shrinking width on the right. ShimmerListImageCard repeats
 * the private ImageTextItem count times. It passes the chosen image shape down, so every card in
 * one list shares that shape.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.shimmer.component.ShimmerImageShape
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * A list of Shimmer Cards with an image placeholder within each.
 * Each card contains an image placeholder and 3 text line placeholders.
 *
 * @param count (default 10) use it to set how many cards you want to show.
 * @param shape (default square) use it as the placeholder shape of the card image.
 */
@Composable
fun ShimmerListImageCard(
    count: Int = 10,
    shape: ShimmerImageShape = ShimmerImageShape.Square,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A count of zero or less draws no cards. The spacer follows every card, including the
        // last, so the list always ends with a 12dp gap.
        repeat(count) {
            ImageTextItem(shape)
            VerticalSpacer(Dimens.Size12dp)
        }
    }
}

@Composable
private fun ImageTextItem(shape: ShimmerImageShape) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary,
        ),
    ) {
        // IntrinsicSize.Min sizes the row to its tallest child's minimum height. The image is
        // 100dp, and the text column is 24dp plus two line heights plus two 4dp gaps. The
        // CenterVertically alignments below then center both children within that shared height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size16dp)
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The shape only clips this box; its 100dp by 100dp bounds stay the same for every
            // ImageTextItem shape.
            ShimmerBox(
                Modifier
                    .size(100.dp)
                    .align(Alignment.CenterVertically),
                shape.getShape(),
            )

            // fillMaxWidth here takes only the width left after the image and the 16dp gap. The
            // bar fractions below are relative to that width. For example, a 200dp column gives
            // bars of 140dp, 120dp and 100dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The first bar is fixed at 24dp tall, while the other two use the shared line
                // height.
                ShimmerBox(
                    Modifier
                        .fillMaxWidth(fraction = 0.7f)
                        .height(24.dp), RoundedCornerShape(Dimens.Size4dp2),
                )
                ShimmerBox(
                    Modifier
                        .fillMaxWidth(0.6f)
                        .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                    RoundedCornerShape(Dimens.Size4dp2),
                )
                ShimmerBox(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                    RoundedCornerShape(Dimens.Size4dp2),
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_6")
private fun ShimmerCardPreview() {
    // The padding keeps the preview cards off the screen edges.
    Box(
        modifier = Modifier
            .padding(Dimens.Size16dp),
        contentAlignment = Alignment.TopStart,
    ) {
        ShimmerListImageCard()
    }
}
