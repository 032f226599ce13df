/*
 * Carries the display values for one listing entry: title, pricing and savings text, tax
 * disclosure and its placement flag, disclaimer text, an optional buy-now link and an optional
 * header gradient.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import com.alretra.kmp.purchase.presentation.listing.BenefitStatus
import com.alretra.kmp.purchase.presentation.listing.GradientType
import kotlinx.serialization.Serializable

/**
 * For kotlinx.serialization to encode or decode this class, each referenced type,
 * BuyNowLinkUiModel included, must be serializable too, and only buyNowLink and productHeaderColor
 * may hold null.
 */
@Serializable
data class BenefitsUiModel(
    val title: String,
    val productHeaderColor: GradientType?,
    val benefitStatus: BenefitStatus,
    val benefitText: String,
    val strikethroughPrice: String,
    val beforePriceText: String,
    val buyNowLink: BuyNowLinkUiModel?,
    val currentPrice: String,
    val currentPriceModifier: String,
    val description: String,
    val savings: String,
    val taxesAndFeesDisclosure: String,
    val taxesAndFeesAboveButton: Boolean,
    val disclaimerModal: String
)
