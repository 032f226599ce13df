/*
 * Immutable ViewState snapshot of the season passes detail screen. It holds the loading flag,
 * snackbar, header and park text, pass list, tabs, compare selections, and the drop-down and
 * bottom-sheet flags. As a data class, an updated state is made with copy(), and empty() supplies
 * the starting value.
 */
package com.alretra.kmp.purchase.presentation.details.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.listing.model.ComparePassesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Immutable
data class PurchaseDetailsSeasonPassesState(
    val inProgress: Boolean,
    val snackState: SnackState,
    val productCategory: String,
    val header: String,
    val passesList: List<ProductUiModel>?,
    val parkName: String,
    val tabs: TabState<String>?,
    val comparePassesList: List<ComparePassesUiModel>,
    val selectedTab: String,
    val firstSelectedPass: String,
    val secondSelectedPass: String,
    val isDropDownOpen: Boolean,
    val isBottomSheetOpen: Boolean,
    val showTabs: Boolean,
    val viewDetailsBottomSheetText: String,
    val dropDownList: List<String>?,
) : ViewState {
    companion object {

        /**
         * Starting state with empty strings, false flags and empty lists, while tabs and
         * dropDownList start as null, so readers must handle null there.
         */
        fun empty() = PurchaseDetailsSeasonPassesState(
            inProgress = false,
            snackState = SnackState.None,
            productCategory = "",
            header = "",
            passesList = listOf(),
            parkName = "",
            tabs = null,
            comparePassesList = listOf(),
            selectedTab = "",
            firstSelectedPass = "",
            secondSelectedPass = "",
            isDropDownOpen = false,
            isBottomSheetOpen = false,
            showTabs = false,
            viewDetailsBottomSheetText = "",
            dropDownList = null,
        )
    }
}
