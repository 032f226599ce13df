/*
 * A timing text with an optional name and park status.
 */
package com.alretra.kmp.home.presentation.eventcalendar.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum

data class CalendarTimingEntry(
    val name: String?,
    val time: String,
    val status: ParkStatusEnum
)
