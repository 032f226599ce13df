/*
 * Decodes a payment entry from JSON, mapping capitalized keys such as PaymentType and Attributes
 * onto Kotlin properties.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to null or an empty mutable list.
 */
@Serializable
data class PaymentData(
    @SerialName("PaymentType")
    var paymentType: String? = null,
    @SerialName("PaymentKeys")
    var paymentKeys: MutableList<String> = mutableListOf(),
    @SerialName("Attributes")
    var paymentsAttributes: MutableList<PaymentsAttributes> = mutableListOf()
)
