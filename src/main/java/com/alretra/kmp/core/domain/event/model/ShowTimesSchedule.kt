/*
 * Serializable schedule whose availability and dates may be null, and whose show-time list
 * defaults to empty.
 */
package com.alretra.kmp.core.domain.event.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowTimesSchedule(
    val availability: String?,
    val startDate: String?,
    val endDate: String?,
    val showTimes: List<ShowTime> = emptyList()
)
