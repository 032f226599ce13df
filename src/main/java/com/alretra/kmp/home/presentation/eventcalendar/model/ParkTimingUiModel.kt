/*
 * Park and water park times with their labels, statuses and visibility flags, plus other park
 * entries and operating-time rows.
 */
package com.alretra.kmp.home.presentation.eventcalendar.model

import com.alretra.kmp.core.domain.home.ParkStatusEnum

import kotlin.collections.emptyList

/**
 * Both lists default to empty.
 */
data class ParkTimingUiModel(
    val parkTime: String,
    val parkTimeDisplayLabel: String,
    val parkTimeStatus: ParkStatusEnum,
    val waterParkTime: String,
    val waterParkDisplayLabel: String,
    val waterParkStatus: ParkStatusEnum,
    val showParkTiming: Boolean,
    val showWaterParkTiming: Boolean,
    val otherParks: List<CalendarTimingEntry> = emptyList(),
    val parkOperatingTimesList: List<CalendarTimingRow> = emptyList()
)
