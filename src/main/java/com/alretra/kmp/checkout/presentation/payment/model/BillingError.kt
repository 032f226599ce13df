/*
 * Holds one optional error message per billing address field, where null on a field means no
 * message is set for it.
 */
package com.alretra.kmp.checkout.presentation.payment.model

data class BillingError(
    val apartmentError: String? = null,
    val streetNameError: String? = null,
    val cityError: String? = null,
    val countryError: String? = null,
    val stateError: String? = null,
    val postalCodeError: String? = null,
)
