package com.alretra.android.core.ui.core

import com.alretra.kmp.events.domain.MediaType

/**
 * Represents a single item in the carousel component.
 *
 * @property type The type of media for this carousel item.
 * @property imageUrl The URL of the image resource.
 * @property videoUrl The URL of the video resource.
 */
data class CarouselItem(
    val type: MediaType,
    val imageUrl: String,
    val videoUrl: String,
)
