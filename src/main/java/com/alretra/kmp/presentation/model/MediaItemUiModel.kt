/*
 * Holds one media entry's alt text, link, image, domain MediaType and video service as
 * serializable, Compose-stable data with no behavior.
 */
package com.alretra.kmp.presentation.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.events.domain.MediaType
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class MediaItemUiModel(
    val altText: String,
    val link: String,
    val image: String,
    val type: MediaType,
    val videoService: String,
)
