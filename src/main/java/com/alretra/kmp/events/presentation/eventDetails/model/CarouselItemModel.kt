/*
 * Holds one carousel entry: a media type and a URL, both nullable.
 */
package com.alretra.kmp.events.presentation.eventDetails.model

import com.alretra.kmp.events.domain.MediaType

data class CarouselItemModel(
    val type: MediaType?,
    val url: String?
)
