/*
 * Holds a serializable cart snapshot: owner and last modifier, line items, state, price totals,
 * optional addresses, and country and mode settings kept as plain strings.
 */
package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import com.alretra.kmp.core.domain.checkout.model.payment.BillingAddress
import com.alretra.kmp.core.domain.checkout.model.payment.ShippingAddress
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the serializer from this constructor, so every property type
 * must itself be serializable; with no defaults, each key, even a nullable one, must appear in
 * decoded JSON under the default Json configuration.
 */
@Serializable
data class ShoppingCart(
    val id: String,
    val version: Int,
    val versionModifiedAt: String,
    val createdAt: String,
    val createdBy: SFCreatedByModel,
    val lastModifiedBy: SFLastModifiedBy,
    val key: String?,
    val customerId: String?,
    val customerEmail: String?,
    val anonymousId: String?,
    val store: CtReference?,
    val lineItems: List<SFLineItem>,
    val customLineItems: List<SFCustomLineItem>,
    val cartState: SFCartState,
    val totalPrice: ProductPriceValue,
    val billingAddress: BillingAddress?,
    val shippingAddress: ShippingAddress?,
    val taxTotal: ProductPriceValue,
    val totalGross: ProductPriceValue,
    val totalNet: ProductPriceValue,
    val country: String,
    val shippingMode: String,
    val inventoryMode: String,
    val taxMode: String,
    val taxRoundingMode: String,
    val taxCalculationMode: String,
    val totalLineItemQuantity: Long,
)
