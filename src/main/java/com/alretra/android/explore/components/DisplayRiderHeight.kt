/*
 * Renders a rider-height filter as a title with the unit label, followed by a slider whose
 * positions are indices into a list of height ticks. The ticks come from HeightFormatter's min,
 * max, step and extra height, with a final 0 that means "Any". The start position comes from the
 * matching SliderFilter and is kept in remembered state. SliderValueChangeLambda receives that
 * state along with the ticks and the category. The thumb maps the current index back to a height
 * label.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.components.SFSlider
import com.alretra.android.core.ui.components.SFSliderDefault
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.utils.HeightFormatter
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.SliderFilter
import kotlin.math.roundToInt

@Composable
fun DisplayRiderHeight(category: PoiCategoryFilterUiModel, selectedSliderFilter: List<SliderFilter>, onSliderChange : (SliderFilter) -> Unit) {
    // All four settings are nullable. Ticks are only generated when min and max are present and in
    // order and the step is positive.
    val minHeight: Int? = HeightFormatter.minHeight
    val maxHeight: Int? = HeightFormatter.maxHeight
    val heightStep: Int? = HeightFormatter.heightStep
    val extraHeight: Int? = HeightFormatter.extraHeight

    // The trailing 0 stands for "Any" height and is always the last tick.
    val tickMarks: List<Float> = if (minHeight != null && maxHeight != null && heightStep != null && heightStep > 0 && minHeight <= maxHeight) {

        (buildList {
            // The check heightStep > 0 is needed because a step of zero or less throws, and
            // minHeight <= maxHeight keeps the range from being empty. For example, 100..130 step 10
            // gives 100, 110, 120 and 130.
            addAll((minHeight..maxHeight step heightStep).map { it.toFloat() }.filterNotNull().map { it.toInt() })

            // The extra height is added as one more tick. Duplicates and non-positive values are
            // then removed and the list is sorted, so the trailing "Any" stays last.
            if (extraHeight != null && extraHeight > 0) add(extraHeight)
        }.distinct().filter { it > 0 }.sorted().map{ it.toFloat() }) + 0f
    }
    else{
        // With missing or invalid bounds, the slider has one position, index 0, which the thumb
        // labels "Any".
        listOf(0f)
    }

    // This is null when no filter in the list has this category's fieldName, and that leads to the
    // "Any" position below.
    val selectedSlider = selectedSliderFilter.firstOrNull { slide ->
        (slide.fieldName == category.fieldName)
    }

    val defaultHeight = selectedSlider?.riderHeight?.toFloat()
    // A saved height that is not exactly a tick falls back to the last index. For example, with
    // ticks 100, 110, 120, 130 and 0, a saved 120 gives index 2, while 125 or a null height gives
    // 4, which is "Any".
    val initialIndex = defaultHeight?.let { tickMarks.indexOf(it).takeIf { idx -> idx >= 0 } } ?: (tickMarks.lastIndex)
    val selectedIndex = remember { mutableStateOf(initialIndex) }



    // remember only uses initialIndex on the first composition, so this effect copies a new
    // initialIndex into the state whenever the saved filter changes.
    LaunchedEffect(initialIndex) {
        selectedIndex.value = initialIndex
    }

    val heightLabel = when (HeightFormatter.getHeightUnit()) {
        HeightFormatter.HeightUnit.CM -> HeightFormatter.centimeterLabel
        HeightFormatter.HeightUnit.IN -> HeightFormatter.inchLabel
    }
    Text(
        text= "${category.label} ($heightLabel)",
        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
        color = AlreTraTheme.colorScheme.onTertiary ,
        style = AlreTraTheme.typography.bodySmall
    )
    VerticalSpacer(Dimens.Size16dp)

    // The slider works on indices. With five ticks, valueRange is 0..4 and steps is 3. With only
    // the "Any" tick, the count is clamped to 1, giving steps 0 and range 0..0.
    val tickCount = (tickMarks.size - 1).coerceAtLeast(1)

    SFSlider(
        modifier = Modifier
            .padding(start = Dimens.Size8dp, end = Dimens.Size8dp),
        steps = tickCount - 1,
        value = selectedIndex.value.toFloat(),
        valueRange = 0f..tickMarks.lastIndex.toFloat(),
        onValueChange = SliderValueChangeLambda(tickMarks, { it: Any? ->
            onSliderChange(it as SliderFilter)
        }, category, selectedIndex) as (Float) -> Unit,
        thumb = { state ->
            val rawIndex = state.value
            val clampedIndex = rawIndex.roundToInt().coerceIn(0, tickMarks.lastIndex)
            val labelValue = if (clampedIndex == tickMarks.lastIndex) {
                "Any"
            } else {
                // The raw slider value is rounded to the nearest index first, so a value of 2.4
                // shows tick 2, for example "120".
                tickMarks[clampedIndex].toInt().toString()
            }
            SFSliderDefault.SliderThumb(value = labelValue)
        }
    )
}
