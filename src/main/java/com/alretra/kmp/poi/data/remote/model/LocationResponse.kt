/*
 * Coordinates stay strings; a missing name key decodes to null.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationResponse(
    val latitude: String,
    val longitude: String,
    val name: String? = null,
)
