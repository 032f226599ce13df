/*
 * Serializable address of four required strings, with its serializer generated by
 * kotlinx.serialization.
 */
package com.alretra.kmp.core.domain.checkout.model.payment

import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    val state: String,
    val country: String,
    val city: String,
    val postalCode: String
)
