/*
 * Holds all that the event calendar screen renders as one value, marked @Immutable for Compose.
 * selectedDate, initialDate and displayDate are Long values. openClosedDates maps each LocalDate
 * to Open or Closed, the shape toOperatingDates returns. Park timing, events, snackbar and
 * calendar grid state ride along as nested models.
 */
package com.alretra.kmp.home.presentation.eventcalendar.model

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel

import kotlinx.datetime.LocalDate

/**
 * EventCalendarState
 *
 * This immutable data class represents the complete UI state for the Event Calendar screen.
 */
@Immutable
data class EventCalendarState(
    val calendarDatePattern:String,
    val id: String = "",
    val selectedDate: Long,
    val initialDate: Long,
    val isVisible: Boolean = false,
    val parkId: String,
    val parkName: String,
    val inProgress: Boolean,
    val events: List<ShowsAndEventsUiModel>,
    val parkTiming: ParkTimingUiModel,
    val snackState: SnackState,
    val weekDaysListByLocale: List<String>,
    val openClosedDates: Map<LocalDate, ParkStatusEnum>,
    val displayDate: Long,
    val calendarUiState: CalendarUiState
) : ViewState{

    /**
     * The empty companion lets extension members be declared on EventCalendarState.Companion.
     */
    companion object
}
