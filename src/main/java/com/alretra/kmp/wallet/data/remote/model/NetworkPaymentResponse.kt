/*
 * Serializable payment response holding payment data, mutable tickets and a nullable fpUserToken.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * fpUserToken has no default, so decoding requires its key, even when null.
 */
@Serializable
data class NetworkPaymentResponse(
    var paymentData: PaymentResponseData? = PaymentResponseData(),
    var tickets: MutableList<Tickets> = mutableListOf(),
    var fpUserToken: String?
)
