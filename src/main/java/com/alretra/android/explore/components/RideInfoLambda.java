/*
 * Holds a wait time model and two text styles. When invoked with a composer and a flag int, it
 * renders wait time info by passing all of them to either the regular or the fast lane function,
 * chosen by the variant. It returns that function's result.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel;

import kotlin.jvm.functions.Function2;

public final class RideInfoLambda implements Function2 {
    // 0 shows the regular wait time, any other value the fast lane wait time.
    public final int variant;
    public final PoiWaitTimeUiModel waitTime;
    public final TextStyle titleStyle;
    public final TextStyle valueStyle;

    /**
     * The second style is kept as valueStyle and is always passed after titleStyle.
     */
    public RideInfoLambda(PoiWaitTimeUiModel poiWaitTimeUiModel, TextStyle textStyle, TextStyle secondTextStyle, int variantId) {
        this.variant = variantId;
        this.waitTime = poiWaitTimeUiModel;
        this.titleStyle = textStyle;
        this.valueStyle = secondTextStyle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // The caller's flags go straight through. A null second argument throws
        // NullPointerException on unboxing.
        int changed = (Integer) flagsArg;
        switch (this.variant) {
            case 0:
                return RideInfoCardKt.nearestRegularWaitTimeInfo(this.waitTime, this.titleStyle, this.valueStyle, composer, changed);
            default:
                return RideInfoCardKt.nearestFastlaneWaitTimeInfo(this.waitTime, this.titleStyle, this.valueStyle, composer, changed);
        }
    }
}
