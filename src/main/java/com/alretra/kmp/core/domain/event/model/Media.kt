/*
 * Serializable value describing an event's image, optional video, media type and alt text.
 */
package com.alretra.kmp.core.domain.event.model

import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val imageUrl: String,
    val video: String?,
    val mediaType: String,
    val altText: String
)
