/*
 * Decodes park hours from JSON as raw strings; the open, close and tzIndicator keys are mapped
 * onto differently named properties.
 */
package com.alretra.kmp.core.api.data.api.park.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParkHoursApiModel(
    @SerialName("open")
    val openDateTime: String,
    @SerialName("close")
    val closeDateTime: String,
    val operatingDate: String,
    @SerialName("tzIndicator")
    val timezoneId: String,
)
