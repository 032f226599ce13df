/*
 * Key/value attribute pair read from JSON fields named Key and Value.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Value stays a raw JsonElement, so any JSON type decodes; both fields fall back to null when
 * absent.
 */
@Serializable
data class PaymentsAttributes(
    @SerialName("Key") var key : String? = null,
    @SerialName("Value") var value : JsonElement? = null
)
