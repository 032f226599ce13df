/*
 * Binds an item list, a click callback and a flags int into a (Composer, Integer) function.
 * Depending on the variant fixed at construction, it renders either the horizontal pager carousel
 * or the pass summary content.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.purchases.screens.upgradePasses.PassSummaryScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselLambda implements Function2 {

    /**
     * 0 calls HorizontalPagerCarousel. Every other value calls PassContentWithChangedFlags.
     */
    public final int variant;
    public final int changed;
    public final Function1 onItemClick;
    public final List itemList;

    /**
     * Arguments arrive as list, callback, flags, variant. The flags come third and the variant
     * comes last.
     */
    public CarouselLambda(List list, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.itemList = list;
        this.onItemClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Case 0 sets bit 0 and runs the flags through updateChangedFlags itself, then
                // returns Unit. For example, a stored 2 becomes 3 first.
                HorizontalPagerCarouselKt.HorizontalPagerCarousel(this.itemList, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The default case hands over the raw stored flags and returns whatever the callee
                // returns.
                return PassSummaryScreenKt.PassContentWithChangedFlags(this.itemList, this.onItemClick, composer2, this.changed);
        }
    }
}
