package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A pass number with the pin sent for it.
 */
@Serializable
data class NetworkConfirmVerificationRequest(
    val passNumber: String,
    val pin: String,
)
