/*
 * Captures the arguments of a category filter composable so it can be called again later with a
 * new composer. Each of the two constructors fixes which composable is restarted: the one taking
 * the category first picks the toggle switch content, and the one taking the selected list first
 * picks the checkbox category. On invoke, the stored fields, the composer and flags derived from
 * the stored changed value are passed on, and Unit is returned.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.advancedfilter.ShowsFilterContentKt;
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;
import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CategoryFilterContentLambda implements Function2 {
    // 0 restarts DisplayToggleSwitchContent, any other value restarts DisplayCheckboxCategory.
    public final int variant;
    public final PoiCategoryUiModel poiCategory;
    public final List selectedCheckBoxFilter;
    public final PoiCategoryFilterUiModel filter;
    public final Function2 onFilterSelected;
    /**
     * Flags saved from the original call. Invoke sets bit 0 before using them, so a stored 4
     * becomes 5 and a stored 5 stays 5.
     */
    public final int changed;

    public CategoryFilterContentLambda(PoiCategoryUiModel poiCategory, List selectedCheckBoxFilter, PoiCategoryFilterUiModel filter, Function2 onFilterSelected, int changedFlags) {
        this.variant = 0;
        this.poiCategory = poiCategory;
        this.selectedCheckBoxFilter = selectedCheckBoxFilter;
        this.filter = filter;
        this.onFilterSelected = onFilterSelected;
        this.changed = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // The incoming flag argument is ignored; only the stored value feeds
                // updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayToggleSwitchContentKt.DisplayToggleSwitchContent(this.poiCategory, this.selectedCheckBoxFilter, this.filter, this.onFilterSelected, composer, updatedFlags);
                break;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Passes the same category, list, filter and callback, but in
                // DisplayCheckboxCategory's argument order, which differs from the toggle switch
                // call.
                ShowsFilterContentKt.DisplayCheckboxCategory(this.selectedCheckBoxFilter, this.filter, this.poiCategory, this.onFilterSelected, composer, updatedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }

    public CategoryFilterContentLambda(List selectedCheckBoxFilter, PoiCategoryFilterUiModel filter, PoiCategoryUiModel poiCategory, Function2 onFilterSelected, int changedFlags) {
        this.variant = 1;
        this.selectedCheckBoxFilter = selectedCheckBoxFilter;
        this.filter = filter;
        this.poiCategory = poiCategory;
        this.onFilterSelected = onFilterSelected;
        this.changed = changedFlags;
    }
}
