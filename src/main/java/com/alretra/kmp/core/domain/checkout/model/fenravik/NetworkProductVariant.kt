/*
 * Serializable model of one product variant, holding its id, sku, key, images, prices and
 * attributes.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

/**
 * When isMatchingVariant is absent from decoded input, it takes the default false.
 */
@Serializable
data class NetworkProductVariant(
    val id: Int,
    val sku: String,
    val key: String,
    val images: List<NetworkImage>,
    val prices: List<NetworkProductPrice>,
    val attributes: List<NetworkAttrField>,
    val isMatchingVariant: Boolean = false
)
