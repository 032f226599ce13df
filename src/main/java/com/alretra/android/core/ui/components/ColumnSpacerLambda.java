/*
 * Wraps a spacer call made from a ColumnScope as a (Composer, Integer) function. It uses a
 * captured size and flags word, and the variant picks horizontal or vertical spacing.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColumnSpacerLambda implements Function2 {

    /**
     * 0 calls HorizontalSpacer. Any other value calls VerticalSpacer, with the same scope and
     * size.
     */
    public final int variant;
    public final ColumnScope scope;
    public final int changed;
    public final float size;

    public ColumnSpacerLambda(ColumnScope scope, float size, int changed, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 of the stored flags is set before updateChangedFlags, so a stored 0
                // becomes 1. The incoming Integer is only unboxed.
                SpacerKt.HorizontalSpacer(this.scope, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SpacerKt.VerticalSpacer(this.scope, this.size, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
