/*
 * Serializable response whose only field is read from the serialized key "message".
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkVerificationPassResponse(
    @SerialName("message") val message: String
)
