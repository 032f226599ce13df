/*
 * Converts a domain ShoppingCart into its display model, turning each line item into a CartItemUI
 * with a formatted price string, quantity limits read from variant attributes and fallbacks for
 * absent data. Custom line items and totals pass through unchanged, with taxTotal going to
 * totalTax and totalGross to totalTaxedPrice.
 */
package com.alretra.kmp.checkout.presentation.orderSummery.model

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.extensions.formatWithDecimals

fun ShoppingCart.toShoppingCartUI(): ShoppingCartUI {
    // Items go into an ArrayList presized to lineItems.size, because ShoppingCartUI.items is
    // declared as an ArrayList.
    return ShoppingCartUI(
        id = id,
        version = version,
        customerId = customerId,
        customerEmail = customerEmail,
        anonymousId = anonymousId,
        items = lineItems.mapTo(ArrayList<CartItemUI>(lineItems.size)) {
            // An absent or empty max-sales-qty means no upper bound (Int.MAX_VALUE), and an absent
            // or empty min-sales-qty means 1. A value of "5" gives 5, while non-numeric text makes
            // toInt throw. Without taxedPrice, the price string has no symbol and shows only the
            // list price amount.
            CartItemUI(
                id = it.id,
                productId = it.productId,
                name = it.name,
                // The currency symbol always comes from the taxed net total; the amount falls back to the list price
                price = "${it.taxedPrice?.totalNet?.currencySymbol ?: ""}${
                    it.taxedPrice?.totalNet?.let { taxedPrice ->
                        formatWithDecimals(
                            taxedPrice.centAmount,
                            taxedPrice.fractionDigits
                        )
                    } ?: formatWithDecimals(
                        it.price.value.centAmount,
                        it.price.value.fractionDigits
                    )
                }",
                quantity = it.quantity,
                categoryName = it.categoryName ?: "UNKNOWN",
                maxQuantity = it.variant.attributes.find { e -> e.name == "max-sales-qty" }?.value?.takeIf { value -> value.isNotEmpty() }?.toInt() ?: Int.MAX_VALUE,
                minQuantity = it.variant.attributes.find { e -> e.name == "min-sales-qty" }?.value?.takeIf { value -> value.isNotEmpty() }?.toInt() ?: 1,
                taxedPrice = it.taxedPrice,
                currencySymbol = it.taxedPrice?.totalNet?.currencySymbol ?: "",
                imageUrl = it.variant.images.firstOrNull()?.url ?: ""
            )
        },
        customLineItems = customLineItems,
        totalPrice = totalPrice,
        totalTax = taxTotal,
        totalTaxedPrice = totalGross
    )
}
