/*
 * Wraps one of two fixed behaviours in a no-argument Kotlin callback, and the constructor overload
 * decides which one. The date-picker overload sets branch 0 and the haptic overload sets branch 1.
 * The untyped primary and secondary fields hold whatever that overload received, and invoke casts
 * them back according to branch.
 */
package com.alretra.android.wallet.screens.scanner;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two-branch action callback.
 *
 * <p>Branch 0 invokes the callback and then passes the date picker's selected date, if any,
 * to the date listener. Branch 1 performs a long-press haptic, sets the captured state to
 * {@code false} and invokes the callback.</p>
 */
public final class ScannerActionCallback implements Function0 {

    /**
     * Set only by the constructors, never passed in, so the casts in invoke always match the
     * stored objects.
     */
    public final int branch;

    public final Object primary;

    public final Function0 callback;

    public final Object secondary;

    public ScannerActionCallback(
            Function0 function0, DatePickerState datePickerState, Function1 function1) {
        this.branch = 0;
        this.callback = function0;
        this.primary = datePickerState;
        this.secondary = function1;
    }

    public ScannerActionCallback(
            HapticFeedback hapticFeedback, Function0 function0, MutableState mutableState) {
        this.branch = 1;
        this.primary = hapticFeedback;
        this.callback = function0;
        this.secondary = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (branch) {
            case 1:
                ((HapticFeedback) primary).performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                ((MutableState) secondary).setValue(Boolean.FALSE);
                callback.invoke();
                return Unit.INSTANCE;
            default:
                // The callback runs first, even when no date is selected. The date listener gets
                // the millis as a long only when getSelectedDateMillis is non-null.
                callback.invoke();
                Number selectedDateMillis = ((DatePickerState) primary).getSelectedDateMillis();
                if (selectedDateMillis != null) {
                    ((Function1) secondary).invoke(selectedDateMillis.longValue());
                }
                return Unit.INSTANCE;
        }

    }
}
