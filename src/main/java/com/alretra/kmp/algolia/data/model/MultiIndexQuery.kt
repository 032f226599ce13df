/*
 * Serializable wrapper that groups several IndexQuery entries into one request body.
 */
package com.alretra.kmp.algolia.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class MultiIndexQuery(
    val requests: List<IndexQuery>,
)
