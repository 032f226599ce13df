/*
 * Wraps spacer calls made from a RowScope as a (Composer, Integer) function. It uses a captured
 * size and flags word, and the variant chooses one of three spacer targets.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowSpacerLambda implements Function2 {

    /**
     * 0 calls VerticalSpacer, 1 calls HorizontalSpacer, and any other value calls
     * HorizontalSpacer_ziNgDLE. The mapping of 0 and 1 is the reverse of ColumnSpacerLambda's.
     */
    public final int variant;
    public final RowScope scope;
    public final int changed;
    public final float size;

    /**
     * Arguments are scope, size, flags, variant. ColumnSpacerLambda's constructor uses the same
     * order.
     */
    public RowSpacerLambda(RowScope rowScope, float f, int i, int i2) {
        this.variant = i2;
        this.scope = rowScope;
        this.size = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every branch sets bit 0 of the stored flags and runs them through
                // updateChangedFlags, so 8 becomes 9 first. The incoming int is only unboxed.
                SpacerKt.VerticalSpacer(this.scope, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SpacerKt.HorizontalSpacer(this.scope, this.size, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SpacerKt.HorizontalSpacer_ziNgDLE(this.scope, this.size, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
