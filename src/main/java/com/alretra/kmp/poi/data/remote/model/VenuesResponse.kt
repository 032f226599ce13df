/*
 * Serializable venue model with an id, a name, and separate assignment-hour and detail-hour lists.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class VenuesResponse(val venueId: Int, val venueName: String, val assignmentHours: List<AssignmentHourResponse>, val detailHours: List<DetailHourResponse>)
