/*
 * Serializable pair of flags; neither has a default, so decoding fails if either is absent.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Exhaustive(
    val nbHits: Boolean,
    val typo: Boolean
)
