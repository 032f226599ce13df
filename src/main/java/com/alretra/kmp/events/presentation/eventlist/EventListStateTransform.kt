package com.alretra.kmp.events.presentation.eventlist

import com.alretra.kmp.events.presentation.eventlist.model.EventTabs
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

private class EventListStateTransform(
    private val events: ArrayList<EventListModel.Event>,
    private val shows: ArrayList<EventListModel.Event>
) : (UpcomingEventState) -> UpcomingEventState {
    /**
     * Replaces both lists wholesale and clears message and snackState, so a stale message or
     * snackbar never stays over the new lists.
     */
    override fun invoke(state: UpcomingEventState): UpcomingEventState =
        state.copy(
            events = events,
            shows = shows,
            message = null,
            snackState = null,
            // The empty-state flag follows the list of the currently selected tab
            isNoDataSubTitle =
                if (state.selectedTabIdentifier == EventTabs.EVENTS) {
                    events.isEmpty()
                } else {
                    // Any tab other than EVENTS reads the shows list.
                    shows.isEmpty()
                }
        )
}
