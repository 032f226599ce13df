/*
 * Serializable request body pairing a version with the quantity-change actions to apply.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkChangeLineItemQuantityBody(
    val version: Int,
    val actions: List<NetworkChangeLineItemQuantityAction>,
)
