/*
 * Routes a two-argument composable slot to one of three category filter bodies (amenities, dining
 * or shows). Each body gets the same items, category, selected list and change callback. The
 * variant is fixed at construction, and the two constructors take the lists in different
 * positions.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CategoryFilterContentLambda implements Function2 {
    // 0 = amenities, 1 = dining, anything else = shows
    public final int variant;
    public final PoiCategoryUiModel category;
    public final List items;
    public final Function2 onChange;
    public final List selected;

    /**
     * items comes first and selected second here. Both are List, so swapping them would compile
     * but put each list in the other's role.
     */
    public CategoryFilterContentLambda(List list, List list2, PoiCategoryUiModel poiCategoryUiModel, Function2 function2, int i) {
        this.variant = i;
        this.items = list;
        this.selected = list2;
        this.category = poiCategoryUiModel;
        this.onChange = function2;
    }

    /**
     * This overload takes category between the two lists and always builds the dining variant (1).
     */
    public CategoryFilterContentLambda(List items, PoiCategoryUiModel category, List selected, Function2 onChange) {
        this.variant = 1;
        this.items = items;
        this.category = category;
        this.selected = selected;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                return AmenitiesFilterContentKt.amenitiesFilterLambda(this.items, this.category, this.selected, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return DiningFilterContentKt.renderDiningFilterBody(this.items, this.category, this.selected, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return ShowsFilterContentKt.renderShowsFilterBody(this.items, this.category, this.selected, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
