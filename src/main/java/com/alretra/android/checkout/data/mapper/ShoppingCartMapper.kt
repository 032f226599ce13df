/*
 * Converts fenravik commerce SDK cart models into the checkout domain's ShoppingCart tree using
 * extension functions. toShoppingCart is the entry point. It walks line items, custom line items,
 * addresses and tax totals, and hands variants to toCustomProductVariant, prices to toProductPrice
 * and money amounts to the toProductPriceValue overloads. The functions keep no state of their
 * own, and each call builds new domain objects from its receiver alone. Counts, versions and
 * amounts are narrowed to Int, and missing optional parts are mostly replaced with empty or zero
 * values rather than null.
 */
package com.alretra.android.checkout.data.mapper

import com.fenravik.api.models.cart.Cart
import com.fenravik.api.models.common.CentPrecisionMoney
import com.fenravik.api.models.common.Price
import com.fenravik.api.models.common.TypedMoney
import com.fenravik.api.models.product.ProductVariant
import com.alretra.kmp.core.domain.checkout.model.payment.BillingAddress
import com.alretra.kmp.core.domain.checkout.model.payment.ShippingAddress
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.AttrField
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CTImage
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CartStateObj
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CartTaxRate
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.Channel
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CtReference
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.Custom
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.DiscountedItemPortion
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.DiscountedItemPrice
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.Fields
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ImageDimensions
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPrice
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCreatedByModel
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCustomLineItem
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFDiscountedLineItemPriceForQuantity
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFLastModifiedBy
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFLineItem
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFTaxedItemPrice
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.Type

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Maps a fenravik variant to the domain model. The variant id and image sizes are narrowed to
 * Int. Attribute values keep only their toString() form, and a null isMatchingVariant becomes
 * false.
 */
fun ProductVariant.toCustomProductVariant(): CustomProductVariant =
    CustomProductVariant(
        id = this.id.toLong().toInt(),
        sku = this.sku,
        key = this.key,
        images = this.images.map {
            // Each SDK image becomes one CTImage, with h mapped to height and w to width. Because
            // map keeps order, the images list stays in the SDK's order.
            CTImage(
                dimensions = ImageDimensions(
                    height = it.dimensions.h.toInt(),
                    width = it.dimensions.w.toInt()
                ),
                url = it.url
            )
        },
        prices = prices.map { it.toProductPrice() },
        attributes = this.attributes.map { AttrField(it.name, it.value.toString()) },
        isMatchingVariant = this.isMatchingVariant ?: false
    )

/**
 * When validUntil is present, its local date and time (in the zone it came with) are kept;
 * otherwise it stays null. A price with no channel still gets a Channel, with an empty typeId and
 * a null id.
 */
fun Price.toProductPrice(): ProductPrice =
    ProductPrice(
        value = value.toProductPriceValue(),
        id = this.id,
        country = this.country,
        key = this.key,
        validUntil = validUntil?.toLocalDateTime()?.toKotlinLocalDateTime(),
        channel = Channel(
            typeId = this.channel?.typeId?.name ?: "",
            id = this.channel?.id
        )
    )

/**
 * Picked by Kotlin when the receiver's static type is CentPrecisionMoney. Its field mapping is
 * identical to the TypedMoney overload below, so an amount of 1999 with fractionDigits 2 yields
 * centAmount 1999 and fractionDigits 2 from either function, which is 19.99 in the currency.
 */
fun CentPrecisionMoney.toProductPriceValue(): ProductPriceValue =
    ProductPriceValue(
        type = this.type.name,
        currencyCode = currencyCode,
        fractionDigits = this.fractionDigits.toInt(),
        centAmount = this.centAmount.toLong().toInt()
    )

/**
 * Used for line item totals, discounted amounts, taxed prices and cart totals. The type is stored
 * as the enum constant's name, not a display string. centAmount goes through Long.toInt, which
 * keeps only the low 32 bits, so an amount outside the Int range is not rejected: 2^32 + 5 becomes
 * 5.
 */
fun TypedMoney.toProductPriceValue(): ProductPriceValue =
    ProductPriceValue(
        type = this.type.name,
        currencyCode = currencyCode,
        fractionDigits = this.fractionDigits.toInt(),
        centAmount = this.centAmount.toLong().toInt()
    )

/**
 * Builds the domain cart from a fenravik Cart. Optional parts fall back to empty lists, empty
 * strings or zero-amount values instead of null where the target needs a value.
 */
fun Cart.toShoppingCart(): ShoppingCart {
    // The version and timestamps are taken as they stand, with the timestamps as the toString()
    // text of the SDK values. The second argument of both SFCreatedByModel and SFLastModifiedBy is
    // always false, whatever the SDK reports. The store is null when the cart has no store
    // reference.
    return ShoppingCart(
        id = id,
        version = version.toLong().toInt(),
        versionModifiedAt = lastModifiedAt.toString(),
        createdAt = createdAt.toString(),
        createdBy = SFCreatedByModel(
            this.createdBy.clientId,
            false,
            this.createdBy.anonymousId
        ),
        lastModifiedBy = SFLastModifiedBy(
            this.lastModifiedBy.clientId,
            false,
            this.lastModifiedBy.anonymousId
        ),
        key = this.key,
        customerId = this.customerId,
        customerEmail = this.customerEmail,
        anonymousId = this.anonymousId,
        store = this.store?.let { reference ->
            CtReference(
                typeId = reference.typeId.name,
                key = reference.key,
                id = reference.key
            )
        },
        lineItems = this.lineItems.map {
            // The display name tries "en_US", then "en", then an empty string. A name map holding
            // only {"en": "Hoodie"} therefore gives "Hoodie". productSlug reads only "en" and may
            // be null. The productType key and version come from the reference's obj and are null
            // when obj is null. Null entries in discountedPricePerQuantity stay null because of
            // ?.let, so the output list has as many entries as the input. taxRate always gets an
            // empty subRates list. The categoryName custom field is read twice: as categoryName,
            // where it becomes "" when absent, and inside custom.fields, where it stays null.
            // Custom is always built, and a line item without custom data gets an empty typeId and
            // id.
            SFLineItem(
                id = it.id,
                productId = it.productId,
                productKey = it.productKey,
                name = it.name["en_US"] ?: it.name["en"] ?: "",
                productType = it.productType.let { pt ->
                    CtReference(
                        typeId = pt.typeId.name,
                        id = pt.id,
                        key = pt.obj?.key,
                        version = pt.obj?.version
                    )
                },
                productSlug = it.productSlug["en"],
                variant = it.variant.toCustomProductVariant(),
                price = it.price.toProductPrice(),
                quantity = it.quantity.toLong().toInt(),
                totalPrice = it.totalPrice.toProductPriceValue(),
                discountedPrice = it.discountedPricePerQuantity.map { discountedPriceForQuantity ->
                    discountedPriceForQuantity?.let { discountedPriceQuantity ->
                        SFDiscountedLineItemPriceForQuantity(
                            quantity = discountedPriceQuantity.quantity.toLong().toInt(),
                            discountedPrice = discountedPriceQuantity.discountedPrice.let { discountedPrice ->
                                DiscountedItemPrice(
                                    value = discountedPrice.value.toProductPriceValue(),
                                    includedDiscounts = discountedPrice.includedDiscounts.map { portion ->
                                        DiscountedItemPortion(
                                            discount = portion.discount.let { discount ->
                                                CtReference(
                                                    id = discount.id,
                                                    typeId = discount.typeId.name,
                                                    key = null
                                                )
                                            },
                                            discountedAmount = portion.discountedAmount.toProductPriceValue()
                                        )
                                    }
                                )
                            }
                        )
                    }
                },
                taxedPrice = it.taxedPrice?.let { taxedPrice ->
                    SFTaxedItemPrice(
                        totalNet = taxedPrice.totalNet.toProductPriceValue(),
                        totalGross = taxedPrice.totalGross.toProductPriceValue(),
                        totalTax = taxedPrice.totalTax.toProductPriceValue()
                    )
                },
                categoryName = it.custom?.fields?.values()?.get("categoryName")?.toString() ?: "",
                lastModifiedAt = it.lastModifiedAt.toString(),
                priceMode = it.priceMode.name,
                seasonPassUpgradeData = it.custom?.fields?.values()?.let {
                    // This object is created whenever the line item has custom fields, even if
                    // none of these keys is present. Each missing text key becomes "", and a
                    // missing birth date defaults to "2000-01-01". The birth date is parsed and
                    // then printed again, so the result is always ISO yyyy-MM-dd. A stored value
                    // that is not an ISO date makes LocalDate.parse throw, which aborts the whole
                    // toShoppingCart call.
                    SeasonPassUpgradeData(
                        upgradedBarcode = it.getOrDefault("upgradedBarcode", "").toString(),
                        upgradeId = it.getOrDefault("upgradeId", "").toString(),
                        customerFirstName = it.getOrDefault("customerFirstName", "").toString(),
                        customerLastName = it.getOrDefault("customerLastName", "").toString(),
                        customerBirthDate = LocalDate.parse(it.getOrDefault("customerBirthDate", "2000-01-01").toString()).toString()
                    )
                },
                taxRate = CartTaxRate(
                    name = it.taxRate.name,
                    amount = it.taxRate.amount.toDouble(),
                    includedInPrice = it.taxRate.includedInPrice,
                    country = it.taxRate.country,
                    state = it.taxRate.state,
                    id = it.taxRate.id,
                    key = it.taxRate.key,
                    subRates = listOf()
                ),
                addedAt = it.addedAt.toString(),
                lineItemMode = it.lineItemMode.name,
                state = it.state.map { itemState ->
                    SFState(
                        quantity = itemState.quantity,
                        state = itemState.state.let { state ->
                            CartStateObj(
                                typeId = state.typeId.name,
                                id = state.id
                            )
                        })
                },
                custom = Custom(
                    type = Type(
                        typeId = it.custom?.type?.typeId?.name ?: "",
                        id = it.custom?.type?.id ?: ""
                    ),
                    fields = Fields(
                        categoryName = it.custom?.fields?.values()?.get("categoryName")?.toString()
                    )
                )
            )
        },
        customLineItems = customLineItems?.map {
            // The custom line item name is read only from the "en" key, with an empty string if it
            // is absent. A null customLineItems list becomes an empty list.
            SFCustomLineItem(
                id = it.id,
                key = it.key,
                money = it.money.toProductPriceValue(),
                name = it.name["en"] ?: "",
                priceMode = it.priceMode.name,
                quantity = it.quantity.toLong().toInt(),
                totalPrice = it.totalPrice.toProductPriceValue()
            )
        } ?: listOf(),
        cartState = SFCartState.values().firstOrNull{ it.name.equals(cartState.name, true) } ?: SFCartState.ACTIVE,
        totalPrice = totalPrice.toProductPriceValue(),
        billingAddress = this.billingAddress?.let {
            // The arguments are positional, so their order (city, country, additionalAddressInfo,
            // streetName, postalCode, apartment, state) must match the BillingAddress constructor.
            // Reordering them would silently swap strings. The address is null when the cart has
            // none.
            BillingAddress(
                it.city,
                it.country,
                it.additionalAddressInfo,
                it.streetName,
                it.postalCode,
                it.apartment,
                it.state
            )
        },
        shippingAddress = this.shippingAddress?.let {
            // Only state, country, city and postalCode are carried over, again by position. Street
            // and other address fields of the shipping address are dropped.
            ShippingAddress(
                it.state,
                it.country,
                it.city,
                it.postalCode
            )
        },
        taxTotal = taxedPrice?.let {
            // This repeats the toProductPriceValue mapping inline on the cart's totalTax. When the
            // cart has no taxedPrice, taxTotal is not null but a placeholder with empty strings
            // and zero amounts. A caller therefore has to treat an empty type or currency as "no
            // tax computed" rather than as a real zero tax.
            ProductPriceValue(
                type = it.totalTax.type.name,
                fractionDigits = it.totalTax.fractionDigits.toInt(),
                centAmount = it.totalTax.centAmount.toLong().toInt(),
                currencyCode = it.totalTax.currencyCode
            )
        } ?: ProductPriceValue("", 0, 0, ""),
        totalGross = taxedPrice?.takeIf { taxedPrice?.totalGross != null }?.let {
            // takeIf passes the taxed price on only when totalGross is non-null. Otherwise, and
            // when taxedPrice itself is null, the same empty, zero-amount placeholder used for
            // taxTotal is stored.
            ProductPriceValue(
                type = it.totalGross.type.name,
                fractionDigits = it.totalGross.fractionDigits.toInt(),
                centAmount = it.totalGross.centAmount.toLong().toInt(),
                currencyCode = it.totalGross.currencyCode
            )
               } ?: ProductPriceValue("", 0, 0, ""),
        totalNet = taxedPrice?.takeIf { taxedPrice?.totalNet != null }?.let {
            // totalNet follows the same rule as totalGross. The mode fields after it are stored as
            // the toString() text of their SDK values, and a null totalLineItemQuantity becomes 0,
            // so an empty cart and an unreported count look the same.
            ProductPriceValue(
                type = it.totalNet.type.name,
                fractionDigits = it.totalNet.fractionDigits.toInt(),
                centAmount = it.totalNet.centAmount.toLong().toInt(),
                currencyCode = it.totalNet.currencyCode
            )
        } ?: ProductPriceValue("", 0, 0, ""),
        country = this.country,
        shippingMode = shippingMode.toString(),
        inventoryMode = inventoryMode.toString(),
        taxMode = taxMode.toString(),
        taxRoundingMode = taxRoundingMode.toString(),
        taxCalculationMode = taxCalculationMode.toString(),
        totalLineItemQuantity = totalLineItemQuantity ?: 0
    )
}
