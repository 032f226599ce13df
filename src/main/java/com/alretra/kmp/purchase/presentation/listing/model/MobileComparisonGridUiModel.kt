/*
 * Serializable data for a mobile comparison grid, holding benefit rows and product columns, with
 * every field defaulting to null or empty.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileComparisonGridUiModel (
    val internalTitle: String? = null,
    val benefits: List<FeaturedBenefitUiModel> = emptyList(),
    val productColumns: List<ProductColumnsUiModel> = emptyList(),
)
