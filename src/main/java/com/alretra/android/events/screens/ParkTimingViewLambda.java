/*
 * Recomposes a park timing view with the park name, timing text, their two text styles and the
 * background color captured at construction. Variant 0 calls the event calendar screen's
 * ParkTimingView_yrwZFoE. Any other variant calls the home component's version with identical
 * arguments.
 */
package com.alretra.android.events.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.alretra.android.home.component.HomeParkTimingComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParkTimingViewLambda implements Function2 {
    public final int variant;
    public final long backgroundColor;
    public final int changedFlags;
    public final int extraFlags;
    public final String parkName;
    public final TextStyle parkNameStyle;
    public final String timingText;
    public final TextStyle timingTextStyle;

    /**
     * Argument order differs from field order: the variant comes last, after changedFlags and
     * extraFlags.
     */
    public ParkTimingViewLambda(String str, TextStyle textStyle, String str2, TextStyle textStyle2, long j, int i, int i2, int i3) {
        this.variant = i3;
        this.parkName = str;
        this.parkNameStyle = textStyle;
        this.timingText = str2;
        this.timingTextStyle = textStyle2;
        this.backgroundColor = j;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The int passed in is not what reaches the view; the stored changedFlags gets bit
                // 0 set, so 6 becomes 7 before updateChangedFlags, while extraFlags goes through
                // unchanged.
                EventCalendarScreenKt.ParkTimingView_yrwZFoE(this.parkName, this.parkNameStyle, this.timingText, this.timingTextStyle, this.backgroundColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags are handled the same way as in the first branch, so both views receive
                // identical flag values from one instance.
                HomeParkTimingComponentKt.ParkTimingView_yrwZFoE(this.parkName, this.parkNameStyle, this.timingText, this.timingTextStyle, this.backgroundColor, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
