/*
 * Captures a toolbar call and runs it as a (Composer, Integer) function against one of three
 * toolbar composables. The call consists of a modifier, title slot, container and content colours,
 * scroll behaviour, actions slot, body slot, flags and defaults. All three targets take the same
 * argument list, so invoke reads the fields into locals once and only the called function depends
 * on the variant.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ToolbarLambda implements Function2 {

    /**
     * 0 calls AppToolbar_pAZo6Ak, 1 calls HomeToolbar_pAZo6Ak, and any other value calls
     * TopToolbar_pAZo6Ak.
     */
    public final int variant;
    /**
     * Both colours are longs passed on as they are.
     */
    public final long containerColor;
    public final int changed;
    public final Function3 content;
    public final Function2 title;
    public final int defaults;
    public final Function2 actions;
    public final long contentColor;
    public final Modifier modifier;
    public final TopAppBarScrollBehavior scrollBehavior;

    /**
     * Parameter order is modifier, title, container colour, content colour, scroll behaviour,
     * actions, content, flags, defaults, variant. Every target call uses the same order, minus the
     * variant.
     */
    public ToolbarLambda(Modifier modifier, Function2 function2, long j, long j2, TopAppBarScrollBehavior topAppBarScrollBehavior, Function2 function22, Function3 function3, int i, int i2, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.title = function2;
        this.containerColor = j;
        this.contentColor = j2;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.actions = function22;
        this.content = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These locals hold the field values so all three branches can share them.
        Function3 function3 = this.content;
        Function2 function2 = this.actions;
        TopAppBarScrollBehavior topAppBarScrollBehavior = this.scrollBehavior;
        int i = this.changed;
        long j = this.containerColor;
        long j2 = this.contentColor;
        Function2 function22 = this.title;
        Modifier modifier = this.modifier;
        int i2 = this.defaults;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Flags get bit 0 set before updateChangedFlags, so 0 becomes 1. defaults stays as
                // stored, and the incoming int is only unboxed.
                AppToolbarKt.AppToolbar_pAZo6Ak(modifier, function22, j, j2, topAppBarScrollBehavior, function2, function3, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeToolbarKt.HomeToolbar_pAZo6Ak(modifier, function22, j, j2, topAppBarScrollBehavior, function2, function3, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                TopToolbarKt.TopToolbar_pAZo6Ak(modifier, function22, j, j2, topAppBarScrollBehavior, function2, function3, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                return Unit.INSTANCE;
        }
    }
}
