package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import kotlinx.serialization.Serializable

/**
 * A product variant in the cart. categoryName and seasonPassUpgradeData come from the line item's
 * custom fields.
 */
@Serializable
data class SFLineItem(
    val id: String,
    val productId: String,
    val productKey: String?,
    val name: String,
    val productType: CtReference,
    val productSlug: String?,
    val variant: CustomProductVariant,
    val price: ProductPrice,
    val quantity: Int,
    val totalPrice: ProductPriceValue,
    val discountedPrice: List<SFDiscountedLineItemPriceForQuantity?>,
    val taxedPrice: SFTaxedItemPrice?,
    val categoryName: String?,
    val lastModifiedAt: String,
    val priceMode: String,
    val seasonPassUpgradeData: SeasonPassUpgradeData?,
    val taxRate: CartTaxRate,
    val addedAt: String,
    val lineItemMode: String,
    val state: List<SFState>,
    val custom: Custom,
)
