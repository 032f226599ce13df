/*
 * Deserializable response carrying a payment type string plus lists of payment keys and
 * attributes.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HpcResponse(
    @SerialName("PaymentType") var paymentType: String? = null,
    @SerialName("PaymentKeys") var paymentKeys: ArrayList<String> = arrayListOf(),
    @SerialName("Attributes") var attributes: ArrayList<String> = arrayListOf()
)
