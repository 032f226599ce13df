/*
 * Supplies one ColumnScope lambda for a medium card placeholder. It draws a full-width 210 dp
 * block with only its top corners rounded, a 12 dp gap, two body bars produced by a loop with
 * growing widths, and a full-width pill. The outer Column clips everything to Dimens.Size20dp3
 * corners, so the block's square bottom corners meet the body area, and the card's lower corners
 * come only from that clip.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens

/**
 * Composable singletons for the Shimmer Medium Card component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerMediumCardKt {
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.Size20dp3)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerBox(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(210.dp),
                shape =
                    RoundedCornerShape(
                        topStart = Dimens.Size20dp3,
                        topEnd = Dimens.Size20dp3,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
            )

            // After this gap, the loop draws two bars with a width fraction of index * 0.1f +
            // 0.7f. Index 0 gives 70% and index 1 gives 80% of the width left after the horizontal
            // padding, so the second line is longer. Each bar has Dimens.Size4dp of padding above
            // and below it.
            Spacer(modifier = Modifier.height(12.dp))

            // Body lines
            repeat(2) { index ->
                ShimmerBox(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = Dimens.Size16dp,
                                vertical = Dimens.Size4dp,
                            ).fillMaxWidth(fraction = index * 0.1f + 0.7f)
                            .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
            }

            // Padding on all sides before fillMaxWidth keeps the 50 dp pill inset from the card
            // edges. RoundedCornerShape(50) rounds each corner by half the shorter side, which
            // gives the fully rounded ends.
            ShimmerBox(
                modifier =
                    Modifier
                        .padding(Dimens.Size16dp)
                        .fillMaxWidth()
                        .height(50.dp),
                shape = RoundedCornerShape(50),
            )
        }
    }
}
