/*
 * Serializable holder of an optional card summary and payment method string.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalData(
    var cardSummary: String? = null,
    var paymentMethod: String? = null
)
