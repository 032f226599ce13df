/*
 * Closed set of ViewAction events for the season passes detail screen: choosing a tab category,
 * toggling the disclaimer bottom sheet, clicking the compare drop-down and picking a pass to
 * compare.
 */
package com.alretra.kmp.purchase.presentation.details.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class PurchaseDetailSeasonPassesAction : ViewAction {
    data class OnTabCategorySelected(val category: String) : PurchaseDetailSeasonPassesAction()
    data class OnShowDisclaimerBottomSheet(
        val showBottomSheet: Boolean,
        val disclaimerModal: String,
    ) : PurchaseDetailSeasonPassesAction()

    /**
     * Both fields have defaults, so OnCompareDropDownClicked() with no arguments means position 0
     * and not open.
     */
    data class OnCompareDropDownClicked(
        val position: Int = 0,
        var isOpen: Boolean = false,
    ) : PurchaseDetailSeasonPassesAction()


    data class OnComparePassClick(
        val passIndex: Int,
        val passTitle: String,
    ) : PurchaseDetailSeasonPassesAction()
}
