/*
 * Calls PassPerksTabKt.SegmentedHalfCircleProgressIndicator again with the captured segment index,
 * segment total, finish callback and flag values, using the Composer passed to invoke.
 */
package com.alretra.android.wallet.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SegmentedProgressIndicatorContent implements Function2 {
    public final int currentSegmentIndex;
    public final int totalSegments;
    public final Function0<Unit> onFinished;
    public final int changed;
    public final int defaults;

    public SegmentedProgressIndicatorContent(int currentSegmentIndex, int totalSegments, Function0<Unit> function0, int i, int i2) {
        this.currentSegmentIndex = currentSegmentIndex;
        this.totalSegments = totalSegments;
        this.onFinished = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changed is ORed with 1 before updateChangedFlags, so the low bit is always set in the
        // value passed on.
        PassPerksTabKt.SegmentedHalfCircleProgressIndicator(this.currentSegmentIndex, this.totalSegments, this.onFinished, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
