/*
 * Fills the background, clipped to the given shape, with the brush from rememberShimmerBrush.
 */
package com.alretra.android.core.ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import com.alretra.android.core.ui.shimmer.component.rememberShimmerBrush

/**
 * Shimmer animation effect.
 */
fun Modifier.shimmerBackground(
    shape: Shape
): Modifier = composed {
    // Wrapping in composed lets the remembered brush be created in composition, separately for
    // each element using this modifier.
    background(rememberShimmerBrush(), shape)
}
