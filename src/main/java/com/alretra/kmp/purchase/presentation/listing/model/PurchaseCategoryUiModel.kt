/*
 * Serializable UI model holding a reassignable list of product tabs, empty when constructed or
 * decoded without one.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseCategoryUiModel(var productTabs: List<ProductTabsUiModel> = emptyList())
