/*
 * Serializable wrapper holding a list of ParkModeDTO entries under parkModes.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PoiConfigDTO(
    val parkModes: List<ParkModeDTO>
)
