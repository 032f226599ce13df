/*
 * Restarts PoiAdvancedFilterContent with the same modifier, state, lists, padding, callbacks and
 * flags that were captured when the group was first composed. invoke casts and drops the incoming
 * Integer, then forwards everything together with the new Composer.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.alretra.kmp.presentation.model.ExploreState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PoiAdvancedFilterLambda implements Function2 {
    public final Modifier modifier;
    public final ExploreState state;
    public final List items;
    public final List selected;
    public final List categories;
    public final float topPadding;
    public final Function0 onBack;
    public final Function1 onFilterChange;
    public final Function2 onApply;
    public final Function2 onSelect;
    public final Function0 onClear;
    public final Function0 onClose;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameters of the same type map by position: list, list2 and list3 become items, selected
     * and categories. function0, function02 and function03 become onBack, onClear and onClose, and
     * function2 and function22 become onApply and onSelect.
     */
    public PoiAdvancedFilterLambda(Modifier modifier, ExploreState exploreState, List list, List list2, List list3, float f, Function0 function0, Function1 function1, Function2 function2, Function2 function22, Function0 function02, Function0 function03, int i, int i2) {
        this.modifier = modifier;
        this.state = exploreState;
        this.items = list;
        this.selected = list2;
        this.categories = list3;
        this.topPadding = f;
        this.onBack = function0;
        this.onFilterChange = function1;
        this.onApply = function2;
        this.onSelect = function22;
        this.onClear = function02;
        this.onClose = function03;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ((Integer) arg2).intValue();
        // Only the first flag word gets its lowest bit set before updateChangedFlags, so 8 becomes
        // 9, for example. The second word goes through updateChangedFlags as stored.
        PoiAdvancedFilterContentKt.PoiAdvancedFilterContent_6qCrX9Q(this.modifier, this.state, this.items, this.selected, this.categories, this.topPadding, this.onBack, this.onFilterChange, this.onApply, this.onSelect, this.onClear, this.onClose, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
