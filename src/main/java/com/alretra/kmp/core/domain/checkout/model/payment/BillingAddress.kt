/*
 * Holds a serializable billing address; all seven fields are non-null Strings without defaults, so
 * decoding needs every key.
 */
package com.alretra.kmp.core.domain.checkout.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class BillingAddress(
    val city: String,
    val country: String,
    val additionalAddressInfo: String,
    val streetName: String,
    val postalCode: String,
    val apartment: String,
    val state: String
)
