/*
 * Wraps one Airship banner component as a three-argument composable lambda. The kind chosen at
 * construction decides both which renderer runs and what type the first argument must be. Kind 0
 * treats that argument as a ColumnScope and renders the embedded view. Every other kind treats it
 * as an AnimatedVisibilityScope and delegates to the park home screen's banner content.
 */
package com.alretra.android.home.component;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.home.screens.ParkHomeScreenKt;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;

import kotlin.jvm.functions.Function3;

public final class BannerContentWrapper implements Function3 {
    public final int kind;
    public final ParkHomeContent.AirshipBannerComponent component;

    public BannerContentWrapper(ParkHomeContent.AirshipBannerComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return HomeAirshipBannerComponentKt.renderAirshipEmbeddedView(this.component, columnScope, composer, intValue);
            }
            // The scope cast depends on kind, so pairing a non-zero kind with a ColumnScope
            // argument throws ClassCastException here.
            default: {
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return ParkHomeScreenKt.airshipBannerContent(this.component, animatedVisibilityScope, composer, intValue);
            }
        }
    }
}
