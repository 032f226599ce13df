/*
 * Draws a loading placeholder made of a vertical stack of blank elevated cards. ShimmerBigCard
 * repeats the private BigCardItem cardCount times, with a fixed 12dp gap after each card. The
 * cards have empty content and no explicit height, so nothing in them varies with data.
 */
package com.alretra.android.core.ui.shimmer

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

@Composable
fun ShimmerBigCard(
    cardCount: Int = 2
) {
    Column(
        modifier = Modifier.padding(Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Zero or a negative cardCount draws nothing. With the default of 2 this gives card,
        // spacer, card, spacer, so a gap also follows the last card.
        repeat(cardCount) {
            BigCardItem()
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun BigCardItem() {
    // The card is theme-coloured with the onPrimary color and rounded by Dimens.Size20dp3; it is
    // empty by design.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary
        ),
        shape = RoundedCornerShape(Dimens.Size20dp3)
    ) {}
}

@Preview(device = "id:pixel_6", showSystemUi = true, showBackground = true)
@Composable
private fun ShimmerCardPreview() {
    // The Box adds its own padding on top of the Column's, so the preview shows a wider margin
    // than real use.
    Box(modifier = Modifier.padding(Dimens.Size16dp)) {
        ShimmerBigCard()
    }
}
