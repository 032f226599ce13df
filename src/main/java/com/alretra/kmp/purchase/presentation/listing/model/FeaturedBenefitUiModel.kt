/*
 * Serializable featured-benefit data: the three text fields default to null, but both icon models
 * have no default.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedBenefitUiModel(
    val id: String? = null,
    val guestFacingLabel: String? = null,
    val moreBenefitCount: String? = null,
    val iconWithBackground: IconWithBackgroundUiModel,
    val iconNoBackground: IconNoBackgroundUiModel
)
