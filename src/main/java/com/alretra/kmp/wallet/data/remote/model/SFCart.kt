/*
 * Maps a cart JSON object onto a Kotlin data class through kotlinx.serialization, with each
 * @SerialName key matching a property. Every property has a default, so decoding accepts objects
 * that omit any key. Nested types such as TotalPrice or Store are decoded by their own
 * serializers.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing nested-object key such as totalPrice yields a fresh empty instance, while an explicit
 * JSON null yields null, so callers must handle both. List properties are non-nullable: a missing
 * key gives an empty list, but an explicit null fails decoding. Lists like shipping or
 * discountCodes are typed as String, so any non-string element rejects the whole cart. All
 * properties are var, so decoded instances may be changed in place.
 */
@Serializable
data class SFCart(
    @SerialName("type") var type: String? = null,
    @SerialName("id") var id: String? = null,
    @SerialName("version") var version: Int? = null,
    @SerialName("versionModifiedAt") var versionModifiedAt: String? = null,
    @SerialName("lastMessageSequenceNumber") var lastMessageSequenceNumber: Int? = null,
    @SerialName("createdAt") var createdAt: String? = null,
    @SerialName("lastModifiedAt") var lastModifiedAt: String? = null,
    @SerialName("lastModifiedBy") var lastModifiedBy: SFLastModifiedBy? = SFLastModifiedBy(),
    @SerialName("createdBy") var createdBy: SFCreatedBy? = SFCreatedBy(),
    @SerialName("customerEmail") var customerEmail: String? = null,
    @SerialName("anonymousId") var anonymousId: String? = null,
    @SerialName("lineItems") var lineItems: List<LineItems> = arrayListOf(),
    @SerialName("cartState") var cartState: String? = null,
    @SerialName("totalPrice") var totalPrice: TotalPrice? = TotalPrice(),
    @SerialName("taxedPrice") var taxedPrice: TaxedPrice? = TaxedPrice(),
    @SerialName("country") var country: String? = null,
    @SerialName("shippingMode") var shippingMode: String? = null,
    @SerialName("shippingAddress") var shippingAddress: ShippingAddress? = ShippingAddress(),
    @SerialName("shipping") var shipping: List<String> = arrayListOf(),
    @SerialName("customLineItems") var customLineItems: List<String> = arrayListOf(),
    @SerialName("discountCodes") var discountCodes: List<String> = arrayListOf(),
    @SerialName("directDiscounts") var directDiscounts: List<String> = arrayListOf(),
    @SerialName("inventoryMode") var inventoryMode: String? = null,
    @SerialName("taxMode") var taxMode: String? = null,
    @SerialName("taxRoundingMode") var taxRoundingMode: String? = null,
    @SerialName("taxCalculationMode") var taxCalculationMode: String? = null,
    @SerialName("refusedGifts") var refusedGifts: List<String> = arrayListOf(),
    @SerialName("origin") var origin: String? = null,
    @SerialName("billingAddress") var billingAddress: BillingAddress? = BillingAddress(),
    @SerialName("itemShippingAddresses") var itemShippingAddresses: List<String> = arrayListOf(),
    @SerialName("store") var store: Store? = Store(),
    @SerialName("totalLineItemQuantity") var totalLineItemQuantity: Int? = null,
)
