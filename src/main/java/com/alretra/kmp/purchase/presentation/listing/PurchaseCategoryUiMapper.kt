/*
 * Turns the domain purchase taxonomy into listing UI models: tabs, their product groups, each
 * group's products and its mobile comparison grid. Missing strings become empty, and a tab with no
 * order sorts last through Int.MAX_VALUE. A null grid still yields a grid model with empty benefit
 * and column lists. Group products and grid columns share toProductUiModel, which uses the
 * StringResolver only for the monthly price qualifier. The mapper always appends a fast lane tab
 * with empty groups, and PurchaseCategoryState.updateProducts later takes the first tab of that
 * name out of the sorted list.
 */
package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.domain.purchases.model.ProductModel
import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.listing.model.BenefitStatusesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.BuyNowLinkUiModel
import com.alretra.kmp.purchase.presentation.listing.model.CardImageUiModel
import com.alretra.kmp.purchase.presentation.listing.model.FeaturedBenefitUiModel
import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconNoBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconWithBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryUiModel
import com.alretra.kmp.purchase.presentation.listing.model.TermsAndConditionLinkUiModel

class PurchaseCategoryUiMapper(private val stringResolver: StringResolver) {
    /**
     * Each nested level maps one to one in source order. A null benefit status entry is not
     * dropped; it becomes a model with a null status and label, and a benefit whose id, label and
     * icon fields are all null.
     */
    fun mapToUiModel(purchaseTaxonomy: PurchaseTaxonomy): PurchaseCategoryUiModel {
        // Tabs keep the taxonomy's list order here; sorting by order happens later, in
        // PurchaseCategoryState.
        return PurchaseCategoryUiModel(
            productTabs = purchaseTaxonomy.productTabs.map { productTabs ->
                ProductTabsUiModel(
                    name = productTabs.name.orEmpty(),
                    description = productTabs.description.orEmpty(),
                    order = productTabs.order ?: Int.MAX_VALUE,
                    productGroups = productTabs.productGroups.map { productGroups ->
                        ProductGroupsUiModel(
                            groupLabel = productGroups.groupLabel.orEmpty(),
                            groupImageUrl = productGroups.groupImageUrl.orEmpty(),
                            groupImageAlt = productGroups.groupImageAlt.orEmpty(),
                            disclaimer = productGroups.disclaimer.orEmpty(),
                            products = productGroups.products.map { modelProduct ->
                                modelProduct.toProductUiModel(stringResolver)
                            },
                            mobileComparisonGrid = MobileComparisonGridUiModel(
                                internalTitle = productGroups.mobileComparisonGrid?.internalTitle,
                                benefits = productGroups.mobileComparisonGrid?.benefits?.map { featuredBenefit ->
                                    FeaturedBenefitUiModel(
                                        id = featuredBenefit.id,
                                        guestFacingLabel = featuredBenefit.guestFacingLabel,
                                        iconNoBackground = IconNoBackgroundUiModel(
                                            url = featuredBenefit.iconNoBackground.url,
                                            alt = featuredBenefit.iconNoBackground.alt,
                                        ),
                                        iconWithBackground = IconWithBackgroundUiModel(
                                            url = featuredBenefit.iconWithBackground.url,
                                            alt = featuredBenefit.iconWithBackground.alt,
                                        ),
                                    )
                                }.orEmpty(),
                                productColumns = productGroups.mobileComparisonGrid?.productColumns?.map { productColumn ->
                                    ProductColumnsUiModel(
                                        product = productColumn.product?.let { it.toProductUiModel(stringResolver) },
                                        benefitStatuses = productColumn.benefitStatuses.map { benefitStatus ->
                                            BenefitStatusesUiModel(
                                                status = benefitStatus?.status,
                                                label = benefitStatus?.label,
                                                benefit = FeaturedBenefitUiModel(
                                                    id = benefitStatus?.benefit?.id,
                                                    guestFacingLabel = benefitStatus?.benefit?.guestFacingLabel,
                                                    iconNoBackground = IconNoBackgroundUiModel(
                                                        url = benefitStatus?.benefit?.iconNoBackground?.url,
                                                        alt = benefitStatus?.benefit?.iconNoBackground?.alt,
                                                    ),
                                                    iconWithBackground = IconWithBackgroundUiModel(
                                                        url = benefitStatus?.benefit?.iconWithBackground?.url,
                                                        alt = benefitStatus?.benefit?.iconWithBackground?.alt,
                                                    ),
                                                )
                                            )
                                        }
                                    )
                                }.orEmpty()
                            )
                        )
                    }
                )
            }.toMutableList().apply {
                // Added whatever the taxonomy holds. Its name matches
                // PurchaseCategoryState.SINGLE_USE_FAST_LANE only by identical literal text, and
                // order Int.MAX_VALUE puts it after every ordered tab once the state sorts them. A
                // taxonomy tab with the same name and an order lower than or equal to this one
                // stays ahead in the stable sort, so the state picks that tab instead.
                add( ProductTabsUiModel("Single Use Fast Lane", order = Int.MAX_VALUE, description = "", productGroups = emptyList()) )
            }
        )
    }
}

/**
 * Flattens a product into display values and turns null text fields into empty strings. A few
 * fields, such as prices, cardImage, taxesAndFeesAboveButton, currentPriceModifier and the buy-now
 * link type, stay nullable.
 */
fun ProductModel.toProductUiModel(
    stringResolver: StringResolver
): ProductUiModel {
    // An unknown or null productHeaderColor key falls back to GradientType.GRAY. featuredBenefits
    // is mapped twice, once in full and once capped at five entries by the overflow rule below.
    return ProductUiModel(
        title = title ?: "",
        internalTitle = internalTitle ?: "",
        guestFacingTitle = guestFacingTitle ?: "",
        highlight = highlight ?: "",
        highlightType = highlightType ?: "",
        highlightBadgeText = highlightBadgeText ?: "",
        taxesAndFeesAboveButton = taxesAndFeesAboveButton,
        priceQualifier = when {
            // A null qualifier shows nothing. "month" in any letter case is replaced by the string
            // resolved for PURCHASES_MO, and any other value is shown as sent; for example, "day"
            // stays "day".
            priceQualifier == null -> ""
            priceQualifier.equals("MONTH", ignoreCase = true) -> {
                stringResolver.resolve(StringAssetIdentifiers.PURCHASES_MO)
            }

            else -> priceQualifier
        }.toString(),
        subtitle = subtitle ?: "",
        productV2Type = productV2Type ?: "",
        productHeaderColor =
            GradientType.entries.find { it.key == productHeaderColor }
                ?: GradientType.GRAY,
        description = description ?: "",
        productDescription = productDescription ?: "",
        prices = if (currentPrice != null && currentPrice != "0") {
            // A null or "0" price leaves prices null, so only other price strings are carried. The
            // check compares text, so "0.00" still passes.
            currentPrice.toString()
        } else {
            null
        },
        currentPriceModifier = currentPriceModifier,
        cardImage = cardImage?.let { CardImageUiModel(it.url ?: "") },
        primaryImage = backgroundImage?.url ?: "",
        buttons = BuyNowLinkUiModel(
            label = buyNowLink?.label ?: "",
            linkType = buyNowLink?.linkType.takeUnless {
                // Link types spelled "null" or "none" in any letter case become null, the same as
                // a missing link, and other values pass through unchanged.
                it.equals("null", true) || it.equals("none", true)
            },
            url = buyNowLink?.url ?: ""
        ),
        productFeatureList = features.map { item ->
            FeaturesUiModel(
                id = item.id,
                included = item.included,
                featureText = item.featureText ?: ""
            )
        },
        featuredBenefits = featuredBenefits.map { item ->
            FeaturedBenefitUiModel(
                id = item.id,
                guestFacingLabel = item.guestFacingLabel,
                iconNoBackground = IconNoBackgroundUiModel(
                    url = item.iconNoBackground.url,
                    alt = item.iconNoBackground.alt
                ),
                iconWithBackground = IconWithBackgroundUiModel(
                    url = item.iconWithBackground.url,
                    alt = item.iconWithBackground.alt
                )
            )
        },
        limitedFeaturedBenefits = featuredBenefits.map { item ->
            FeaturedBenefitUiModel(
                id = item.id,
                guestFacingLabel = item.guestFacingLabel,
                iconNoBackground = IconNoBackgroundUiModel(
                    url = item.iconNoBackground.url,
                    alt = item.iconNoBackground.alt
                ),
                iconWithBackground = IconWithBackgroundUiModel(
                    url = item.iconWithBackground.url,
                    alt = item.iconWithBackground.alt
                )
            )
        }.run {
            // More than five benefits: keep the first four and append a "+N" overflow entry
            val res = this.toMutableList()
            // Built before the size check but used only when there are at least six benefits. With
            // seven benefits the text is "+3", the count of the three entries hidden behind the
            // overflow entry.
            val text = "+${res.size - 4}"
            // Five or fewer benefits are kept as they are, so after this step the list never holds
            // more than five entries.
            if (size > 5) {
                val take = take(4).toMutableList()
                // The overflow entry has no id, label or icon URLs. Only moreBenefitCount carries the
                // "+N" text.
                take.add(
                    FeaturedBenefitUiModel(
                        iconNoBackground = IconNoBackgroundUiModel(),
                        iconWithBackground = IconWithBackgroundUiModel(),
                        moreBenefitCount = text
                    )
                )
                take
            } else {
                // An empty benefit list stays empty, and no overflow entry is added.
                res
            }
        },
        termsAndConditionLink = TermsAndConditionLinkUiModel(
            label = termsAndConditionLink?.label ?: "",
            linkType = termsAndConditionLink?.linkType ?: "",
            url = termsAndConditionLink?.url ?: ""
        ),
        beforePriceText = beforePriceText ?: "",
        taxesAndFeesDisclosure = taxesAndFeesDisclosure ?: "",
        savings = savings ?: "",
        strikethroughPrice = strikethroughPrice ?: "",
        disclaimerModal = disclaimerModal ?: ""
    )
}
