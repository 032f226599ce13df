/*
 * Serializable reply where the wire key success fills the Boolean statusCode, alongside a required
 * message string.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkTicketDeleteResponse(
    @SerialName("success")
    val statusCode: Boolean,
    @SerialName("message")
    val message: String,
)
