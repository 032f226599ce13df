/*
 * Serializable venue model carrying an id, a name and a list of detail entries.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class VenueResponse(val venueId: Int, val venueName: String, val details: List<DetailsResponse>)
