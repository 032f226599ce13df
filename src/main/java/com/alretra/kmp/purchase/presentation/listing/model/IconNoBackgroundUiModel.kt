/*
 * Serializable holder of optional url, alt and source strings; their null defaults let input that
 * lacks those fields still decode.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class IconNoBackgroundUiModel(
    val url: String? = null,
    val alt: String? = null,
    val source: String? = null
)
