package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for an event filter section. Variant 0 is peanut, 1 is signature, and any other
 * value is winter fest.
 */
public final class EventFilterSectionLambda implements Function2 {
    public final int variant;
    public final PoiCategoryUiModel category;
    public final int changedFlags;
    public final List items;
    public final Function2 onChange;
    public final Function2 onSelect;
    public final List selected;

    /**
     * Category and onChange sit between the two lists. changedFlags precedes variant, and since
     * both are ints, a swap still compiles.
     */
    public EventFilterSectionLambda(List list, PoiCategoryUiModel poiCategoryUiModel, Function2 function2, List list2, Function2 function22, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.category = poiCategoryUiModel;
        this.onChange = function2;
        this.selected = list2;
        this.onSelect = function22;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                ((Integer) arg2).intValue();
                // Bit 0 is set on the stored flags only. arg2 is unboxed and discarded.
                PeanutEventFilterContentKt.PeanutEventFilterContent(this.items, this.category, this.onChange, this.selected, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) arg2).intValue();
                SignatureEventFilterContentKt.SignatureEventFilterContent(this.items, this.category, this.onChange, this.selected, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) arg2).intValue();
                WinterFestEventFilterContentKt.WinterFestEventFilterContent(this.items, this.category, this.onChange, this.selected, this.onSelect, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
