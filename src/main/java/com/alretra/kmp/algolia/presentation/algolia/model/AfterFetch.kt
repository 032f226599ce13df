/*
 * Serializable holder whose format field is optional and decodes to null when missing.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class AfterFetch(
    val format: Format? = null
)
