package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The device's push token, sent when asking for the verified passes.
 */
@Serializable
data class NetworkGetVerifiedPassesRequestBody(
    val pushToken: String,
)
