/*
 * Serializable match record; level, matched words and value each default when missing.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Title(
    val matchLevel: String? = null,
    val matchedWords: List<String?>? = emptyList(),
    val value: String? = null
)
