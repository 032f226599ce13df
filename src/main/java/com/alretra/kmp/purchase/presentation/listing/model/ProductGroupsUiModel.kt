/*
 * Carries one product group's label, image, disclaimer and products as serializable UI state.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

/**
 * products defaults to an empty list, while mobileComparisonGrid has no default and must be
 * passed, possibly as null.
 */
@Serializable
data class ProductGroupsUiModel(
    var groupLabel: String,
    var groupImageUrl: String,
    var groupImageAlt: String,
    var disclaimer: String,
    var products: List<ProductUiModel> = emptyList(),
    val mobileComparisonGrid: MobileComparisonGridUiModel?,
)
