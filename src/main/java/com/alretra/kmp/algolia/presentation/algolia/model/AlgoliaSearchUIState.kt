/*
 * Immutable view state that pairs the current query and loading status with two separate result
 * lists.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class AlgoliaSearchUIState(
    val isLoading: Boolean,
    val snackState: SnackState,
    val searchQuery: String,
    val searchList: List<SearchItem>,
    val searchListInExplore: List<Result>,
) : ViewState {
    /**
     * Empty companion lets other code declare extension members on the type itself.
     */
    companion object;
}
