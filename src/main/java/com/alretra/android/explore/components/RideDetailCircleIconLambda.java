/*
 * Recomposes a ride detail circle icon from a click callback, icon color, icon resource int,
 * content description, icon size and border width captured at construction. Unlike the
 * variant-based wrappers, it has a single path.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RideDetailCircleIconLambda implements Function2 {
    public final int changedFlags;
    public final String contentDescription;
    public final float iconSize;
    public final Function0 onClick;
    public final long iconColor;
    public final int iconRes;
    public final float borderWidth;
    public final int extraFlags;

    /**
     * Parameters arrive in the order they are passed to RideDetailCircleIcon_rH6VFVk, with
     * changedFlags and extraFlags last.
     */
    public RideDetailCircleIconLambda(Function0<Unit> function0, long j, int i, String str, float f, float f2, int i2, int i3) {
        this.onClick = function0;
        this.iconColor = j;
        this.iconRes = i;
        this.contentDescription = str;
        this.iconSize = f;
        this.borderWidth = f2;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags gets bit 0 set, so 0 becomes 1, while extraFlags is passed unchanged; the
        // caller's int is not forwarded.
        DisplayNavigateViewKt.RideDetailCircleIcon_rH6VFVk(this.onClick, this.iconColor, this.iconRes, this.contentDescription, this.iconSize, this.borderWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
