/*
 * Serializable schedule with nullable availability and date strings, and show times that default
 * to an empty list.
 */
package com.alretra.kmp.events.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowTimesSchedule(
    val availability: String?,
    val startDate: String?,
    val endDate: String?,
    val showTimes: List<ShowTime> = emptyList()
)
