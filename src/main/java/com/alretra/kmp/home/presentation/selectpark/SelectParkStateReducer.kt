/*
 * Turns one SelectParkHomeAction into a state transition: it is built with the action, then
 * invoked with the current state, and it returns a copied state. Only search collapse and filter
 * toggling change anything; every other action returns the input unchanged.
 */
package com.alretra.kmp.home.presentation.selectpark

import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState

internal class SelectParkStateReducer(
    private val action: SelectParkHomeAction,
) : (SelectParkHomeState) -> SelectParkHomeState {

    override fun invoke(state: SelectParkHomeState): SelectParkHomeState {
        return when (action) {
            is SelectParkHomeAction.OnSearchExpanded -> {
                state.copy(isSearchExpanded = false)
            }

            is SelectParkHomeAction.OnFilterChange -> {
                state.copy(
                    filterSheetState = state.filterSheetState.copy(
                        parkTypeList = state.filterSheetState.parkTypeList.map { filter ->
                            if (filter.id == action.selectedFilterId) {
                                // Flips only filters whose id matches, so an unknown id leaves the
                                // list as it is, and duplicate ids all flip together.
                                filter.copy(isSelected = !filter.isSelected)
                            } else {
                                filter
                            }
                        }
                    )
                )
            }

            else -> state

        }
    }
}
