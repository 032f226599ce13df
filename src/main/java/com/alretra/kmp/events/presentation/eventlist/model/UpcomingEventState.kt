/*
 * Holds the immutable screen state for the upcoming events and shows list, including the calendar
 * filter, park open/closed dates and per-item favourite loading. Each transition method returns a
 * copy with only the affected fields changed, so callers replace the whole state instead of
 * mutating it. createDefault supplies the starting value, with the Events tab selected and empty
 * lists.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.home.presentation.eventcalendar.toOperatingDates
import kotlinx.datetime.LocalDate

data class UpcomingEventState(
    val tabs: TabState<String>,
    val displayDate: String,
    val selectedDate: Long,
    val initialDate: Long,
    val calenderDatePattern: String = "MMMM yyyy",
    val isCalendarVisible: Boolean,
    val inProgress: Boolean,
    val isNoDataViewVisible: Boolean,
    val isNoDataTitle: String,
    val isNoDataSubTitle: String,
    val selectedTabIdentifier: EventTabs,
    val events: List<EventUiModel>,
    val shows: List<ShowUiModel>,
    val snackState: SnackState,
    val parkId: String,
    val parkName: String,
    val isUserSignedIn: Boolean,
    val weekDaysListByLocale: List<String>,
    val openClosedDates: Map<LocalDate, ParkStatusEnum>,
    val displayCalendarDate: Long,
    val calendarUiState: CalendarUiState,
) : ViewState {

    /**
     * Only sets the flag; among these methods, only unKnownException sets inProgress back to
     * false.
     */
    fun loadingEventsAndShows() = copy(inProgress = true)

    /** The loading ends with the error's message shown. */
    fun unKnownException(error: Throwable) =
        copy(inProgress = false, snackState = SnackState.Alert(message = error.message.orEmpty()))

    /**
     * Replaces the whole map rather than merging, so dates missing from the new hours are dropped.
     */
    fun refreshHours(hours: List<OperatingHoursDomain>) = copy(openClosedDates = hours.toOperatingDates())

    /** The first tab is the events tab; any other title selects shows. */
    fun selectedUpcomingEventTabChanged(selectedTab: String) = copy(
        tabs = tabs.copy(selectedTab = selectedTab),
        selectedTabIdentifier = if (selectedTab == tabs.tabList.firstOrNull()) EventTabs.EVENTS else EventTabs.SHOWS
    )

    /** The empty-state flag follows the list of the selected tab. */
    fun getClearUpcomingEventAndShow() =
        copy(isNoDataViewVisible = if (selectedTabIdentifier == EventTabs.EVENTS) events.isEmpty() else shows.isEmpty())

    /**
     * Undoes the Alert set by unKnownException or setError.
     */
    fun clearError() = copy(snackState = SnackState.None)

    /**
     * A toggle, so two calls bring the calendar back to its earlier visibility.
     */
    fun getShowDateFilter() = copy(isCalendarVisible = !isCalendarVisible)

    /**
     * Picking a date also hides the calendar; displayDate is left unchanged.
     */
    fun selectedDateChange(selectedDate: Long) = copy(selectedDate = selectedDate, isCalendarVisible = false)

    /** Every entry with this id, in both lists, waits for the favourite request. */
    fun makeFavourite(id: String) = setFavouriteLoading(id, true)

    /**
     * Clears the loading flag before attaching the alert, so the failed entry stops showing as
     * loading.
     */
    fun setError(message: String, id: String) =
        setFavouriteLoading(id, false).copy(snackState = SnackState.Alert(message = message))

    /**
     * Matches on fimsId in both lists, so an id shared by an event and a show updates both; an
     * unknown id changes nothing.
     */
    private fun setFavouriteLoading(id: String, loading: Boolean) = copy(
        events = events.map { if (it.fimsId == id) it.copy(isFavouriteLoading = loading) else it },
        shows = shows.map { if (it.fimsId == id) it.copy(isFavouriteLoading = loading) else it }
    )

    companion object {

        // The first tab title maps to EVENTS in selectedUpcomingEventTabChanged, so choosing
        // "Shows" yields SHOWS.
        fun createDefault() = UpcomingEventState(
            TabState(listOf("Events", "Shows"), "Events"),
            "",
            0L,
            0L,
            "MMMM yyyy",
            isCalendarVisible = false,
            inProgress = false,
            isNoDataViewVisible = false,
            isNoDataTitle = "No Events to Show",
            isNoDataSubTitle =
            "There are no events scheduled for this date. Please check back later for updates!",
            EventTabs.EVENTS,
            emptyList(),
            emptyList(),
            SnackState.None,
            "",
            "",
            false,
            emptyList(),
            emptyMap(),
            0L,
            CalendarUiState("", emptyList(), emptyList(), false, false)
        )
    }
}
