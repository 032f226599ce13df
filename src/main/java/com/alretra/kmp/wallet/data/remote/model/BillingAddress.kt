package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The cart's billing address as the payment request carries it.
 */
@Serializable
data class BillingAddress(
    var streetName: String? = null,
    var zipCode: String? = null,
    var city: String? = null,
    var region: String? = null,
    var country: String? = null,
    var apartment: String? = null,
    var count: String? = null,
)
