/*
 * Serializable map of park hour settings by string key; a missing field decodes to an empty map.
 */
package com.alretra.kmp.core.domain.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ParkHourAvailability(
    val parkHourSettings: Map<String, ParkHourSetting> = emptyMap()
)
