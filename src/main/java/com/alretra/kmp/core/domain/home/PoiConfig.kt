/*
 * A serializable configuration wrapping the list of park modes.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class PoiConfig(
    val parkModes: List<ParkMode>
)
