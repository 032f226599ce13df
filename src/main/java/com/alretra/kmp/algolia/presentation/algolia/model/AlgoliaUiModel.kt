/*
 * Serializable list of Result entries; results has no default, so decoding requires it.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaUiModel(
    val results: List<Result>,
)
