package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel

/**
 * heading is the only field with a default, so every other value must be supplied when building a
 * state.
 */
data class PurchaseCategoryState(
    val inProgress: Boolean,
    val categories: List<String>,
    val currentProducts: ProductTabsUiModel?,
    val data: List<ProductTabsUiModel>,
    val selectedCategory: String,
    val snackState: SnackState,
    val suflProduct: ProductTabsUiModel,
    val areThereActiveSufls: Boolean,
    val heading: String = "",
    val redirectToSufl: Boolean,
    val parkName: String
) : ViewState {
    companion object {
        /**
         * Starts with no categories or data and blank placeholder tabs, so the screen can render
         * before anything loads; currentProducts is non-null here even though its type allows
         * null.
         */
        fun empty() = PurchaseCategoryState(
            inProgress = false,
            categories = listOf(),
            data = listOf(),
            suflProduct = ProductTabsUiModel(name = "", order = 0, description = "", productGroups = listOf()),
            selectedCategory = "",
            currentProducts = ProductTabsUiModel(name = "", order = 0, description = "", productGroups = listOf()),
            snackState = SnackState.None,
            areThereActiveSufls = false,
            redirectToSufl = false,
            parkName = ""
        )
    }
}
