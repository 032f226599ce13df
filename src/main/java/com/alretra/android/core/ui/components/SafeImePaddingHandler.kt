/*
 * Adds keyboard bottom padding to a modifier chain, after consuming a bottom inset that the
 * element computes from its own position once laid out.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import com.alretra.android.core.ui.extensions.toDp
import kotlin.math.max

fun Modifier.safeImePadding(): Modifier = composed {
    // Starts at 0, so nothing is consumed on the first pass; it is written after positioning, so
    // the consumed inset trails layout by one recomposition.
    var lastKnownImeHeight by remember { mutableIntStateOf(0) }
    val safeImeHeight = max(0, lastKnownImeHeight)

    this.onGloballyPositioned { coordinates ->
        lastKnownImeHeight = with(coordinates) {
            val windowBounds = boundsInWindow()
            val viewportHeight = parentLayoutCoordinates?.size?.height?.toFloat() ?: 0f
            // With parent height 800, own top 100 and height 200, bottom is 300 and this is 1000,
            // giving -700, which the clamp above turns into 0.
            val imeTopY = viewportHeight + windowBounds.height
            (windowBounds.bottom - imeTopY).toInt()
        }
    }.consumeWindowInsets(PaddingValues(bottom = toDp(safeImeHeight))).imePadding()
}
