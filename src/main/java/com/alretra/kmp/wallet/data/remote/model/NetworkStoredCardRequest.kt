/*
 * Describes a stored-card request body for kotlinx.serialization: metadata with a nested billing
 * address, plus payment data made of key/value attributes and payment keys. Only metaData,
 * paymentData, billingAddress and an attribute's value lack defaults, so callers must supply
 * those.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class NetworkStoredCardRequest(
    var metaData: MetaData,
    val paymentData: PaymentData,
    val sessionKey: String = ""
) {
    @Serializable
    data class MetaData(
        var billingAddress: BillingAddress,
        var channel: String = "android",
        var nameOnCard: String = "some guy",
        var storeCode: String = "ca",
    ) {
        @Serializable
        data class BillingAddress(
            var additionalAddressInfo: String = "",
            var apartment: String = "",
            var city: String = "Richmond",
            var country: String = "US",
            var postalCode: String = "12345",
            var state: String = "VA",
            var streetName: String = "123 fake street"
        )
    }

    @Serializable
    data class PaymentData(
        @SerialName("Attributes")
        val attributes: List<Attribute> = listOf(),
        @SerialName("PaymentKeys")
        val paymentKeys: List<String> = listOf(),
        @SerialName("PaymentType")
        var paymentType: String = "card"
    ) {
        /**
         * Because value is a JsonElement, an attribute can hold a string, number, object or array
         * without a fixed Kotlin type.
         */
        @Serializable
        data class Attribute(
            @SerialName("Key")
            val key: String = "",
            @SerialName("Value")
            val value: JsonElement
        )
    }
}
