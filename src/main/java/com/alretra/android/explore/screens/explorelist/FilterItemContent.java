/*
 * Holds the arguments for one filter item and, when invoked with a Composer, renders it again by
 * calling PoiListContentKt.FilterItem_9z6LAg8 with the same text, click callback and two colors.
 * The Composer arrives as the first argument; the second, an int flag word, is unboxed but its
 * value is not used.
 */
package com.alretra.android.explore.screens.explorelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterItemContent implements Function2 {
    public final int changedFlags;
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;
    public final String text;

    public FilterItemContent(String text, Function0 onClick, long containerColor, long contentColor, int changedFlags) {
        this.text = text;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the lowest bit marks the call as forced under Compose's changed-flags
        // convention, so the callee runs again instead of skipping on inputs that compare equal.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PoiListContentKt.FilterItem_9z6LAg8(this.text, this.onClick, this.containerColor, this.contentColor, composer, changed);
        return Unit.INSTANCE;
    }
}
