/*
 * Marks the state as loading, stores the chosen category and leaves search mode in one updateState
 * copy.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.presentation.model.ExploreAction

internal fun handleCategorySelection(
    viewModel: ExploreViewModel,
    action: ExploreAction.OnCategorySelection
) {
    viewModel.updateState {
        it.copy(
            isLoading = true,
            categorySelected = action.category,
            searchMode = false
        )
    }
}
