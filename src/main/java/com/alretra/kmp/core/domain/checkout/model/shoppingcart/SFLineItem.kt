package com.alretra.kmp.core.domain.checkout.model.shoppingcart

import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import kotlinx.serialization.Serializable

/**
 * One product line of a shopping cart; seasonPassUpgradeData is set for pass-upgrade lines.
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
    val categoryName: String,
    val lastModifiedAt: String,
    val priceMode: String,
    val seasonPassUpgradeData: SeasonPassUpgradeData?,
    val taxRate: CartTaxRate,
    val addedAt: String,
    val lineItemMode: String,
    val state: List<SFState>,
    val custom: Custom,
)
