/*
 * Replays a call to the circle composable with the stored color and flags, needing only a
 * Composer. invoke ignores its second argument and sets bit 0 of changed before
 * updateChangedFlags, e.g. a stored 2 becomes 3.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircleContent implements Function2 {
    public final long color;
    public final int changed;

    public CircleContent(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CircleKt.Circle_ek8zF_U(this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
