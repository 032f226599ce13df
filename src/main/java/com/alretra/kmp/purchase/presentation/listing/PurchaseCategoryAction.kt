/*
 * Defines the view actions of the purchase listing: picking a tab by its category name, and
 * opening product details with a type, header, product list, disclaimer and an optional comparison
 * grid.
 */
package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

sealed class PurchaseCategoryAction : ViewAction {
    data class OnTabCategorySelected(val category: String) : PurchaseCategoryAction()
    data class OnNavigateToProductDetails(
        val type:String,
        val header:String,
        val productList: List<ProductUiModel>,
        val disclaimer: String,
        val mobileComparisonGrid: MobileComparisonGridUiModel?,
    ) : PurchaseCategoryAction()
}
