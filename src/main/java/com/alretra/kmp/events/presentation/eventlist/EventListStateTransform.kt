package com.alretra.kmp.events.presentation.eventlist

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.events.presentation.eventlist.model.EventTabs
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

internal class EventListStateTransform(
    private val events: List<EventUiModel>,
    private val shows: List<ShowUiModel>
) : (UpcomingEventState) -> UpcomingEventState {
    /**
     * Replaces both lists wholesale, ends the loading and clears snackState, so a stale snackbar
     * never stays over the new lists.
     */
    override fun invoke(state: UpcomingEventState): UpcomingEventState =
        state.copy(
            events = events,
            shows = shows,
            inProgress = false,
            snackState = SnackState.None,
            // The empty-state flag follows the list of the currently selected tab
            isNoDataViewVisible =
                if (state.selectedTabIdentifier == EventTabs.EVENTS) {
                    events.isEmpty()
                } else {
                    // Any tab other than EVENTS reads the shows list.
                    shows.isEmpty()
                }
        )
}
