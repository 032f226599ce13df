/*
 * Serializable match record whose fields all have defaults, so input may omit any; matchedWords
 * defaults to an empty list.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val matchLevel: String? = null,
    val matchedWords: List<String>? = emptyList(),
    val value: String? = null,
    val fullyHighlighted: String? = null
)
