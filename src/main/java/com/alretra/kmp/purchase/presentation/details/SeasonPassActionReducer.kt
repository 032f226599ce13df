/*
 * Applies a season-pass action to the season-pass state, with kind fixing which action type is
 * expected. Kind 0 expects OnCompareDropDownClicked, and any other value expects
 * OnShowDisclaimerBottomSheet. An action of the other type throws ClassCastException at the cast.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState

class SeasonPassActionReducer(
    val action: PurchaseDetailSeasonPassesAction, val kind: Int
) : (PurchaseDetailsSeasonPassesState) -> (PurchaseDetailsSeasonPassesState) {

    override fun invoke(state: PurchaseDetailsSeasonPassesState): PurchaseDetailsSeasonPassesState =
        when (kind) {
            0 -> {
                // The click's isOpen value becomes isBottomSheetOpen, and every other field is
                // kept.
                state.copy(
                    isBottomSheetOpen = (action as PurchaseDetailSeasonPassesAction.OnCompareDropDownClicked).isOpen
                )
            }

            else -> {
                val disclaimerAction = action as PurchaseDetailSeasonPassesAction.OnShowDisclaimerBottomSheet
                // showBottomSheet sets isDropDownOpen and the modal text replaces
                // viewDetailsBottomSheetText, while other fields are kept.
                state.copy(
                    isDropDownOpen = disclaimerAction.showBottomSheet,
                    viewDetailsBottomSheetText = disclaimerAction.disclaimerModal
                )
            }
        }
}
