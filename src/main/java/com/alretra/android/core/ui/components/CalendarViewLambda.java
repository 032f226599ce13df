/*
 * Binds a CalendarUiState to one of two month-navigation icon composables and exposes it as a
 * (Composer, Integer) function. The variant chooses which icon is drawn.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState;

import kotlin.jvm.functions.Function2;

public final class CalendarViewLambda implements Function2 {

    /**
     * 0 selects previousMonthIcon. Any other value selects nextMonthIcon.
     */
    public final int variant;
    public final CalendarUiState state;

    public CalendarViewLambda(CalendarUiState calendarUiState, int i) {
        this.variant = i;
        this.state = calendarUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // Unlike the flag-adjusting wrappers, this passes the incoming int on unchanged and
        // returns the callee's result.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CalendarViewKt.previousMonthIcon(this.state, composer, intValue);
            default:
                return CalendarViewKt.nextMonthIcon(this.state, composer, intValue);
        }
    }
}
