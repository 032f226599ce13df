/*
 * Provides three composable lambdas for a home screen loading state: a fixed-size lazy list item,
 * a toolbar slot and a tag chip. The item and the chip draw ShimmerBox placeholders, with a
 * HorizontalSpacer gap inside the chip. The toolbar slot hands off to ShimmerParkHomeToolbar with
 * a pinned scroll behaviour and hasMapIcon set to true. Because the item lambda ignores its index,
 * a lazy list built from it shows identical placeholders however many items it asks for.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Composable singletons for the Shimmer Home component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerHomeKt {
    /**
     * The Int index is never read, so every item is identical. Padding comes after the 250 by 210
     * dp size, so the end gap of Dimens.Size8dp is taken out of that size rather than added to it.
     */
    val homeItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        ShimmerBox(
            modifier =
                Modifier
                    .width(250.dp)
                    .height(210.dp)
                    .padding(end = Dimens.Size8dp),
            shape = RoundedCornerShape(Dimens.Size16dp3),
        )
    }

    /**
     * The scroll behaviour is created inside this lambda and is not attached to any scroll
     * container in the code shown here.
     */
    val toolbarLambda: @Composable () -> Unit = {
        ShimmerParkHomeToolbar(scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(), hasMapIcon = true)
    }

    /**
     * Padding comes before clip and background, so the end gap stays uncoloured and separates this
     * chip from the next one, while the secondary colour fills only the clipped extraExtraLarge
     * shape.
     */
    val tagRowLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .padding(end = Dimens.Size8dp)
                    .clip(AlreTraTheme.customShapes.extraExtraLarge)
                    .background(AlreTraTheme.colorScheme.secondary),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.padding(start = Dimens.Size16dp, top = Dimens.Size8dp, end = Dimens.Size8dp, bottom = Dimens.Size8dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ShimmerBox(
                    modifier = Modifier.width(100.dp).height(20.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
                HorizontalSpacer(5.dp)
                // The square beside the 100 by 20 dp text bar is sized by Dimens.Size20dp2 and
                // sits 5 dp to its right, and the row centres the two vertically.
                ShimmerBox(
                    modifier = Modifier.size(Dimens.Size20dp2),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
            }
        }
    }
}
