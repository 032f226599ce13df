/*
 * Serializable tab model with mutable fields; order and description must be supplied, while the
 * others default to empty.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductTabsUiModel(
    var name: String = "",
    var category: String = "",
    var order: Int,
    var description: String,
    var productGroups: List<ProductGroupsUiModel> = listOf()
)
