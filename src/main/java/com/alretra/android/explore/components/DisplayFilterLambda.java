package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for a filter row. Variant 0 redraws the max wait time filter and any other
 * variant the rider height filter. Both get the same category filter, selected slider filters and
 * change callback, with bit 0 of changedFlags set.
 */
public final class DisplayFilterLambda implements Function2 {
    public final int variant;
    public final PoiCategoryFilterUiModel categoryFilter;
    public final int changedFlags;
    public final Function1 onChange;
    public final List selectedSliderFilter;

    public DisplayFilterLambda(PoiCategoryFilterUiModel categoryFilter, List selectedSliderFilter, Function1 onChange, int changedFlags, int variant) {
        this.variant = variant;
        this.categoryFilter = categoryFilter;
        this.selectedSliderFilter = selectedSliderFilter;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DisplayMaxWaitTimeKt.DisplayMaxWaitTime(this.categoryFilter, this.selectedSliderFilter, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DisplayRiderHeightKt.DisplayRiderHeight(this.categoryFilter, this.selectedSliderFilter, this.onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
