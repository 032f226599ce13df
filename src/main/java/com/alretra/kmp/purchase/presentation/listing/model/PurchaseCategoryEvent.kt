/*
 * Sealed view events asking to open a pass details screen, each carrying that screen's data, so a
 * when over them can be exhaustive.
 */
package com.alretra.kmp.purchase.presentation.listing.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class PurchaseCategoryEvent : ViewEvent {
    /**
     * Products arrive split into season passes and memberships, and the comparison grid may be
     * null.
     */
    data class RedirectToSeasonPassesDetailsScreen(
        val type: String,
        val header: String,
        val seasonPassesList: List<ProductUiModel>,
        val membershipList: List<ProductUiModel>,
        val mobileComparisonGrid: MobileComparisonGridUiModel?
    ) : PurchaseCategoryEvent()


    data class RedirectToOtherPassesDetailsScreen(
        val type: String,
        val header: String,
        val productList: List<ProductUiModel>,
        val disclaimer: String
    ) : PurchaseCategoryEvent()

}
