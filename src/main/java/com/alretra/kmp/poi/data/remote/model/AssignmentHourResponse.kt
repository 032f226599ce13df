/*
 * Holds a description plus start and end times, all kept as raw strings rather than parsed time
 * values.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AssignmentHourResponse(
    val assignmentDescription: String,
    val timeFrom: String,
    val timeTo: String,
)
