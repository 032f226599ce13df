/*
 * Runs one of three composables again with the arguments captured at construction:
 * EnableLocationComponent, ParkSelectComponent or OtpField. The first constructor stores an index,
 * three strings and a no-argument callback for the two component kinds. The second stores a
 * modifier, index, keyboard actions and two one-argument callbacks, and fixes kind at 2, so it
 * always leads to OtpField. The shared fields are typed loosely and cast back when invoke runs, so
 * each kind works only with its matching constructor.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentLambda implements Function2 {
    // 0 restarts EnableLocationComponent, 1 ParkSelectComponent, anything else OtpField
    public final int kind;
    public final int index;
    /**
     * Holds a String for kinds 0 and 1, or the Modifier for OtpField.
     */
    public final Object primary;
    /**
     * Holds a String for kinds 0 and 1, or the KeyboardActions for OtpField.
     */
    public final Object secondary;
    public final Object tertiary;
    /**
     * Holds a Function0 for kinds 0 and 1, or the second Function1 for OtpField.
     */
    public final Function callback;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * kind should be 0 or 1 here. Any other value leads to OtpField, where casting these strings
     * to Modifier would throw ClassCastException.
     */
    public ComponentLambda(int index, String primary, String secondary, String tertiary, Function0 callback, int changedFlags, int changedFlags2, int kind) {
        this.kind = kind;
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public ComponentLambda(Modifier modifier, int index, KeyboardActions keyboardActions, Function1 tertiary, Function1 callback, int changedFlags, int changedFlags2) {
        this.kind = 2;
        this.primary = modifier;
        this.index = index;
        this.secondary = keyboardActions;
        this.tertiary = tertiary;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The stored mask gets its lowest bit set before updateChangedFlags: 2 becomes 3.
                // changedFlags2 is passed through unchanged.
                OtpFieldKt.OtpField((Modifier) this.primary, this.index, (KeyboardActions) this.secondary, (Function1) this.tertiary, (Function1) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ParkSelectComponentKt.ParkSelectComponent(this.index, (String) this.primary, (String) this.secondary, (String) this.tertiary, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            }
            // Case 0 has no body, so it leaves the switch and reaches the EnableLocationComponent
            // call below.
            case 0: 
        }
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        EnableLocationComponentKt.EnableLocationComponent(this.index, (String) this.primary, (String) this.secondary, (String) this.tertiary, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
