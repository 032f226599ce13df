/*
 * Models a park's venue status from a remote JSON response: the park's id, abbreviation and name,
 * its list of venues, and parkDateTime kept as an unparsed String.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PoiVenueStatusResponse(
    @SerialName("parkDateTime") val parkDateTime: String,
    @SerialName("parkId") val parkId: Int,
    @SerialName("parkAbbreviation") val parkAbbreviation: String,
    @SerialName("parkName") val parkName: String,
    @SerialName("venues") val venues: List<VenueResponse>
)
