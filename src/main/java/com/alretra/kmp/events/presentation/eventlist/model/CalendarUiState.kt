/*
 * State for one month's calendar: label, weekday names, day cells and navigation flags.
 */
package com.alretra.kmp.events.presentation.eventlist.model

data class CalendarUiState(
    val monthLabel: String,
    val weekDays: List<String>,
    val days: List<CalendarDayUi>,
    val isPreviousEnabled: Boolean,
    val isNextEnabled: Boolean
)
