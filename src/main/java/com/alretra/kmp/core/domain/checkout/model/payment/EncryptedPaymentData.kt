package com.alretra.kmp.core.domain.checkout.model.payment

/**
 * Every field defaults to null, so any subset may be set; nothing here requires a complete card.
 */
data class EncryptedPaymentData(
    /**
     * The card number.
     */
    val cardNumber: String? = null,

    /**
     * The expiry month of the card.
     */
    val expiryMonth: String? = null,

    /**
     * The expiry year of the card.
     */
    val expiryYear: String? = null,

    /**
     * The security code of the card.
     */
    val securityCode: String? = null,
)
