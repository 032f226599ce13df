/*
 * Converts a data-layer Product into the domain ProductModel, copying most fields one to one. Only
 * the card image URL is rebuilt through SanityImageUrl with the banner image type; the background
 * image, links and benefit icons are copied as they are. The features and featured benefits lists
 * are mapped element by element, so order and size are kept.
 */
package com.alretra.kmp.purchase.domain

import com.alretra.kmp.core.domain.purchases.model.BackgroundImageModel
import com.alretra.kmp.core.domain.purchases.model.BuyNowLinkModel
import com.alretra.kmp.core.domain.purchases.model.CardImageModel
import com.alretra.kmp.core.domain.purchases.model.FeaturedBenefitModel
import com.alretra.kmp.core.domain.purchases.model.FeaturesModel
import com.alretra.kmp.core.domain.purchases.model.IconNoBackgroundModel
import com.alretra.kmp.core.domain.purchases.model.IconWithBackgroundModel
import com.alretra.kmp.core.domain.purchases.model.ProductModel
import com.alretra.kmp.core.domain.purchases.model.TermsAndConditionLinkModel
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.purchase.data.model.Product

/**
 * Mapper to convert data layer purchase category models to domain layer models.
 * Handles image URL transformations using Sanity image source builder.
 */


fun Product.toProductModel(): ProductModel {
    // The card image stays null when the product has none, and a card image with a null url keeps
    // a null url. A null source is passed to the builder as an empty string. The background image
    // and both links are always built, holding null fields when their source object is null, so
    // callers get non-null wrappers there.
    return ProductModel(
        title = title,
        internalTitle = this.internalTitle,
        guestFacingTitle = this.guestFacingTitle,
        highlight = this.highlight,
        highlightType = this.highlightType,
        highlightBadgeText = this.highlightBadgeText,
        description = this.description,
        productDescription = this.productDescription,
        currentPrice = this.currentPrice,
        currentPriceModifier = this.currentPriceModifier,
        cardImage = this.cardImage?.let { cardImage ->
            CardImageModel(
                url = cardImage.url?.let { url ->
                    SanityImageUrl.create(url, cardImage.source ?: "").withImageType(
                        SanityImageUrl.ImageType.BANNER
                    ).build()
                },
                alt = cardImage.alt
            )
        },
        backgroundImage = BackgroundImageModel(
            url = this.backgroundImage?.url ,
            source = this.backgroundImage?.source
        ),
        termsAndConditionLink = TermsAndConditionLinkModel(
            label = this.termsAndConditionLink?.label,
            linkType = this.termsAndConditionLink?.linkType,
            url = this.termsAndConditionLink?.url
        ),
        buyNowLink = BuyNowLinkModel(
            label = this.buyNowLink?.label,
            linkType = this.buyNowLink?.linkType,
            url = this.buyNowLink?.url
        ),
        beforePriceText = this.beforePriceText,
        priceQualifier = this.priceQualifier,
        taxesAndFeesAboveButton = this.taxesAndFeesAboveButton,
        disclaimerModal = this.disclaimerModal,
        taxesAndFeesDisclosure = this.taxesAndFeesDisclosure,
        strikethroughPrice = this.strikethroughPrice,
        savings = this.savings,
        subtitle = this.subtitle,
        productV2Type = this.productV2Type,
        productHeaderColor = this.productHeaderColor,
        backgroundColor = this.backgroundColor,
        features = this.features.map {
            // The arguments are positional, so id, included and featureText must keep
            // FeaturesModel's constructor order, unlike the named arguments used elsewhere in this
            // mapper.
            FeaturesModel(
                it.id, it.included, it.featureText,
            )
        },
        featuredBenefits = this.featuredBenefits.map {
            // Both icon models are created for every benefit even when the icon is absent, leaving
            // url and alt null; icon URLs are not passed through the image builder.
            FeaturedBenefitModel(
                id = it.id,
                guestFacingLabel = it.guestFacingLabel,
                iconNoBackground = IconNoBackgroundModel(
                    url = it.iconNoBackground?.url,
                    alt = it.iconNoBackground?.alt
                ),
                iconWithBackground = IconWithBackgroundModel(
                    url = it.iconWithBackground?.url,
                    alt = it.iconWithBackground?.alt)
            )
        }
    )
}
