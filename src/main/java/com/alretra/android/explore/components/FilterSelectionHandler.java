/*
 * Turns a checked-state change on a category filter control into a SelectedFilter and reports it,
 * with the new checked value, to the onFilterSelected callback. It then performs long-press haptic
 * feedback. The filter model, callback and haptic source are fixed at construction. The first
 * constructor always gives variant 0, and the second takes the variant from its caller.
 */
package com.alretra.android.explore.components;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel;
import com.alretra.kmp.presentation.model.SelectedFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterSelectionHandler implements Function1 {
    // 0 selects the filter by label, any other value selects it by value.
    public final int variant;
    public final PoiCategoryFilterUiModel filter;
    public final Function2 onFilterSelected;
    public final HapticFeedback hapticFeedback;

    public FilterSelectionHandler(PoiCategoryFilterUiModel poiCategoryFilterUiModel, Function2 function, HapticFeedback feedback) {
        this.variant = 0;
        this.filter = poiCategoryFilterUiModel;
        this.onFilterSelected = function;
        this.hapticFeedback = feedback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checkedArg) {
        // A non-Boolean argument throws ClassCastException here. A null argument passes the cast
        // but throws NullPointerException on the next line, before any callback runs.
        Boolean checked = (Boolean) checkedArg;
        checked.booleanValue();
        switch (this.variant) {
            case 0:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel = this.filter;
                // Variant 0 copies the category id, field name and label into the SelectedFilter
                // and passes null for the value object. The boxed checked value goes to the
                // callback as its second argument.
                this.onFilterSelected.invoke(new SelectedFilter(poiCategoryFilterUiModel.getCategoryId(), poiCategoryFilterUiModel.getFieldName(), poiCategoryFilterUiModel.getLabel(), (PoiCategoryFilterValueUiModel) null, 8, null), checked);
                // Feedback follows the callback, so if the callback throws, no haptic feedback is
                // performed.
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                break;
            case 1:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel2 = this.filter;
                // This path passes null for the label. Instead it wraps the filter's int value,
                // boxed, together with its label in a PoiCategoryFilterValueUiModel.
                this.onFilterSelected.invoke(new SelectedFilter(poiCategoryFilterUiModel2.getCategoryId(), poiCategoryFilterUiModel2.getFieldName(), (String) null, new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel2.getValue()), poiCategoryFilterUiModel2.getLabel(), null), 4, null), checked);
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                break;
            case 2:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel4 = this.filter;
                // Case 2 and the default case build the same SelectedFilter as case 1.
                this.onFilterSelected.invoke(new SelectedFilter(poiCategoryFilterUiModel4.getCategoryId(), poiCategoryFilterUiModel4.getFieldName(), (String) null, new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel4.getValue()), poiCategoryFilterUiModel4.getLabel(), null), 4, null), checked);
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                break;
            default:
                PoiCategoryFilterUiModel poiCategoryFilterUiModel3 = this.filter;
                this.onFilterSelected.invoke(new SelectedFilter(poiCategoryFilterUiModel3.getCategoryId(), poiCategoryFilterUiModel3.getFieldName(), (String) null, new PoiCategoryFilterValueUiModel(Integer.valueOf(poiCategoryFilterUiModel3.getValue()), poiCategoryFilterUiModel3.getLabel(), null), 4, null), checked);
                this.hapticFeedback.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Unlike the first constructor, this one accepts any variant id; 1, 2 and any other value all
     * take the value-based path.
     */
    public FilterSelectionHandler(Function2 function, PoiCategoryFilterUiModel model, HapticFeedback feedback, int variantId) {
        this.variant = variantId;
        this.onFilterSelected = function;
        this.filter = model;
        this.hapticFeedback = feedback;
    }
}
