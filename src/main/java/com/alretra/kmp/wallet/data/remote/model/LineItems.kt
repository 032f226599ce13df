/*
 * Holds one line item as a mutable, serializable record of identifiers, name, product type,
 * variant, price, quantity, tax, timestamps, states, totals and custom data, with a nested model
 * type for each structured part.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON that lacks any key. A missing nested
 * object becomes a default-constructed instance rather than null, a missing list becomes an empty
 * list, and missing strings and quantity become null.
 */
@Serializable
data class LineItems
(
    var id:String? = null,

    var productId:String? = null,

    var productKey:String? = null,

    var name:Name?= Name(),

    var productType: SFProductType? = SFProductType(),

    var productSlug: ProductSlug? = ProductSlug(),

    var variant: Variant? = Variant(),

    var price: SFPrice? = SFPrice(),

    var quantity:Int? = null,

    var discountedPricePerQuantity : MutableList<String> = ArrayList(),

    var distributionChannel: DistributionChannel? = DistributionChannel(),

    var taxRate: SFTaxRate? = SFTaxRate(),

    var perMethodTaxRate: MutableList<String> = ArrayList(),

    var addedAt:String? = null,

    var lastModifiedAt:String? = null,

    var state : MutableList<SFCartState> = ArrayList(),

    var priceMode:String? = null,

    var lineItemMode:String? = null,

    var totalPrice: TotalPrice? = TotalPrice(),

    var taxedPrice: TaxedPrice? = TaxedPrice(),

    var taxedPricePortions : MutableList<String> = ArrayList(),

    var custom: Custom? = Custom()
)
