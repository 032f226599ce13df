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
 * variant the rider height filter. Both get the same category filter, options list and change
 * callback, with bit 0 of changedFlags set.
 */
public final class DisplayFilterLambda implements Function2 {
    public final int variant;
    public final PoiCategoryFilterUiModel categoryFilter;
    public final int changedFlags;
    public final Function1 onChange;
    public final List options;

    public DisplayFilterLambda(PoiCategoryFilterUiModel poiCategoryFilterUiModel, List list, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.categoryFilter = poiCategoryFilterUiModel;
        this.options = list;
        this.onChange = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DisplayMaxWaitTimeKt.DisplayMaxWaitTime(this.categoryFilter, this.options, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DisplayRiderHeightKt.DisplayRiderHeight(this.categoryFilter, this.options, this.onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
