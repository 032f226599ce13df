/*
 * Serializable product group: optional label, image URL, image alt text, disclaimer and comparison
 * grid, with products defaulting to an empty list.
 */
package com.alretra.kmp.core.domain.purchases.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductGroupsModel(
    var groupLabel: String? = null,
    var groupImageUrl: String? = null,
    var groupImageAlt: String? = null,
    var disclaimer: String? = null,
    var products: List<ProductModel> = listOf(),
    val mobileComparisonGrid: MobileComparisonGridModel? = null,
)
