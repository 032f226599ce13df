/*
 * Holds one operating date's open and close times and timezone id as strings, serialized under the
 * keys "open" and "close".
 */
package com.alretra.kmp.core.db.dao.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ParkHoursDbModel(
    @SerialName("open") val openDateTime: String,
    @SerialName("close") val closeDateTime: String,
    val operatingDate: String,
    val timezoneId: String,
)
