/*
 * Decodes a payment response from JSON; absent amount or additionalData keys get fresh default
 * objects.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentResponseData(
    var pspReference: String? = null,
    var amount: Amount? = Amount(),
    var additionalData: AdditionalData? = AdditionalData()
)
