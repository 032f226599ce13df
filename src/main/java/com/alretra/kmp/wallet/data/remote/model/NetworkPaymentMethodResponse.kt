/*
 * Serializable shapes for a payment-method response: a user token and a wallet whose list of card
 * entries each carry a nested billing address. Properties with defaults may be absent when
 * decoding.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data
class NetworkPaymentMethodResponse(
    var fpWallet: FpWallet = FpWallet(),
    var fpUserToken: String? = null,
) {
    @Serializable
    data
    class FpWallet(
        var data: ArrayList<PaymentMethodData> = arrayListOf(),
        var recordsTotal: Int? = null,
    ) {
        @Serializable
        data
        /**
         * billingAddress has no default, so decoding fails when an entry lacks it; every other
         * field falls back to an empty string, zero or false.
         */
        class PaymentMethodData(
            val billingAddress: BillingAddress,
            val cardType: String = "",
            val expiryMonth: Int = 0,
            val expiryYear: Int = 0,
            val isPreferred: Boolean = false,
            val maskedCardNumber: String = "",
            val nameOnCard: String = "",
            val nickname: String = "",
            val token: String = "",
            val tokenExpirationDate: String = ""
        ) {
            @Serializable
            data
            class BillingAddress(
                val city: String = "",
                val country: String = "",
                val postalCode: String = "",
                val state: String = "",
                val street1: String = "",
                val street2: String = ""
            )
        }
    }
}
