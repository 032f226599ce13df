/*
 * Adapts a two-argument toggle callback into a one-argument Boolean listener bound to a fixed
 * category. It forwards the new checked state together with that category.
 */
package com.alretra.android.explore.screens.advancedfilter;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PoiCategoryToggleLambda implements Function1 {
    public final int variant;
    public final Function2 onToggle;
    public final PoiCategoryUiModel category;

    public PoiCategoryToggleLambda(Function2 onToggle, PoiCategoryUiModel category, int variant) {
        this.variant = variant;
        this.onToggle = onToggle;
        this.category = category;
    }

    @Override
    public final Object invoke(Object arg1) {

        ((Boolean) arg1).booleanValue();
        // All six branches make the same call, so the variant does not affect behavior. Any value,
        // including an out-of-range one, forwards the toggle.
        switch (this.variant) {
            case 0:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
            case 1:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
            case 2:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
            case 3:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
            case 4:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
            default:
                this.onToggle.invoke(this.category, (Boolean) arg1);
                return Unit.INSTANCE;
        }
    }
}
