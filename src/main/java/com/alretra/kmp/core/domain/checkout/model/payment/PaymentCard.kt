/*
 * Holds optional card details; every field is a nullable string defaulting to null.
 */
package com.alretra.kmp.core.domain.checkout.model.payment

data class PaymentCard(
    val cardBrand: String? = null,
    val expiryMonth: String? = null,
    val expiryYear: String? = null,
    val lastFourDigits: String? = null
)
