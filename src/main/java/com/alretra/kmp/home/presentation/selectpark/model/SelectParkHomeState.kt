/*
 * Immutable screen state for selecting a park, covering the loading flag, snack error, search text
 * and its expansion, the park list, the chosen park id and the filter sheet state.
 */
package com.alretra.kmp.home.presentation.selectpark.model

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class SelectParkHomeState(
    val isLoading: Boolean,
    val error: SnackState,
    val searchQuery: String,
    val isSearchExpanded: Boolean,
    val parkList: List<ParkUiModel>,
    val currentParkId: String?,
    val filterSheetState: ParkFilerSheetState,
) : ViewState {
    companion object {
        /**
         * Starting state with nothing loading, no error, an empty query and list, and no park
         * chosen (null id).
         */
        fun initial(): SelectParkHomeState {
            return SelectParkHomeState(
                isLoading = false,
                error = SnackState.None,
                searchQuery = "",
                isSearchExpanded = false,
                parkList = emptyList(),
                currentParkId = null,
                filterSheetState = ParkFilerSheetState(false, "", emptyList()),
            )
        }
    }
}
