/*
 * Gives pager pages the rounded fraction of available space and ignores pageSpacing; the default
 * 1f makes each page fill the viewport.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class FillPageSizeForUpgrade(val fraction: Float = 1f) : PageSize {
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int
    ): Int = (availableSpace * fraction).roundToInt()
}
