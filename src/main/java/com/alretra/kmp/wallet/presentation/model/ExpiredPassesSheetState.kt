/*
 * Visibility flag and heading text for the expired-passes sheet, as view state.
 */
package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class ExpiredPassesSheetState(
    val isVisible: Boolean,
    val heading: String
) : ViewState {
    companion object
}
