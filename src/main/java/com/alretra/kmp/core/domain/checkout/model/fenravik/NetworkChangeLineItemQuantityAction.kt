/*
 * Serializable action that sets one cart line item's quantity for a given distribution channel.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
internal data class NetworkChangeLineItemQuantityAction(
    val action: String,
    val quantity: Int,
    val lineItemId: String,
    val distributionChannel: NetworkCartDistributionChannel,
)
