/*
 * Turns a no-argument callback into a month change on the event calendar view model: variant 0
 * sends the next-month action and any other variant the previous-month action.
 */
package com.alretra.android.events.screens;

import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel;
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventCalendarMonthNavigationLambda implements Function0 {
    public final int variant;
    public final EventCalendarViewModel viewModel;

    public EventCalendarMonthNavigationLambda(EventCalendarViewModel eventCalendarViewModel, int i) {
        this.variant = i;
        this.viewModel = eventCalendarViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call dispatches exactly one action object to onAction and then returns
        // Unit.INSTANCE, whatever the view model does with it.
        switch (this.variant) {
            case 0:
                this.viewModel.onAction(EventCalendarAction.OnNextMonthSelection.INSTANCE);
                break;
            default:
                this.viewModel.onAction(EventCalendarAction.OnPreviousMonthSelection.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
