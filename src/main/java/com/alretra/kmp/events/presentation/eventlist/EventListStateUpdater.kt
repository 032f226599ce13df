/*
 * Copies a chosen selected date, displayed date and calendar state into either an upcoming-events
 * or an event-calendar screen state, returning the new copy and leaving the input unchanged.
 */
package com.alretra.kmp.events.presentation.eventlist

import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState

// caseIndex 0 updates an UpcomingEventState, any other value an EventCalendarState
internal class EventListStateUpdater(
    private val startMillis: Long,
    private val endMillis: Long,
    private val calendarState: CalendarUiState,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            // startMillis becomes selectedDate and endMillis the displayed calendar date; an input
            // of the wrong type for the case throws ClassCastException.
            0 -> (p as UpcomingEventState).copy(
                selectedDate = startMillis,
                displayCalendarDate = endMillis,
                calendarUiState = calendarState
            )
            else -> (p as EventCalendarState).copy(
                selectedDate = startMillis,
                displayDate = endMillis,
                calendarUiState = calendarState
            )
        }
    }
}
