/*
 * Serializable image reference whose URL is kept as a plain string.
 */
package com.alretra.kmp.core.domain.event.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainImage(
    val imageUrl: String,
)
