/*
 * Serializable UI data holding a nullable status, label and featured benefit.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class BenefitStatusesUiModel(
    val status: String?,
    val label: String?,
    val benefit: FeaturedBenefitUiModel?
)
