package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.domain.purchases.model.PurchaseTaxonomy
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.listing.model.BenefitStatusesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.FeaturedBenefitUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconNoBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconWithBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryUiModel

/**
 * Turns the domain purchase taxonomy into listing UI models, mapping each product through
 * toProductUiModel with the given stringResolver.
 */
class PurchaseCategoryUiMapper(private val stringResolver: StringResolver) {
    /**
     * Missing text fields become empty strings, and a missing tab order becomes Int.MAX_VALUE, so
     * those tabs rank after ordered ones when sorted by order. For example, orders 2, null and 1
     * sort as 1, 2, then the null one.
     */
    fun mapToUiModel(purchaseTaxonomy: PurchaseTaxonomy): PurchaseCategoryUiModel {
        // Every group gets a MobileComparisonGridUiModel even when the source grid is null;
        // internalTitle is then null and benefits and productColumns are empty lists. A null
        // benefit-status entry still yields a BenefitStatusesUiModel whose status, label and
        // benefit fields are all null.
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
                                toProductUiModel(modelProduct,stringResolver)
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
                                        product = productColumn.product?.let { toProductUiModel(it,stringResolver) },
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
                // A fixed Single Use Fast Lane tab with no groups is appended last, even when the
                // taxonomy has no tabs, so the list always holds at least one entry. Its order
                // ties with tabs whose order was missing.
                add( ProductTabsUiModel("Single Use Fast Lane", order = Int.MAX_VALUE, description = "", productGroups = emptyList()) )
            }
        )
    }
}
