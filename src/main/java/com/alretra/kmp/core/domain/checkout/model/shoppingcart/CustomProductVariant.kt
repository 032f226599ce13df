/*
 * Serializable product variant with its identifiers, images, prices and attributes;
 * isMatchingVariant falls back to false when the input omits it.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import kotlinx.serialization.Serializable

@Serializable
data class CustomProductVariant(
    val id: Int,
    val sku: String,
    val key: String,
    val images: List<CTImage>,
    val prices: List<ProductPrice>,
    val attributes: List<AttrField>,
    val isMatchingVariant: Boolean = false,
)
