/*
 * Serializable request body that pairs a version number with an ordered list of add-line-item
 * actions.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkAddLineItemBody(
    val version: Int,
    val actions: List<NetworkAddLineItemAction>
)
