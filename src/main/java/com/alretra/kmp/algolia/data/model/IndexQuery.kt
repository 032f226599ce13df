/*
 * Pairs an index name with its query parameter string for serialization.
 */
package com.alretra.kmp.algolia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IndexQuery(
    val indexName: String,
    val params: String
)
