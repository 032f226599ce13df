/*
 * Routes a two-argument composable slot to one of three event category renderers. Each renderer
 * gets the captured category, item list and change callback, along with the Composer and the
 * unboxed int. No selected list is kept here.
 */
package com.alretra.android.explore.screens.advancedfilter;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class EventFilterContentLambda implements Function2 {
    // 0 = peanut event, 1 = signature event, anything else = winter fest
    public final int variant;
    public final PoiCategoryUiModel category;
    public final List items;
    public final Function2 onChange;

    /**
     * The parameter order matches the invoke calls except for variant, which comes last. The final
     * fields are set once here.
     */
    public EventFilterContentLambda(PoiCategoryUiModel poiCategoryUiModel, List list, Function2 function2, int i) {
        this.variant = i;
        this.category = poiCategoryUiModel;
        this.items = list;
        this.onChange = function2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                // arg2 is unboxed here, so a null second argument throws before anything is
                // rendered.
                return PeanutEventFilterContentKt.renderCategoryFilters(this.category, this.items, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
            case 1:
                return SignatureEventFilterContentKt.renderCategoryRows(this.category, this.items, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                return WinterFestEventFilterContentKt.renderCategoryRows(this.category, this.items, this.onChange, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
