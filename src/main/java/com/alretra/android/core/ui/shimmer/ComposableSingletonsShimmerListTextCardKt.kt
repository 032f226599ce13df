/*
 * Holds one ColumnScope lambda that draws a placeholder for a text-only list card. It consists of
 * a padded Row containing a single Column of three ShimmerBox bars, whose widths step down from
 * 70% to 50% of the column, so the lines look like text of falling length.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens

/**
 * Composable singletons for the Shimmer List Text Card component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerListTextCardKt {

    /**
     * height(IntrinsicSize.Min) sizes the row to the intrinsic height of its content, the stacked
     * bars plus their spacing, which gives the column a definite height to be centred in. The
     * Dimens.Size32dp padding is added on all four sides outside that height.
     * spacedBy(Dimens.Size16dp) has no visible effect while the row holds a single child.
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.Size32dp)
                    .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            verticalAlignment = Alignment.Top,
        ) {
            // align(Alignment.CenterVertically) overrides the row's Top alignment for this column
            // only. Because the row's height comes from this same column, both alignments
            // currently place it identically.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // On a 300 dp column the three bars are 210, 180 and 150 dp wide. Each is held to
                // the start edge by the column's Start alignment and separated from the next by
                // Dimens.Size4dp.
                ShimmerBox(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.7f) // 70% width
                            .height(24.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
                ShimmerBox(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.6f) // 60% width
                            .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
                ShimmerBox(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 0.5f) // 50% width
                            .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
            }
        }
    }
}
