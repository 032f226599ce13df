/*
 * Wraps the Material 3 Slider so that the caller owns the value, while a remembered SliderState
 * holds the steps and range. The track is drawn with the colours passed in, and ticks are drawn as
 * short, round vertical lines. A preview shows the slider inside the app theme.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SliderTrackColor

/**
 * By default, the thumb passes the state's value to SFSliderDefault.SliderThumb as text via
 * toString, so 50f becomes "50.0". The track height defaults to SFSliderDefault.ThumbInset.
 */
@Composable
fun SFSlider(
    modifier: Modifier = Modifier,
    steps: Int = 0,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChange: (Float) -> Unit,
    thumb: @Composable (SliderState) -> Unit = {
        SFSliderDefault.SliderThumb(value = it.value.toString())
    },
    thumbColor: Color = AlreTraTheme.colorScheme.background,
    activeTrackColor: Color = AlreTraTheme.colorScheme.tertiary,
    activeTickColor: Color = SliderTrackColor,
    inactiveTrackColor: Color = SliderTrackColor,
    inactiveTickColor: Color = AlreTraTheme.colorScheme.tertiary,
    trackHeight: Dp = SFSliderDefault.ThumbInset,
) {
    // value should lie inside valueRange. Ticks are drawn only when steps is above 0.
    // The state keeps the steps and range; the value the caller passes is pushed into it on each
    // composition.
    val sliderState = remember(steps, valueRange) {
        // The value given here only seeds a new state. Changing steps or valueRange throws the old
        // state away and builds a fresh one.
        SliderState(value, steps, valueRange)
    }
    // Because this runs on every composition, the state mirrors the caller's value rather than
    // keeping its own between compositions.
    sliderState.value = value
    // The track has no stop indicator, and no gap or inner corner rounding beside the thumb. Each
    // tick spans TrackInset above and below the track's centre line.
    Slider(
        state = sliderState,
        onValueChange = onValueChange,
        modifier = modifier,
        thumb = { thumb(it) },
        track = {
            SliderDefaults.Track(
                sliderState = it,
                modifier = Modifier.height(trackHeight),
                colors = SliderDefaults.colors(
                    thumbColor = thumbColor,
                    activeTrackColor = activeTrackColor,
                    activeTickColor = activeTickColor,
                    inactiveTrackColor = inactiveTrackColor,
                    inactiveTickColor = inactiveTickColor,
                ),
                drawStopIndicator = null,
                // Each tick is a short vertical line centred on the track.
                drawTick = { offset, color ->
                    drawLine(
                        color = color,
                        start = Offset(offset.x, offset.y - SFSliderDefault.TrackInset.toPx()),
                        end = Offset(offset.x, offset.y + SFSliderDefault.TrackInset.toPx()),
                        strokeWidth = 5.dp.toPx(),
                        cap = StrokeCap.Round,
                    )
                },
                thumbTrackGapSize = 0.dp,
                trackInsideCornerSize = 0.dp,
            )
        },
    )
}

/**
 * The preview uses a 0 to 100 range with no steps, so no ticks are drawn, and the value-change
 * callback does nothing.
 */
@Preview
@Composable
private fun Slider_Preview() {
    AlreTraTheme {
        SFSlider(
            value = 50f,
            onValueChange = {},
            valueRange = 0f..100f,
        )
    }
}
