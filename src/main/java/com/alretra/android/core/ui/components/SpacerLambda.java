/*
 * Wraps a scope-free spacer of a captured size as a (Composer, Integer) function. The spacer is
 * horizontal for variant 0 and vertical otherwise.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {

    public final int variant;
    public final float size;
    public final int changed;

    /**
     * Arguments are size, flags, then variant.
     */
    public SpacerLambda(float f, int i, int i2) {
        this.variant = i2;
        this.size = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches set bit 0 on the stored flags before updateChangedFlags, so 2
                // becomes 3 first. The incoming int is only unboxed.
                SpacerKt.HorizontalSpacer_8Feqmps(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                SpacerKt.VerticalSpacer_8Feqmps(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
