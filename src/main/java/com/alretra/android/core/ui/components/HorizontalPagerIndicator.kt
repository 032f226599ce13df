/*
 * Draws one outlined dot per page and overlays a filled dot that slides with the pager's scroll
 * position. Both sit in one Box at the same start point, so an offset of zero puts the active dot
 * on the first outline.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = AlreTraTheme.colorScheme.primary,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
    dotWidth: Dp = Dimens.Size8dp4,
    dotHeight: Dp = dotWidth,
    dotSpacing: Dp = Dimens.Size8dp5,
    shape: Shape = RoundedCornerShape(Dimens.Size12dp3)
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dotSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) {
                Box(
                    modifier = Modifier
                        .size(width = dotWidth, height = dotHeight)
                        .border(BorderStroke(Dimens.Size4dp2, inactiveColor), shape)
                )
            }
        }
        // Declared after the Row so it is drawn on top of the outlines.
        Box(
            modifier = Modifier
                // Moves the active dot along the row as the pager scrolls
                .offset {
                    // Example: page 1 with fraction 0.5 gives 1.5, so if width plus spacing were
                    // 10dp, the dot sits 15dp from the start, halfway between the second and third
                    // outlines.
                    val position = pagerState.currentPage + pagerState.currentPageOffsetFraction
                    // The upper bound is floored at 0 so that zero pages give the range 0..0
                    // rather than an inverted one, and overscroll cannot carry the dot past either
                    // end dot.
                    val scrollPosition = position.coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
                    IntOffset(
                        x = ((dotSpacing + dotWidth) * scrollPosition).roundToPx(),
                        y = 0
                    )
                }
                .size(width = dotWidth, height = dotHeight)
                .background(activeColor, shape)
        )
    }
}
