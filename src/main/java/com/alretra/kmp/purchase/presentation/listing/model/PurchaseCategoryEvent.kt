package com.alretra.kmp.purchase.presentation.listing.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

/**
 * Sealed, so a when over these events needs no else branch.
 */
sealed class PurchaseCategoryEvent : ViewEvent {
    /**
     * Both lists are untyped, so receivers must cast their elements.
     */
    data class RedirectToSeasonPassesDetailsScreen(
        val type: String,
        val header: String,
        val seasonPassesList: ArrayList<*>,
        val membershipList: ArrayList<*>,
        val mobileComparisonGrid: MobileComparisonGridUiModel?
    ) : PurchaseCategoryEvent()


    data class RedirectToOtherPassesDetailsScreen(
        val type: String,
        val header: String,
        val productList: List<ProductUiModel>,
        val disclaimer: String
    ) : PurchaseCategoryEvent()

}
