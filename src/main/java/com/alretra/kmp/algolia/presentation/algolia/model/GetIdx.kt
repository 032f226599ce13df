/*
 * Serializable pairing of an optional Load with an Int total that input must always supply.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class GetIdx(
    val load: Load? = null,
    val total: Int
)
