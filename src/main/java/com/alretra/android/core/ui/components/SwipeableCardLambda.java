package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart body for SwipeableCard. Constructor order matches the call order, with changed and
 * defaults last.
 */
public final class SwipeableCardLambda implements Function2 {

    public final int defaults;
    public final Function3 content;
    public final Function0 left;
    public final Function0 right;
    public final String title;
    public final int bg;
    public final float scale;
    public final int changed;

    public SwipeableCardLambda(String title, Function3 content, Function0 left, Function0 right, float scale, int bg, int changed, int defaults) {
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
        this.scale = scale;
        this.bg = bg;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 forces a rerun on restart. defaults goes through unchanged, so the same
        // parameters keep their defaults.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SwipeableCardKt.SwipeableCard(this.title, this.content, this.left, this.right, this.scale, this.bg, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
