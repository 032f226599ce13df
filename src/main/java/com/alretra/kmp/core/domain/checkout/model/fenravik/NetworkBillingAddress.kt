/*
 * Carries a billing address as seven required, non-null strings that kotlinx.serialization can
 * encode and decode.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkBillingAddress(
    val city: String,
    val country: String,
    val additionalAddressInfo: String,
    val streetName: String,
    val postalCode: String,
    val apartment: String,
    val state: String,
)
