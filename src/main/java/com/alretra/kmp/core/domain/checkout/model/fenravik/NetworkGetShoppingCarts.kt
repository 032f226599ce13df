/*
 * Holds one decoded page of shopping carts with its paging counts; results may be null.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkGetShoppingCarts(
    val count: Int,
    val offset: Int,
    val total: Int,
    val results: List<NetworkShoppingCart>?
)
