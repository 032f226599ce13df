package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

/**
 * Data class representing product details.
 */
@Serializable
data class ProductModel(
    var title: String? = null,
    val internalTitle: String? = null,
    val guestFacingTitle: String? = null,
    var highlight: String? = null,
    val highlightType: String? = null,
    val highlightBadgeText: String? = null,
    val savings: String? = null,
    val subtitle: String? = null,
    val productV2Type: String? = null,
    val productHeaderColor: String? = null,
    var description: String? = null,
    var productDescription: String? = null,
    var currentPrice: String? = null,
    var currentPriceModifier: String? = null,
    var cardImage: CardImageModel? = CardImageModel(),
    var backgroundImage: BackgroundImageModel? = BackgroundImageModel(),
    var backgroundColor: String? = null,
    var buyNowLink: BuyNowLinkModel? = BuyNowLinkModel(),
    var features: List<FeaturesModel> = arrayListOf(),
    val featuredBenefits: List<FeaturedBenefitModel> = arrayListOf(),
    var termsAndConditionLink: TermsAndConditionLinkModel? = TermsAndConditionLinkModel(),
    var taxesAndFeesAboveButton: Boolean = false,
    var disclaimerModal: String? = null,
    var beforePriceText: String? = null,
    var priceQualifier: String? = null,
    var taxesAndFeesDisclosure: String? = null,
    var strikethroughPrice: String? = null
)
