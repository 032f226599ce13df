/*
 * Renders a labelled slider for picking a category's maximum wait time from a fixed list of minute
 * values. The slider works on list indexes, not minutes. The filter already applied for this
 * category's field name sets the starting index. Each drag reports a SliderFilter holding the
 * minute value at the rounded index, and the thumb shows that value or "Any".
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.components.SFSlider
import com.alretra.android.core.ui.components.SFSliderDefault
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.SliderFilter
import kotlin.math.roundToInt

@Composable
internal fun DisplayMaxWaitTime(
    category: PoiCategoryFilterUiModel,
    selectedSliderFilter: List<SliderFilter>,
    onUpdateSlider: (SliderFilter) -> Unit,
) {
    val applied = selectedSliderFilter.firstOrNull { it.fieldName == category.fieldName }

    // Populate values available; the last entry (0) stands for "Any"
    val values = listOf(15f, 30f, 45f, 60f, 75f, 90f, 0f)
    val valueIndex = values.lastIndex

    // Maps the applied wait time to its index, so 45 gives 2; a missing filter or a value not in
    // the list, such as 20, falls back to the last index, "Any".
    val pos = applied
        ?.let { values.indexOf(it.waitTime.toFloat()) }
        ?.takeIf { it >= 0 } ?: valueIndex

    var sliderPosition by remember {
        mutableFloatStateOf(pos.toFloat())
    }

    // remember has no key, so without this the slider would keep its old position when the applied
    // filter changes from outside.
    LaunchedEffect(key1 = pos) {
        sliderPosition = pos.toFloat()
    }

    Text(
        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
        text = category.label,
        color = AlreTraTheme.colorScheme.onTertiary,
        style = AlreTraTheme.typography.bodySmall,
    )

    VerticalSpacer(height = Dimens.Size16dp)

    // Five steps over 0..6 give seven stops, one per entry; onValueChange rounds the position, so
    // 2.4 sends 45 and the last stop sends 0.
    SFSlider(
        modifier = Modifier.padding(
            start = Dimens.Size8dp,
            end = Dimens.Size8dp,
        ),
        value = sliderPosition,
        onValueChange = { newValue ->
            sliderPosition = newValue
            val index = newValue.roundToInt().coerceIn(0, valueIndex)
            onUpdateSlider(
                SliderFilter(
                    category = category.categoryId,
                    fieldName = category.fieldName,
                    waitTime = values[index].toInt(),
                ),
            )
        },
        steps = (values.size - 1).coerceAtLeast(minimumValue = 1) - 1,
        valueRange = 0f..valueIndex.toFloat(),
        thumb = { state ->
            val index = state.value.roundToInt().coerceIn(0, valueIndex)
            val thumbText = if (index == valueIndex) {
                "Any"
            } else {
                values[index].toInt().toString()
            }
            SFSliderDefault.SliderThumb(value = thumbText)
        },
    )
}
