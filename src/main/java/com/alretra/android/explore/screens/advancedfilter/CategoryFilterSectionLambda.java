package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for a category filter section. Variant 0 restarts amenities, 1 restarts dining,
 * and any other value restarts shows.
 */
public final class CategoryFilterSectionLambda implements Function2 {
    public final int variant;
    public final PoiCategoryUiModel category;
    public final int changedFlags;
    public final List expanded;
    public final List items;
    public final Function2 onChange;
    public final Function2 onSelect;
    public final List selected;

    /**
     * The three lists are items, selected and expanded, in that order. changedFlags comes before
     * variant, and both are ints.
     */
    public CategoryFilterSectionLambda(List list, List list2, List list3, PoiCategoryUiModel poiCategoryUiModel, Function2 function2, Function2 function22, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.selected = list2;
        this.expanded = list3;
        this.category = poiCategoryUiModel;
        this.onChange = function2;
        this.onSelect = function22;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                ((Integer) arg2).intValue();
                // Bit 0 is set on the stored flags before updateChangedFlags. arg2 is unboxed and
                // ignored.
                AmenitiesFilterContentKt.AmenitiesFilterContent(this.items, this.selected, this.expanded, this.category, this.onChange, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) arg2).intValue();
                DiningFilterContentKt.DiningFilterContent(this.items, this.selected, this.expanded, this.category, this.onChange, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) arg2).intValue();
                ShowsFilterContentKt.ShowsFilterContent(this.items, this.selected, this.expanded, this.category, this.onChange, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
