package com.alretra.kmp.events.presentation.eventDetails.model

/**
 * Both type and url may be null; callers must handle either missing.
 */
data class CarouselItemModel(
    val type: MediaType?,
    val url: String?
)
