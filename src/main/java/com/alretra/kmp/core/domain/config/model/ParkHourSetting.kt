/*
 * Serializable setting that pairs a code with theme and water park show flags; other parks default
 * to empty.
 */
package com.alretra.kmp.core.domain.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ParkHourSetting(
    val code: String,
    val showThemePark: Boolean,
    val showWaterPark: Boolean,
    val otherParks: List<OtherParks> = emptyList(),
)
