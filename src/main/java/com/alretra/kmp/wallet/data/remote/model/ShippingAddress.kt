package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The cart's shipping address as the payment request carries it.
 */
@Serializable
data class ShippingAddress(
    var postalCode: String? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
)
