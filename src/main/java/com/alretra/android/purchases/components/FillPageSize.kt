/*
 * Sizes each pager page to the rounded fraction of available main-axis space, e.g. 1000px at 0.85
 * gives 850px.
 */
package com.alretra.android.purchases.components

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class FillPageSize(val fraction: Float = 1f) : PageSize {
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int
    ): Int = (availableSpace * fraction).roundToInt()
}
