/*
 * Draws placeholder boxes filled with a moving diagonal gradient. ShimmerBox clips its modifier to
 * a shape, paints it with a brush and centres any content on top. rememberShimmerBrush builds that
 * brush from a looping animation that slides a grey-bright-grey band across the box.
 */
package com.alretra.android.core.ui.shimmer.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * The default brush argument is evaluated inside each call, so every ShimmerBox left without a
 * brush runs its own animation. Pass one shared brush to keep several boxes in step.
 */
@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    brush: Brush = rememberShimmerBrush(),
    content: @Composable () -> Unit = {},
    ) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(brush),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun rememberShimmerBrush(): Brush {
    val gradientList = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        AlreTraTheme.colorScheme.onPrimary.copy(alpha = 0.9f),
        Color.LightGray.copy(alpha = 0.6f),
    )

    val transition = rememberInfiniteTransition()
    // The value climbs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 and repeats.
    val transitionValue = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = LinearEasing
            )
        )
    )

    // Reading the animated value here recomposes the caller on every frame, which builds a new
    // brush each time. The band spans 200 px on both axes from the current value, so at 500 it
    // runs from (500,500) to (700,700), and the clamped light-grey ends fill the rest.
    val brush = Brush.linearGradient(
        colors = gradientList,
        start = Offset(transitionValue.value, transitionValue.value),
        end = Offset(transitionValue.value + 200f, transitionValue.value + 200f)
    )

    return brush
}
