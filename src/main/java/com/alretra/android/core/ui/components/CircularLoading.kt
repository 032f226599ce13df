/*
 * Shows a looping spinner built from a determinate CircularProgressIndicator. An infinite
 * transition animates its progress from 0 to 1 every 1000 ms, and a Box that the caller sizes
 * through modifier keeps it centered. Color defaults to the theme's primary color and stroke width
 * to 2.dp. A preview stacks several Material 3 indicators, separated by Dimens.Size32dp spacers.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.extensions.toPx
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LoadingIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.extensions.toPx
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun CircularLoading(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 2.dp,
    color: Color = AlreTraTheme.colorScheme.primary,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The transition keeps running for as long as this composable stays in composition.
        val infiniteTransition = rememberInfiniteTransition()
        // With the default restart mode, progress jumps back to 0 after reaching 1, so the arc
        // regrows from empty every second.
        val progress by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000))
        )

        // Progress is passed as a lambda, so the delegated animated value is read only when the
        // indicator invokes it, not while this Box composes.
        CircularProgressIndicator(
            progress = { progress },
            color = color,
            strokeWidth = strokeWidth,
        )
    }
}

/**
 * The opt-in is needed for the expressive LoadingIndicator, ContainedLoadingIndicator and
 * CircularWavyProgressIndicator APIs used only in this preview.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Preview(device = Devices.PIXEL_2_XL, showBackground = true, showSystemUi = true)
@Composable
private fun ContainedLoadingIndicatorPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
        VerticalSpacer(Dimens.Size32dp)
        LoadingIndicator()
        VerticalSpacer(Dimens.Size32dp)
        ContainedLoadingIndicator()
        VerticalSpacer(Dimens.Size32dp)
        // Stroke takes its width in pixels, so the 2.dp width is converted with toPx first.
        CircularWavyProgressIndicator(
            stroke = Stroke(
                width = toPx(2.dp),
                cap = StrokeCap.Round
            )
        )
    }
}
