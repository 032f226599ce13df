/*
 * Decodes one category; with no renaming, its JSON keys must match the property names exactly.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class ParkModeCategoryDTO(
    val fieldName: String,
    val type: String,
    val values: List<ParkModeCategoryValueDTO>
)
