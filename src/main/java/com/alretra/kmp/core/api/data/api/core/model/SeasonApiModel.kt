/*
 * Serializable pair of season flags read from the short keys isff and iship; neither has a
 * default, so both keys are required.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SeasonApiModel(
    @SerialName("isff") val isFrightFest: Boolean,
    @SerialName("iship") val isHolidayInPark: Boolean
)
