package com.alretra.kmp.purchase.presentation.listing.model

import com.alretra.kmp.purchase.presentation.listing.GradientType
import kotlinx.serialization.Serializable

/**
 * UI model for Product.
 */
@Serializable
data class ProductUiModel(
    val title: String,
    val internalTitle: String,
    val guestFacingTitle: String,
    val highlight: String,
    val highlightType: String,
    val highlightBadgeText: String,
    val savings: String,
    val subtitle: String,
    val productV2Type: String,
    val productHeaderColor: GradientType?,
    val description: String,
    val productDescription: String,
    val currentPriceModifier: String?,
    var primaryImage: String = "",
    var prices: String? = null,
    val cardImage: CardImageUiModel?,
    val buttons: BuyNowLinkUiModel,
    var productFeatureList: List<FeaturesUiModel> = arrayListOf(),
    val featuredBenefits: List<FeaturedBenefitUiModel> = arrayListOf(),
    val limitedFeaturedBenefits: List<FeaturedBenefitUiModel> = arrayListOf(),
    val termsAndConditionLink: TermsAndConditionLinkUiModel,
    val beforePriceText: String,
    val priceQualifier: String,
    val taxesAndFeesDisclosure: String,
    val taxesAndFeesAboveButton: Boolean,
    val strikethroughPrice: String,
    val disclaimerModal: String,
)
