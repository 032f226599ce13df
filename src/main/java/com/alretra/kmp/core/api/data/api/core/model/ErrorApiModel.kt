/*
 * Serializable error payload; the message defaults to null when missing.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorApiModel(
    val message: String? = null,
)
