/*
 * Serializable coordinate pair; latitude and longitude have no defaults, so both are required.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationApiModel(
    val latitude: Double,
    val longitude: Double
)
