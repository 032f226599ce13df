/*
 * Wraps an event details composable as a Kotlin two-argument function: variant 0 draws the title
 * and any other variant draws the top bar, each from the stored detailsState.
 */
package com.alretra.android.events.screens;

import androidx.compose.runtime.Composer;

import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventDetailsContentLambda implements Function2 {
    public final int variant;
    public final EventDetailsState detailsState;

    public EventDetailsContentLambda(EventDetailsState eventDetailsState, int i) {
        this.variant = i;
        this.detailsState = eventDetailsState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The composer and the changed int from the caller go straight through, and both branches
        // return Unit.INSTANCE rather than anything from the callee.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                EventDetailsScreenKt.EventDetailsTitle(this.detailsState, composer, intValue);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                EventDetailsScreenKt.EventDetailsTopBar(this.detailsState, composer2, intValue2);
                return Unit.INSTANCE;
        }
    }
}
