/*
 * Has the same fields and null defaults as IconNoBackgroundUiModel, but is a separate serializable
 * type.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class IconWithBackgroundUiModel(
    val url: String? = null,
    val alt: String? = null,
    val source: String? = null
)
