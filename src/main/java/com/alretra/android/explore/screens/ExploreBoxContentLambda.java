/*
 * Restarts the bottom overlay buttons inside a box. It keeps the box scope, height, density,
 * enabled flag, click callback and changed flags, and on invoke hands them to
 * bottomOverlayButtonsRestart together with the new Composer.
 */
package com.alretra.android.explore.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExploreBoxContentLambda implements Function2 {
    public final boolean enabled;
    public final Density density;
    public final float height;
    public final BoxScope boxScope;
    public final Function0 onClick;
    public final int changedFlags;

    public ExploreBoxContentLambda(BoxScope boxScope, float f, Density density, boolean z, Function0 function0, int i) {
        this.boxScope = boxScope;
        this.height = f;
        this.density = density;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ((Integer) arg2).intValue();
        // The Integer passed in is cast but ignored. The stored changedFlags go through unchanged,
        // with no low bit set and no updateChangedFlags call.
        return ExploreScreenKt.bottomOverlayButtonsRestart(this.boxScope, this.height, this.density, this.enabled, this.onClick, (Composer) arg1, this.changedFlags);
    }
}
