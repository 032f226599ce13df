/*
 * Serializable show entry with location, description and all times in one string.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ShowItemResponse(
    val assignmentLocation: String,
    val assignmentDescription: String,
    val times: String
)
