/*
 * Display-ready snapshot of a cart built by toShoppingCartUI: line items become CartItemUI
 * entries, while custom line items and the three price totals keep their domain types.
 */
package com.alretra.kmp.checkout.presentation.orderSummery.model

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCustomLineItem

import java.util.ArrayList

data class ShoppingCartUI(
    val id: String,
    val version: Int,
    val customerId: String?,
    val customerEmail: String?,
    val anonymousId: String?,
    val items: ArrayList<CartItemUI>,
    val customLineItems: List<SFCustomLineItem>,
    val totalPrice: ProductPriceValue,
    val totalTax: ProductPriceValue,
    val totalTaxedPrice: ProductPriceValue
)
