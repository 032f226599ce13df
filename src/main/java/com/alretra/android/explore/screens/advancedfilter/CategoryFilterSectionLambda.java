/*
 * When Compose restarts a category filter section, this calls the amenities, dining or shows
 * section again with the captured lists, category and two click callbacks. Each branch casts and
 * drops the incoming Integer, passes the new Composer and derives the flags from the stored
 * changedFlags. The branches differ only in which section function they call.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryFilterSectionLambda implements Function2 {
    public final int variant;
    public final PoiCategoryUiModel category;
    public final int changedFlags;
    public final List filters;
    public final List selectedCheckBoxFilter;
    public final Function2 onCheckBoxClick;
    public final Function2 onMainCategoryClick;
    public final List selectedCategories;

    /**
     * The three lists are selectedCheckBoxFilter, selectedCategories and filters, in that order.
     * changedFlags comes before variant, and both are ints.
     */
    public CategoryFilterSectionLambda(List selectedCheckBoxFilter, List selectedCategories, List filters, PoiCategoryUiModel category, Function2 onCheckBoxClick, Function2 onMainCategoryClick, int changedFlags, int variant) {
        // Fields are assigned in a different order from the parameters. Any variant other than 0
        // or 1, negatives included, selects the shows section.
        this.variant = variant;
        this.selectedCheckBoxFilter = selectedCheckBoxFilter;
        this.selectedCategories = selectedCategories;
        this.filters = filters;
        this.category = category;
        this.onCheckBoxClick = onCheckBoxClick;
        this.onMainCategoryClick = onMainCategoryClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                ((Integer) arg2).intValue();
                // The stored flags get their lowest bit set before updateChangedFlags, so a stored
                // 0 becomes 1 and 4 becomes 5, while an odd value stays the same.
                AmenitiesFilterContentKt.AmenitiesFilterContent(this.selectedCheckBoxFilter, this.selectedCategories, this.filters, this.category, this.onCheckBoxClick, this.onMainCategoryClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) arg2).intValue();
                // The argument list and the flag handling are the same as in the amenities call,
                // and only the target differs.
                DiningFilterContentKt.DiningFilterContent(this.selectedCheckBoxFilter, this.selectedCategories, this.filters, this.category, this.onCheckBoxClick, this.onMainCategoryClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) arg2).intValue();
                ShowsFilterContentKt.ShowsFilterContent(this.selectedCheckBoxFilter, this.selectedCategories, this.filters, this.category, this.onCheckBoxClick, this.onMainCategoryClick, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
