/*
 * Bundles two optional benefit models with an optional label and two optional icon variants.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

/**
 * The annotation makes the class encodable and decodable with kotlinx.serialization.
 */
@Serializable
data class ComparePassesUiModel(
    val imageNoBackgroundUiModel: IconNoBackgroundUiModel?,
    val imageWithBackgroundUiModel: IconWithBackgroundUiModel?,
    val guestFacingLabel: String?,
    val firstPass: BenefitsUiModel?,
    val secondPass: BenefitsUiModel?
)
