package com.alretra.kmp.purchase.presentation.details.model

import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    var city: String,
    var parkState: String,
    var postalCode: String
)
