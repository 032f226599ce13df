/*
 * Serializable record tying a venue and point of interest to a plain status string.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class PoiVenueStatus(
    val venueId: Int,
    val poiId: Int,
    val venueName: String,
    val name: String,
    val status: String,
    val fimsId: String
)
