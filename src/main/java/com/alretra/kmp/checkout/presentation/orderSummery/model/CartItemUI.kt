/*
 * Holds one cart line for the order summary screen: price and currency as display strings, the
 * quantity with its min and max limits, and an optional taxed price.
 */
package com.alretra.kmp.checkout.presentation.orderSummery.model

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFTaxedItemPrice

data class CartItemUI(
    val id: String,
    val productId: String,
    val name: String,
    val price: String,
    val quantity: Int,
    val categoryName: String,
    val maxQuantity: Int,
    val minQuantity: Int,
    val taxedPrice: SFTaxedItemPrice?,
    val currencySymbol: String,
    val imageUrl: String,
)
