/*
 * Stores the arguments of one SFSlider_i_Ct6D0 call so that Compose can run it again: modifier,
 * step count, value, range, change callback, thumb slot, five colours and track height. invoke
 * unboxes the Integer argument, which must not be null and is otherwise unused. It then updates
 * both changed masks, forcing the lowest bit only on the first, and calls the slider with the
 * stored defaults mask.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SFSliderLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Passed to the slider as it is, with no range check here.
     */
    public final int steps;
    public final float value;
    /**
     * The value range is passed on without being checked against value.
     */
    public final ClosedFloatingPointRange valueRange;
    public final Function1 onValueChange;
    /**
     * Three-argument composable slot for the thumb, passed through without being invoked here.
     */
    public final Function3 thumb;
    /**
     * The five colours are packed long values and keep the order active, inactive, thumb, disabled
     * active, disabled inactive.
     */
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long thumbColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    /**
     * Track height, passed through unchanged as a float.
     */
    public final float trackHeight;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SFSliderLambda(Modifier modifier, int steps, float value, ClosedFloatingPointRange valueRange, Function1 onValueChange, Function3 thumb, long activeTrackColor, long inactiveTrackColor, long thumbColor, long disabledActiveTrackColor, long disabledInactiveTrackColor, float trackHeight, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.steps = steps;
        this.value = value;
        this.valueRange = valueRange;
        this.onValueChange = onValueChange;
        this.thumb = thumb;
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.thumbColor = thumbColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
        this.trackHeight = trackHeight;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        int changed = this.changed;
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // Only the first mask gets bit 1 set: changed 4 goes in as 5, while changed1 4 goes in as
        // 4.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags((int) (changed | 1));
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags((int) changed1);
        // composerArg is cast to Composer here without a check.
        SFSliderKt.SFSlider_i_Ct6D0(this.modifier, this.steps, this.value, this.valueRange, this.onValueChange, this.thumb, this.activeTrackColor, this.inactiveTrackColor, this.thumbColor, this.disabledActiveTrackColor, this.disabledInactiveTrackColor, this.trackHeight, (Composer) composerArg, updatedChanged, updatedChanged1, defaults);
        return Unit.INSTANCE;
    }
}
