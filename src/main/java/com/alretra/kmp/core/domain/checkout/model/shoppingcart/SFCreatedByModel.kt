/*
 * Mutable serializable identifiers, each nullable and defaulting to null, so missing keys still
 * decode.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class SFCreatedByModel(
    var clientId: String? = null,
    var isPlatformClient: Boolean? = null,
    var anonymousId: String? = null
)
