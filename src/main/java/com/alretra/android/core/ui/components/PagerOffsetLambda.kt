/*
 * Turns pager scroll into a horizontal pixel offset, so something can slide along with the pages.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class PagerOffsetLambda(
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val backgroundWidth: Dp,
    private val contentWidth: Dp,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The position combines the current page with the drag fraction and is clamped to the
        // range from 0 to pageCount - 1. With 0 or 1 pages the upper bound is 0, so the offset
        // stays at 0.
        val pagerPosition =
            (pagerState.currentPage.toFloat() + pagerState.currentPageOffsetFraction)
                .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())

        // One page step equals content width plus background width. For example, 300dp plus 20dp
        // at density 2 gives 640px, and position 1.5 then gives 960px.
        val pageStep = with(density) { contentWidth.toPx() } + with(density) { backgroundWidth.toPx() }
        val xOffset = pageStep * pagerPosition

        // toInt truncates toward zero, so fractional pixels are dropped.
        return IntOffset(xOffset.toInt(), 0)
    }
}
