/*
 * Serializable park wait-time payload holding park identity and its venues.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key venues fills venue; parkDateTime may be null.
 */
@Serializable
data class PoiWaitTimeResponse(
    val parkAbbreviation: String,
    val parkDateTime: String?,
    val parkId: Int,
    val parkName: String,
    @SerialName("venues")
    val venue: List<Venue>
)
