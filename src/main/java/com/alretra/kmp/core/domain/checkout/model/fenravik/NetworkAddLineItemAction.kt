/*
 * Serializable payload for one add-line-item cart action, naming the product, variant, quantity,
 * distribution channel and optional custom fields.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkAddLineItemAction(
    val action: String,
    val productId: String,
    val variantId: Int,
    val quantity: Int,
    val distributionChannel: NetworkCartDistributionChannel,
    val custom: NetworkCustomField?
)
