/*
 * Immutable kotlinx-serializable record pairing a description, an all-day flag and a time-ranges
 * string.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingHourEventItem(
    val assignmentDescription: String,
    val isAllDay: Boolean,
    val timeRangesComma: String,
)
