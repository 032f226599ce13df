/*
 * Supplies thumb composables for SFSlider and a demo column of four sliders that uses them. Each
 * thumb reads the current SliderState and passes a text label to SFSliderDefault.SliderThumb: one
 * kind shows the raw float, the other shows a whole number with endpoint markers. The demo passes
 * a no-op onValueChange, so every slider stays at its given value.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Uses Float.toString, so a value of 3f shows as "3.0" rather than "3".
 */
internal val valueThumbLambda: @Composable (SliderState) -> Unit =
    {state: SliderState ->
        SFSliderDefault.SliderThumb(value = state.value.toString())
    }

// Thumb label marks the lower end of the range with "<" and the upper end with "+".
internal val endpointLabelLambda: @Composable (SliderState) -> Unit =
    {state: SliderState ->
        if (state.trackRange.start == state.value) {
            // The endpoint tests use exact float equality, so only a value equal to the range
            // bound gets a marker. With 1f..10f, a value of 1f shows "1<".
            SFSliderDefault.SliderThumb(value = "${state.value.toInt()}<")
        } else {
            if (state.trackRange.endInclusive == state.value) {
                SFSliderDefault.SliderThumb(value = "${state.value.toInt()}+")
            } else {
                // toInt truncates toward zero, so 5.7f would show "5".
                SFSliderDefault.SliderThumb(value = state.value.toInt().toString())
            }
        }
    }

/**
 * Same labelling rules as endpointLabelLambda; the third demo slider uses it.
 */
internal val endpointLabelPreviewLambda: @Composable (SliderState) -> Unit =
    {state: SliderState ->
        if (state.trackRange.start == state.value) {
            SFSliderDefault.SliderThumb(value = "${state.value.toInt()}<")
        } else {
            if (state.trackRange.endInclusive == state.value) {
                SFSliderDefault.SliderThumb(value = "${state.value.toInt()}+")
            } else {
                SFSliderDefault.SliderThumb(value = state.value.toInt().toString())
            }
        }
    }

/**
 * Same float label as valueThumbLambda; the fourth demo slider uses it.
 */
internal val valueThumbPreviewLambda: @Composable (SliderState) -> Unit =
    {state: SliderState ->
        SFSliderDefault.SliderThumb(value = state.value.toString())
    }

internal val sliderDemoLambda: @Composable () -> Unit =
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // No thumb argument is passed, so SFSlider's own default thumb applies.
            SFSlider(
                value = 3f,
                onValueChange = {},
                valueRange = 1f..5f,
                steps = 0
            )
            // In Material 3, steps = 8 on 1f..10f gives ten stops, one at each whole number from 1
            // to 10.
            SFSlider(
                value = 0f,
                onValueChange = {},
                valueRange = 1f..10f,
                steps = 8,
                thumb = endpointLabelLambda
            )
            // The value 10f equals the range end, so the thumb reads "10+".
            SFSlider(
                value = 10f,
                onValueChange = {},
                valueRange = 1f..10f,
                steps = 8,
                thumb = endpointLabelPreviewLambda
            )
            SFSlider(
                value = 5f,
                onValueChange = {},
                valueRange = 1f..10f,
                steps = 8,
                thumb = valueThumbPreviewLambda
            )
        }
    }
