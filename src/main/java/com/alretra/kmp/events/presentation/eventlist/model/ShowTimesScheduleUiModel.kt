/*
 * Holds one schedule's display data: optional availability and dates, preformatted date and day
 * text, and show times.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import kotlinx.serialization.Serializable

/**
 * Because showTimes has a default, decoding accepts input that omits it.
 */
@Serializable
data class ShowTimesScheduleUiModel(
    val availability: String?,
    val startDate: String?,
    val endDate: String?,
    val formattedDate: String,
    val formattedDays: String,
    val showTimes: List<ShowTimeUiModel> = emptyList(),
)
