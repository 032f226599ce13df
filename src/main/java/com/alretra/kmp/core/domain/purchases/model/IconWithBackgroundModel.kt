/*
 * Serializable icon data whose url, alt and source all default to null when missing from input.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class IconWithBackgroundModel(
    val url: String? = null,
    val alt: String? = null,
    val source: String? = null
)
