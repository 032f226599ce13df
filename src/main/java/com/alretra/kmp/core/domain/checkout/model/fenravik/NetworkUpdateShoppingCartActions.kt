/*
 * One serializable cart action: an action string plus a payload of generic type T.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkUpdateShoppingCartActions<T>(
    val action: String,
    val address: T
)
