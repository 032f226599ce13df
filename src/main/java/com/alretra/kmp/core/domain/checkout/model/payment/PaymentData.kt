/*
 * Bundles a card, a billing address and a wallet token, all required.
 */
package com.alretra.kmp.core.domain.checkout.model.payment

data class PaymentData(
    val card: PaymentCard,
    val billingAddress: ShippingAddress,
    val paymentComponentData: WalletToken
)
