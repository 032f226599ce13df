/*
 * A titled timing row with display label and park status.
 */
package com.alretra.kmp.home.presentation.eventcalendar.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum

data class CalendarTimingRow(
    val title: String,
    val label: String,
    val status: ParkStatusEnum
)
