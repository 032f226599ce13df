package com.alretra.kmp.events.presentation.eventlist.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import kotlinx.datetime.LocalDate

/**
 * Both tabs and selectedTabIdentifier record the chosen tab, so an update should change them
 * together.
 */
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

    companion object {

        /**
         * Most arguments are positional, so reordering this class's properties would silently
         * shift values here. The "Events" tab label and EventTabs.EVENTS must refer to the same
         * tab.
         */
        fun createDefault() = UpcomingEventState(
            TabState("Events", listOf("Events", "Shows")),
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
