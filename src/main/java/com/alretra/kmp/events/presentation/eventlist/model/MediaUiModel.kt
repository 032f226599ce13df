/*
 * Serializable event-list media item: image URL, nullable video, domain media type and alt text.
 */
package com.alretra.kmp.events.presentation.eventlist.model

import com.alretra.kmp.events.domain.MediaType
import kotlinx.serialization.Serializable

@Serializable
data class MediaUiModel(
    val imageUrl: String,
    val video: String?,
    val mediaType: MediaType,
    val altText: String
)
