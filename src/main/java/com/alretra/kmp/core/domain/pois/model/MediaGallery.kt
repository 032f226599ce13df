/*
 * Serializable media item with image, link, alt text, type and video service, all required
 * strings.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaGallery(
    val altText: String,
    val link: String,
    val image: String,
    val type: String,
    val videoService: String,
)
