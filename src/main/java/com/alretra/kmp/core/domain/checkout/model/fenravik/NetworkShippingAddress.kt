/*
 * Serializable address of four strings; with no defaults, decoding input that lacks any field
 * fails.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
public data class NetworkShippingAddress(
        val state: String,
        val country: String,
        val city: String,
        val postalCode: String
)
