/*
 * Turns a no-argument callback into a command on the upcoming event list view model: variant 0
 * sends the calendar click action, 1 the previous month action and 2 the next month action.
 */
package com.alretra.android.events.screens;

import com.alretra.kmp.events.presentation.eventlist.EventListLambdaDispatcher;
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel;
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpcomingEventListActionLambda implements Function0 {
    public final int variant;
    public final EventListViewModel viewModel;

    public UpcomingEventListActionLambda(EventListViewModel eventListViewModel, int i) {
        this.variant = i;
        this.viewModel = eventListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch makes exactly one view model call and returns Unit.INSTANCE.
        switch (this.variant) {
            case 0:
                this.viewModel.onAction(UpcomingEventAction.OnCalenderClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onAction(UpcomingEventAction.OnPreviousMonthSelection.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onAction(UpcomingEventAction.OnNextMonthSelection.INSTANCE);
                return Unit.INSTANCE;
            // Any other variant, including negative ones, calls updateState with a new
            // EventListLambdaDispatcher built from 0 instead of going through onAction.
            default:
                this.viewModel.updateState(new EventListLambdaDispatcher(0));
                return Unit.INSTANCE;
        }
    }
}
