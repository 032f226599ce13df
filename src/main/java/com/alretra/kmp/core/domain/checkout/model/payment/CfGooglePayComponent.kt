package com.alretra.kmp.core.domain.checkout.model.payment

data class CfGooglePayComponent(
    /**
     * The total amount of the payment.
     */
    val amount: Float
)
