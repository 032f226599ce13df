/*
 * Serializable cart update pairing a version number with a list of actions whose payloads have
 * type T.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkUpdateShoppingCart<T>(
    val version: Int,
    val actions: List<NetworkUpdateShoppingCartActions<T>>
)
