/*
 * Serializable record that pairs a venue's numeric id and name with its assignment-hour and
 * detail-hour lists.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    val venueId: Int,
    val venueName: String,
    val assignmentHours: List<AssignmentHour>,
    val detailHours: List<DetailHour>
)
