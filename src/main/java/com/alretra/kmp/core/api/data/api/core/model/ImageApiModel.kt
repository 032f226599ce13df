/*
 * Serializable pair of image URLs read from the JSON keys "1440" and "1080"; missing keys become
 * null.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageApiModel(
    @SerialName("1440")
    val imageUrl: String? = null,
    @SerialName("1080")
    val thumbnailUrl: String? = null
)
