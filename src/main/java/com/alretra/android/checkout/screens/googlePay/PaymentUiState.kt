/*
 * Sealed set of Google Pay screen states, so a `when` over them is exhaustive; Error carries no
 * details, while PaymentCompleted holds its fields as strings.
 */
package com.alretra.android.checkout.screens.googlePay

sealed interface PaymentUiState {
    object NotStarted : PaymentUiState
    class Error : PaymentUiState
    object Available : PaymentUiState
    class PaymentCompleted(
        val token: String,
        val paymentMethodData: String,
        val address: String,
        val administrativeArea: String,
        val countryCode: String,
        val locality: String,
        val cardHolderName: String,
        val postalCode: String
    ) : PaymentUiState
}
