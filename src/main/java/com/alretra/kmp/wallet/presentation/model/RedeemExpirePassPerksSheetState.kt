/*
 * View state for the redeem/expire pass perks sheet: a visibility flag plus heading text.
 */
package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class RedeemExpirePassPerksSheetState(
    val isVisible: Boolean,
    val heading: String = ""
) : ViewState {

    companion object {
        /**
         * Starts hidden, with the heading left at its empty-string default.
         */
        fun createDefault(): RedeemExpirePassPerksSheetState {
            return RedeemExpirePassPerksSheetState(
                isVisible = false
            )
        }
    }
}
