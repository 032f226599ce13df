/*
 * Binds an EventListViewModel into screen callbacks and state transforms for the event list. The
 * two handlers wrap tab and date choices in UpcomingEventAction values for the view model. The two
 * updaters are pure state-to-state functions that compare the selected tab title with the resolved
 * GENERAL_EVENTS string, so any other title is treated as the shows tab.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventTabs
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

fun tabSelectedHandler(eventListViewModel: EventListViewModel): (String) -> Unit = { selectedTab ->
    eventListViewModel.onAction(UpcomingEventAction.OnTabSelected(selectedTab))
}

fun dateSelectedHandler(eventListViewModel: EventListViewModel): (Long) -> Unit = { date ->
    eventListViewModel.onAction(UpcomingEventAction.OnDateSelection(date))
}

/** Selects the tab matching the chosen title and flags whether its list is empty. */
fun selectedTabUpdater(eventListViewModel: EventListViewModel): (UpcomingEventState) -> UpcomingEventState = {
    val selectedTab = it.tabs.selectedTab
    val stringResolver = eventListViewModel.stringResolver
    val areEvents = selectedTab == stringResolver.resolve(StringAssetIdentifiers.GENERAL_EVENTS)
    it.copy(
        isNoDataViewVisible = (if (areEvents) it.events else it.shows).isEmpty(),
        selectedTabIdentifier = if (areEvents) EventTabs.EVENTS else EventTabs.SHOWS
    )
}

/** Fills in the title and subtitle shown when the selected tab has no data. */
fun noDataTextUpdater(eventListViewModel: EventListViewModel): (UpcomingEventState) -> UpcomingEventState = { state ->
    val selectedTab = state.tabs.selectedTab
    val stringResolver = eventListViewModel.stringResolver
    val areEvents = selectedTab == stringResolver.resolve(StringAssetIdentifiers.GENERAL_EVENTS)
    val emptyData = (if (areEvents) state.events else state.shows).isEmpty()
    val (title, subtitle) = if (areEvents && emptyData) {
        // The event texts are chosen only when the events tab is selected and its list is empty.
        StringAssetIdentifiers.EVENT_SHOWS_NO_EVENT to StringAssetIdentifiers.EVENT_SHOWS_NO_EVENT_MESSAGE
    } else {
        // This branch also covers a non-empty events tab, so the no-data title and subtitle are
        // filled in every time, even when the selected list has items.
        StringAssetIdentifiers.EVENT_SHOWS_NO_SHOW to StringAssetIdentifiers.EVENT_SHOWS_NO_SHOW_MESSAGE
    }
    state.copy(
        isNoDataTitle = stringResolver.resolve(title),
        isNoDataSubTitle = stringResolver.resolve(subtitle)
    )
}
