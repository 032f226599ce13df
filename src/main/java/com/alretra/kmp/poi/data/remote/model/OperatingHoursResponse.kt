/*
 * Models one date's operating-hours payload: a park-closed flag plus venue, show, event and
 * operating lists.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails whenever any field is absent.
 */
@Serializable
data class OperatingHoursResponse(
    val date: String,
    val isParkClosed: Boolean,
    val venues: List<VenuesResponse>,
    val shows: List<ShowResponse>,
    val events: List<OperatingHourEventResponse>,
    val operatings: List<OperatingsResponse>
)
