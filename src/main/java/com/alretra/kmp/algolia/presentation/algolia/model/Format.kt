/*
 * Serializable wrapper for one required integer, total; decoding fails without it.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Format(
    val total: Int
)
