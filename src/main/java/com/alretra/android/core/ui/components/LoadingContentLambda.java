/*
 * Stores a loading flag and changed mask for one of two content blocks, chosen by kind. kind 0
 * redraws LoadingContent with an updated mask and returns Unit. Any other value calls
 * poweredBySectionWrapper and returns its result.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.exploredetails.GamePoiDetailsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingContentLambda implements Function2 {
    public final boolean isLoading;
    public final int changed;
    // 0 restarts LoadingContent, anything else the game POI section
    public final int kind;

    public LoadingContentLambda(boolean isLoading, int changed, int kind) {
        this.kind = kind;
        this.isLoading = isLoading;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // This branch passes the stored mask unchanged, without setting its lowest bit or
                // calling updateChangedFlags, and returns whatever the wrapper returns.
                return GamePoiDetailsKt.poweredBySectionWrapper(this.isLoading, composer, this.changed);
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A stored mask of 0 reaches LoadingContent as updateChangedFlags(1).
                ScreenKt.LoadingContent(this.isLoading, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
