/*
 * Serializable pair of optional ids, each null when absent from input.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    var typeId: String? = null,
    var id: String? = null
)
