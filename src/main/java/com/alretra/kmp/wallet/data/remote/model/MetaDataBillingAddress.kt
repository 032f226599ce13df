/*
 * Holds mutable billing address fields for kotlinx serialization.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let input missing any key still decode.
 */
@Serializable
data class MetaDataBillingAddress(
    var city: String? = null,
    var country: String? = null,
    var additionalAddressInfo: String? = null,
    var streetName: String? = null,
    var postalCode: String? = null,
    var apartment: String? = null,
    var state: String? = null
)
