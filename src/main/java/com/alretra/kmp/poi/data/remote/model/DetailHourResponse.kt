/*
 * Holds one item's operating hours, decoded by kotlinx.serialization, with both times kept as raw
 * strings.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class DetailHourResponse (
    val itemID: Int,
    val itemName: String,
    val extLocationID: String,
    val operatingTimeFrom: String,
    val operatingTimeTo: String
)
