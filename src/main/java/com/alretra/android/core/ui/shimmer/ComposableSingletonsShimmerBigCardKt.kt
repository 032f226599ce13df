/*
 * Holds one composable lambda that draws a loading placeholder for a large card, built only from
 * ShimmerBox shapes stacked top to bottom inside a rounded Column filled with
 * AlreTraTheme.colorScheme.onPrimary. From top to bottom, the column holds a tall top block, a
 * header row with two text bars beside a fixed-size box, four body bars, and a row of two
 * pill-shaped boxes. Because the lambda is a ColumnScope extension, it must be passed to or called
 * from a Column-like parent.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * Composable singletons for the Shimmer Big Card component.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsShimmerBigCardKt {
    /**
     * The clip comes before the background, so the onPrimary fill is cut to the rounded
     * Dimens.Size20dp3 corners; in the reverse order the colour would be painted with square
     * corners. wrapContentHeight lets the card grow to the summed height of its children.
     */
    val bigCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(Dimens.Size20dp3))
                    .background(AlreTraTheme.colorScheme.onPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top block has a fixed height of 220 dp and spans the full width. Its top corners
            // use Dimens.Size20dp3, matching the card's clip, and its bottom corners use
            // Dimens.Size8dp3.
            ShimmerBox(
                modifier = Modifier.fillMaxWidth().height(220.dp),
                shape = RoundedCornerShape(Dimens.Size20dp3, Dimens.Size20dp3, Dimens.Size8dp3, Dimens.Size8dp3),
            )

            // This fixed 12 dp gap sits between the top block and the header row, and the row's
            // own Dimens.Size16dp padding adds to it.
            Spacer(modifier = Modifier.height(12.dp))

            // Padding applies to all four sides, so the row's content width is the card width
            // minus twice Dimens.Size16dp.
            Row(
                modifier = Modifier.fillMaxWidth().padding(Dimens.Size16dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) makes this column take the width left after the 100 dp box and the
                // Dimens.Size16dp spacer are measured, so the text bars shrink on narrow cards
                // instead of pushing the box out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Dimens.Size4dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerBox(
                        modifier = Modifier.fillMaxWidth().height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                        shape = RoundedCornerShape(Dimens.Size4dp2),
                    )
                    // This bar is 95% of the weighted column's width and a fixed 42 dp tall; for
                    // example, a 200 dp column gives a 190 dp bar.
                    ShimmerBox(
                        modifier = Modifier.fillMaxWidth(0.95f).height(42.dp),
                        shape = RoundedCornerShape(Dimens.Size4dp2),
                    )
                }
                Spacer(modifier = Modifier.width(Dimens.Size16dp))
                // This fixed 100 by 36 dp box sits at the row's end, and the row's
                // CenterVertically alignment centres it against the taller two-bar column.
                ShimmerBox(
                    modifier = Modifier.width(100.dp).height(36.dp),
                    shape = RoundedCornerShape(Dimens.Size4dp2),
                )
            }

            // Body lines
            ShimmerBox(
                modifier = Modifier.padding(horizontal = Dimens.Size16dp).fillMaxWidth().height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )
            // Vertical Dimens.Size6dp padding sits above and below this bar only, which spaces it
            // from the first and third body lines, since those have horizontal padding alone.
            ShimmerBox(
                modifier =
                    Modifier
                        .padding(
                            horizontal = Dimens.Size16dp,
                            vertical = Dimens.Size6dp,
                        ).fillMaxWidth()
                        .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )
            // Padding comes before fillMaxWidth, so the 70% applies to the width left after the
            // horizontal padding; if 300 dp remain, the bar is 210 dp, making this a visibly
            // shorter closing line.
            ShimmerBox(
                modifier = Modifier.padding(horizontal = Dimens.Size16dp).fillMaxWidth(0.70f).height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )

            // This gap separates the three body lines from the final padded bar below them.
            VerticalSpacer(Dimens.Size12dp)

            ShimmerBox(
                modifier =
                    Modifier
                        .padding(
                            horizontal = Dimens.Size16dp,
                            vertical = Dimens.Size6dp,
                        ).fillMaxWidth()
                        .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2),
            )

            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both boxes carry weight(1f), so the row splits its width in half. The
                // Dimens.Size16dp padding on every side sits inside each half, so the pills are
                // separated by twice that value and the row is 50 dp plus two paddings tall.
                // RoundedCornerShape(50) is a percentage, so each corner is rounded by half the
                // shorter side, which gives a pill.
                ShimmerBox(
                    modifier = Modifier.padding(Dimens.Size16dp).fillMaxWidth().weight(1f).height(50.dp),
                    shape = RoundedCornerShape(50),
                )
                ShimmerBox(
                    modifier = Modifier.padding(Dimens.Size16dp).fillMaxWidth().weight(1f).height(50.dp),
                    shape = RoundedCornerShape(50),
                )
            }
        }
    }
}
