/*
 * Holds a PoiModel. When invoked with a flow row scope, a composer and a flag int, it fills that
 * row by passing them to one of two chip content functions, picked by the variant given at
 * construction. It returns whatever that function returns.
 */
package com.alretra.android.explore.components;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.explore.screens.exploredetails.RidePoiDetailsKt;
import com.alretra.kmp.presentation.model.PoiModel;

import kotlin.jvm.functions.Function3;

public final class PoiCardLambda2 implements Function3 {
    // 0 renders the ride card chips, any other value the ride details chips.
    public final int variant;
    public final PoiModel poi;

    public PoiCardLambda2(PoiModel poiModel, int variantId) {
        this.variant = variantId;
        this.poi = poiModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        FlowRowScope it = (FlowRowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Here the caller's flags are passed through unchanged rather than taken from a saved
        // value.
        int changed = (Integer) flagsArg;
        switch (this.variant) {
            case 0:
                return RideCardKt.fastLaneOptionsContent(this.poi, it, composer, changed);
            default:
                return RidePoiDetailsKt.rideTypeAndFastPassChips(this.poi, it, composer, changed);
        }
    }
}
