/*
 * Supplies two composable lambdas for the favourites loading state. The first is a grid cell
 * renderer that delegates to FavouriteCardItem. The second is a ColumnScope body that stacks an
 * image block, a title bar and a subtitle bar, all drawn as ShimmerBox placeholders.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens

/**
 * Composable singletons for the Shimmer Favourite Card component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerFavouriteCardKt {
    /**
     * The grid index is ignored, so every cell renders the same FavouriteCardItem.
     */
    val itemLambda: @Composable LazyGridItemScope.(Int) -> Unit = { _ ->
        FavouriteCardItem()
    }

    /**
     * Horizontal centring puts the 80% title bar and the 60% subtitle bar in the middle; on a 200
     * dp column they are 160 dp and 120 dp wide, leaving 20 dp and 40 dp on each side. spacedBy
     * puts Dimens.Size8dp between the three boxes, and the bottom padding adds space below the
     * last box only.
     */
    val elevatedCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.Size16dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Image placeholder
            ShimmerBox(
                modifier = Modifier.fillMaxWidth().height(100.dp),
                shape = RoundedCornerShape(Dimens.Size8dp3),
            )
            // Title placeholder
            ShimmerBox(
                modifier = Modifier.fillMaxWidth(0.8f).height(24.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )
            // Subtitle placeholder
            ShimmerBox(
                modifier = Modifier.fillMaxWidth(0.6f).height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )
        }
    }
}
