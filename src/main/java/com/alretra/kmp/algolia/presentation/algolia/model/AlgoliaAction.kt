/*
 * Sealed view-action hierarchy, marked immutable for Compose, currently with one search action.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

@Immutable
sealed class AlgoliaAction : ViewAction {

    /**
     * Carries the query text to search for.
     */
    data class AlgoliaSearch(
        val query: String = ""
    ) : AlgoliaAction()
}
