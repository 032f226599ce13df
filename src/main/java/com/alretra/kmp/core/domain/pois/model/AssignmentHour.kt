/*
 * A serializable assignment hour whose start and end times are plain strings, so decoding checks
 * no time format.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class AssignmentHour(
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String
)
