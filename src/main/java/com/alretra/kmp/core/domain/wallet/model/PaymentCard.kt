/*
 * Models a saved payment card: masked number, expiry month and year, billing address, preferred
 * flag, and a token with its own expiration date.
 */
package com.alretra.kmp.core.domain.wallet.model

data class PaymentCard(
    val billingAddress: BillingAddress,
    val cardType: String,
    val expiryMonth: Int,
    val expiryYear: Int,
    val isPreferred: Boolean,
    val maskedCardNumber: String,
    val nameOnCard: String,
    val nickname: String,
    val token: String,
    val tokenExpirationDate: String,
    val cardNameType: CardNameType
) {
    data class BillingAddress(
        val city: String,
        val country: String,
        val postalCode: String,
        val state: String,
        val street1: String,
        val street2: String
    ) {
        /**
         * The no-argument constructor sets every address field to an empty string, giving a blank
         * address.
         */
        constructor() : this(
            city = "",
            country = "",
            postalCode = "",
            state = "",
            street1 = "",
            street2 = ""
        )
    }


}
