/*
 * Gallery media item: no field has a default, so every JSON key is required, and only type rejects
 * null.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaGalleryResponse(
    val altText: String?,
    val link: String?,
    val image: String?,
    val type: String,
    val videoService: String?,
)
