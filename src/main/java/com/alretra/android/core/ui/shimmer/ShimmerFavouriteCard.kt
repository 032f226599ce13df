/*
 * Draws a loading placeholder for a favourites grid. ShimmerFavouriteCard lays out cardCount blank
 * cards in a lazy grid of exactly two columns, and each cell is drawn by FavouriteCardItem.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun ShimmerFavouriteCard(
    cardCount: Int = 10
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = Dimens.Size16dp,
            end = Dimens.Size16dp,
            bottom = Dimens.Size16dp
        ),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size12dp)
    ) {
        // Cells fill row by row, so the default 10 gives five full rows, and an odd count such as
        // 9 leaves the last row with one card.
        items(cardCount) { FavouriteCardItem() }
    }
}

@Composable
internal fun FavouriteCardItem() {
    // It has no shape argument, so it keeps ElevatedCard's default shape rather than the rounded
    // corners used in ShimmerBigCard.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.elevatedCardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary
        )
    ) {}
}

@Preview(device = "id:pixel_6", showSystemUi = true, showBackground = true)
@Composable
private fun ShimmerCardPreview() {
    Box(modifier = Modifier.padding(Dimens.Size16dp)) {
        ShimmerFavouriteCard()
    }
}
