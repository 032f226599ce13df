/*
 * Holds the API key; the Transient error never reaches JSON.
 */
package com.alretra.kmp.algolia.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ApiKeyResponse(
    val key: String? = null,
    @Transient val error: Throwable? = null
)
