/*
 * Serializable venue record; no field has a default, so decoding fails unless every key is
 * present.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class Venue(
    val venueId: Int, val venueName: String, val details: List<Details>
)
