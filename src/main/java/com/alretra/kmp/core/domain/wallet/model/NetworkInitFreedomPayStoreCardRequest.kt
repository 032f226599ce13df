/*
 * Serializable request body whose only field is the paymentChannel string.
 */
package com.alretra.kmp.core.domain.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkInitFreedomPayStoreCardRequest(
    val paymentChannel: String
)
