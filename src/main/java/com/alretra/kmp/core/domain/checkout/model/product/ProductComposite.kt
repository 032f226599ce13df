/*
 * Wraps a Product with an availability flag and a maximum quantity.
 */
package com.alretra.kmp.core.domain.checkout.model.product

data class ProductComposite(
    val product: Product,
    val isAvailable: Boolean,
    val maxQuantity: Int
)
