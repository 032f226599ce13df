/*
 * Builds a LazyListScope lambda that lays out the upcoming-events list from one UpcomingEventState
 * snapshot: a header row first, then a body chosen by the state flags and the selected tab, then
 * an optional trailing shimmer row. Callbacks pass straight through to the row composables, and
 * the lambda captures this state, so a new state needs a new lambda.
 */
package com.alretra.android.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.alretra.kmp.events.presentation.eventlist.model.EventTabs
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

/**
 * Content of the upcoming event list: the header, then either the loading placeholder
 * or the items of the selected tab, and a shimmer row while refreshing.
 */
fun eventListLazyContent(
    content: UpcomingEventState,
    onSelectTab: (String) -> Unit,
    onRetry: () -> Unit,
    onEventClick: (String) -> Unit,
    onDateClick: () -> Unit,
    onCalendarClick: () -> Unit,
    onShowClick: (EventUiModel) -> Unit,
    onPassSelected: (String?, String?) -> Unit,
    onBuyClick: (String?) -> Unit,
    onShowSelected: (ShowUiModel) -> Unit,
): LazyListScope.() -> Unit = {
    item {
        EventListHeader(
            content = content,
            onSelectTab = onSelectTab,
            onRetry = onRetry,
            onEventClick = onEventClick,
            onDateClick = onDateClick,
            onCalendarClick = onCalendarClick
        )
    }
    if (content.isLoading && !content.isRefreshing && !content.isWebviewLoading) {
        // The placeholder appears only for a plain load; if isRefreshing or isWebviewLoading is
        // also true, the tab items are listed instead, e.g. isLoading=true and isRefreshing=true
        // gives the items plus the shimmer.
        item {
            EmptyItemUpcomingEventList()
        }
    } else if (content.selectedTabIdentifier == EventTabs.EVENTS) {
        // Event rows report clicks through onShowClick, while show rows use onShowSelected; both
        // also receive their list's total size.
        items(content.events) { event ->
            EventItem(
                event = event,
                count = content.events.size,
                onEventClick = onShowClick,
                onPassSelected = onPassSelected,
                onBuyClick = onBuyClick
            )
        }
    } else if (content.selectedTabIdentifier == EventTabs.SHOWS) {
        // If selectedTabIdentifier matches neither tab, the body is empty and only the header and
        // possibly the shimmer remain.
        items(content.shows) { show ->
            ShowItem(
                show = show,
                count = content.shows.size,
                onEventClick = onShowSelected,
                onPassSelected = onPassSelected,
                onBuyClick = onBuyClick
            )
        }
    }
    if (content.isRefreshing) {
        // The shimmer is added after whichever body was chosen, so it trails the items while
        // refreshing.
        item {
            ShimmerItemUpcomingEventList()
        }
    }
}
