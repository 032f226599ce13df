/*
 * Maps a raw slider position to one of the allowed values, records the chosen index in shared
 * Compose state, and reports the value as a SliderFilter for the captured category.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.MutableState;

import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;
import com.alretra.kmp.presentation.model.SliderFilter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class SliderValueChangeLambda implements Function1 {
    public final PoiCategoryFilterUiModel categoryFilter;
    public final Function1 onValueChange;
    public final List sliderValues;
    public final MutableState selectedIndex;

    public SliderValueChangeLambda(List sliderValues, Function1 onValueChange, PoiCategoryFilterUiModel categoryFilter, MutableState selectedIndex) {
        this.sliderValues = sliderValues;
        this.onValueChange = onValueChange;
        this.categoryFilter = categoryFilter;
        this.selectedIndex = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object position) {
        // Rounds before clamping: with three values, position 2.6 rounds to 3 and is then clamped
        // to index 2, and -0.4 rounds to 0. A NaN position makes roundToInt throw.
        int rounded = MathKt.roundToInt(((Float) position).floatValue());
        // An empty list gives a last index of -1, and coerceIn then throws
        // IllegalArgumentException, so sliderValues must not be empty.
        int index = RangesKt.coerceIn(rounded, 0, CollectionsKt.getLastIndex(this.sliderValues));
        // The index is stored first, so the MutableState already holds the new index when
        // onValueChange runs.
        this.selectedIndex.setValue(Integer.valueOf(index));
        float value = ((Number) this.sliderValues.get(index)).floatValue();
        // The value is truncated, not rounded, so 7.9 becomes 7, and the third SliderFilter
        // argument is fixed at 0.
        this.onValueChange.invoke(new SliderFilter(this.categoryFilter.getCategoryId(), this.categoryFilter.getFieldName(), 0, (int) value));
        return Unit.INSTANCE;
    }
}
