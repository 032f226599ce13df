/*
 * Adapts a three-argument Kotlin function call into one of two event calendar composables, picked
 * by variant and fed the stored calendarState. Variant 0 treats the first argument as a
 * LazyItemScope and renders calendar item content. Any other variant treats it as an
 * AnimatedVisibilityScope and renders park status content.
 */
package com.alretra.android.events.screens;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState;

import kotlin.jvm.functions.Function3;

public final class EventCalendarItemLambda implements Function3 {
    public final int variant;
    public final EventCalendarState calendarState;

    public EventCalendarItemLambda(EventCalendarState eventCalendarState, int i) {
        this.variant = i;
        this.calendarState = eventCalendarState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's type must match the variant, so a variant 0 instance handed an
        // AnimatedVisibilityScope throws ClassCastException; the callee's result is returned
        // unchanged.
        switch (this.variant) {
            case 0:
                LazyItemScope LazyColumn = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return EventCalendarScreenKt.calendarItemContent(this.calendarState, LazyColumn, composer, intValue);
            default:
                AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                return EventCalendarScreenKt.parkStatusContent(this.calendarState, AnimatedVisibility, composer2, intValue2);
        }
    }
}
