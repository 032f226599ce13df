/*
 * Serializable request body with a paymentChannel, a totalPrice held as a string, and a
 * cardOnFileToken.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkInitFreedomPayRequest(
    val paymentChannel: String,
    val totalPrice: String,
    val cardOnFileToken: String
)
