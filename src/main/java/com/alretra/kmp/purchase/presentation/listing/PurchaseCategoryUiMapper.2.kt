package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.domain.purchases.model.ProductModel
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.listing.model.BuyNowLinkUiModel
import com.alretra.kmp.purchase.presentation.listing.model.CardImageUiModel
import com.alretra.kmp.purchase.presentation.listing.model.FeaturedBenefitUiModel
import com.alretra.kmp.purchase.presentation.listing.model.FeaturesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconNoBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconWithBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.listing.model.TermsAndConditionLinkUiModel

/**
 * Maps a domain product to its UI model. Missing strings become "", but currentPrice and the
 * buy-now linkType stay nullable, and an unknown header color key falls back to GRAY.
 */
fun ProductModel.toProductUiModel(
    stringResolver: StringResolver
): ProductUiModel {
    return ProductUiModel(
        title = title ?: "",
        internalTitle = internalTitle ?: "",
        guestFacingTitle = guestFacingTitle ?: "",
        highlight = highlight ?: "",
        highlightType = highlightType ?: "",
        highlightBadgeText = highlightBadgeText ?: "",
        taxesAndFeesAboveButton = taxesAndFeesAboveButton,
        priceQualifier = when {
            priceQualifier == null -> ""
            // Only "MONTH", in any letter case, is swapped for the localized resource; any other
            // qualifier is shown verbatim.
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
        currentPrice = if (currentPrice != null && currentPrice != "0") {
            currentPrice.toString()
        } else {
            // Both null and the exact string "0" give no price, while "0.00" still passes through
            // as text.
            null
        },
        currentPriceModifierPrice = currentPriceModifier,
        cardImageUiModel = cardImage?.let { CardImageUiModel(it.url ?: "") },
        backgroundImageUiModel = backgroundImage?.url ?: "",
        buyNowLinkUiModel = BuyNowLinkUiModel(
            label = buyNowLink?.label ?: "",
            linkType = buyNowLink?.linkType.takeUnless {
                // The literal texts "null" or "none", in any case, are treated as no link type.
                it.equals("null", true) || it.equals("none", true)
            },
            url = buyNowLink?.url ?: ""
        ),
        featuresUiModelList = features.map { item ->
            FeaturesUiModel(
                id = item.id,
                included = item.included,
                displayText = item.featureText ?: ""
            )
        },
        featuredBenefitsUiModelList = featuredBenefits.map { item ->
            FeaturedBenefitUiModel(
                id = item.id,
                contentDescription = item.guestFacingLabel,
                iconNoBackgroundUiModel = IconNoBackgroundUiModel(
                    url = item.iconNoBackground.url,
                    alt = item.iconNoBackground.alt
                ),
                iconWithBackgroundUiModel = IconWithBackgroundUiModel(
                    url = item.iconWithBackground.url,
                    alt = item.iconWithBackground.alt
                )
            )
        },
        featuredBenefitsLinker = featuredBenefits.map { item ->
            FeaturedBenefitUiModel(
                id = item.id,
                contentDescription = item.guestFacingLabel,
                iconNoBackgroundUiModel = IconNoBackgroundUiModel(
                    url = item.iconNoBackground.url,
                    alt = item.iconNoBackground.alt
                ),
                iconWithBackgroundUiModel = IconWithBackgroundUiModel(
                    url = item.iconWithBackground.url,
                    alt = item.iconWithBackground.alt
                )
            )
        }.run {
            // More than five benefits: keep the first four and append a "+N" overflow entry
            val res = this.toMutableList()
            // For example, seven benefits give "+3". The text is built before the size check but
            // only used when there are more than five.
            val text = "+${res.size - 4}"
            // Exactly five benefits are all kept, because four plus an overflow entry would not
            // save space.
            if (size > 5) {
                val take = take(4).toMutableList()
                // The overflow entry has no id, label or icon URLs. Only showLinker carries the
                // "+N" text.
                take.add(
                    FeaturedBenefitUiModel(
                        iconNoBackgroundUiModel = IconNoBackgroundUiModel(),
                        iconWithBackgroundUiModel = IconWithBackgroundUiModel(),
                        showLinker = text
                    )
                )
                take
            } else {
                res
            }
        },
        termsAndConditionLinkUiModel = TermsAndConditionLinkUiModel(
            label = termsAndConditionLink?.label ?: "",
            linkType = termsAndConditionLink?.linkType ?: "",
            url = termsAndConditionLink?.url ?: ""
        ),
        beforePriceText = beforePriceText ?: "",
        taxesAndFeesDisclosure = taxesAndFeesDisclosure ?: "",
        savings = savings ?: "",
        strikeThroughPrice = strikethroughPrice ?: "",
        disclaimerModal = disclaimerModal ?: ""
    )
}
