/*
 * One calendar day cell; a null date and day mean the cell carries no date.
 */
package com.alretra.kmp.events.presentation.eventlist.model

data class CalendarDayUi(
    val dateInMillis: Long?,
    val day: Int?,
    val isSelected: Boolean,
    val isPastDate: Boolean,
    val isParkOpen: Boolean,
    val isParkClosed: Boolean
)
