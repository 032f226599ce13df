/*
 * Holds one decoded operating-hour entry; none of its three fields has a default, so each is
 * required when decoding.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingHourEventItemResponse(
    val assignmentDescription: String,
    val isAllDay: Boolean,
    val timeRangesComma: String
)
