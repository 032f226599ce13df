package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The one-time code the customer typed, sent for verification.
 */
@Serializable
data class NetworkVerificationCodeRequest(
    val code: String,
)
