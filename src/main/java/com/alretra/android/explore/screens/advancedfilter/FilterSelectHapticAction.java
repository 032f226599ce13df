/*
 * Builds a selection callback that runs on click. It wraps a Poi category filter into a
 * SelectedFilter, reports it together with the current value of a State, and then gives long-press
 * haptic feedback. Data flows from the captured category model into a new value model, and from
 * there into the SelectedFilter handed to onSelect. The three switch branches run the same steps,
 * so the variant stored at construction does not change what happens.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel;
import com.alretra.kmp.presentation.model.SelectedFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterSelectHapticAction implements Function0 {
    public final PoiCategoryFilterUiModel category;
    public final HapticFeedback haptics;
    public final Function2 onSelect;
    public final int variant;
    public final State valueState;

    /**
     * The parameters come in the order onSelect, category, state, haptics, variant, and the fields
     * are assigned in a different order.
     */
    public FilterSelectHapticAction(Function2 function2, PoiCategoryFilterUiModel poiCategoryFilterUiModel, State state, HapticFeedback hapticFeedback, int i) {
        this.variant = i;
        this.onSelect = function2;
        this.category = poiCategoryFilterUiModel;
        this.valueState = state;
        this.haptics = hapticFeedback;
    }

    @Override
    public final Object invoke() {
        // Declared before the switch so that every branch assigns the same local.
        SelectedFilter selectedFilter;
        switch (this.variant) {
            case 0:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel = this.category;
                // The value model takes the category id boxed as an Integer, followed by the field
                // name and the label, all read from the same captured category.
                PoiCategoryFilterValueUiModel poiCategoryFilterValueUiModel = new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel.getCategoryId()), poiCategoryFilterUiModel.getFieldName(), poiCategoryFilterUiModel.getLabel());
                // The SelectedFilter's first argument is the category's value rather than its id,
                // and its third slot is left null.
                selectedFilter = new SelectedFilter(poiCategoryFilterUiModel.getValue(), poiCategoryFilterUiModel.getFieldName(), null, poiCategoryFilterValueUiModel, 4, null);
                // The State is read at click time, not at construction, and its value is passed on
                // unchanged, with no negation or cast.
                Object value = this.valueState.getValue();
                this.onSelect.invoke(selectedFilter, value);
                // The haptic feedback follows the callback, so if onSelect throws, no feedback is
                // given.
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
            case 1:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel2 = this.category;
                PoiCategoryFilterValueUiModel poiCategoryFilterValueUiModel2 = new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel2.getCategoryId()), poiCategoryFilterUiModel2.getFieldName(), poiCategoryFilterUiModel2.getLabel());
                selectedFilter = new SelectedFilter(poiCategoryFilterUiModel2.getValue(), poiCategoryFilterUiModel2.getFieldName(), null, poiCategoryFilterValueUiModel2, 4, null);
                Object value2 = this.valueState.getValue();
                this.onSelect.invoke(selectedFilter, value2);
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
            default:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel3 = this.category;
                PoiCategoryFilterValueUiModel poiCategoryFilterValueUiModel3 = new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel3.getCategoryId()), poiCategoryFilterUiModel3.getFieldName(), poiCategoryFilterUiModel3.getLabel());
                selectedFilter = new SelectedFilter(poiCategoryFilterUiModel3.getValue(), poiCategoryFilterUiModel3.getFieldName(), null, poiCategoryFilterValueUiModel3, 4, null);
                Object value3 = this.valueState.getValue();
                this.onSelect.invoke(selectedFilter, value3);
                this.haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                return Unit.INSTANCE;
        }
    }
}
