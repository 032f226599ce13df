/*
 * Decoded operating-hour event that nests OperatingHourEventItemResponse entries in items;
 * kotlinx.serialization requires every field here, since none has a default.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class OperatingHourEventResponse(
    val eventId: Int,
    val extLocationID: String,
    val extEventName: String,
    val filter: Boolean,
    val theming: Boolean,
    val items: List<OperatingHourEventItemResponse>
)
