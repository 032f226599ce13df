/*
 * Captures all the arguments of a horizontal pager indicator call and replays that call as a
 * (Composer, Integer) function. The arguments are the page count, pager state, modifier, two
 * colours, three sizes and a shape, plus the Compose flag ints. There is a single target and no
 * variant. invoke only adds the Composer and the adjusted flags.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerIndicatorLambda implements Function2 {

    /**
     * Colours are held as packed long values and passed on without conversion.
     */
    public final long activeColor;
    public final long inactiveColor;
    public final Shape shape;
    public final Modifier modifier;
    public final float indicatorSize;
    public final float dotSize;
    /**
     * Passed unchanged as the last argument, after the adjusted flags.
     */
    public final int defaults;
    public final float spacing;
    public final PagerState pagerState;
    /**
     * invoke sets bit 0 of this value before updateChangedFlags. For example, 0x10 becomes 0x11
     * first.
     */
    public final int changed;
    public final int pageCount;

    /**
     * Parameter order matches the target call, except that the two ints come last here and the
     * Composer is inserted before them in invoke.
     */
    public PagerIndicatorLambda(
            int pageCount,
            PagerState pagerState,
            Modifier modifier,
            long activeColor,
            long inactiveColor,
            float dotSize,
            float spacing,
            float indicatorSize,
            Shape shape,
            int changed,
            int defaults
    ) {
        this.pageCount = pageCount;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.dotSize = dotSize;
        this.spacing = spacing;
        this.indicatorSize = indicatorSize;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed but not otherwise read. The stored flags, with bit 0
        // set, are sent instead.
        HorizontalPagerIndicatorKt.HorizontalPagerIndicator_D_W6g9U(
                this.pageCount,
                this.pagerState,
                this.modifier,
                this.activeColor,
                this.inactiveColor,
                this.dotSize,
                this.spacing,
                this.indicatorSize,
                this.shape,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults
        );
        return Unit.INSTANCE;
    }
}
