/*
 * Adapts a view model to a one-argument function whose behaviour is fixed by kind: kind 0 turns a
 * query string into a search action, and every other kind maps a UI state to a copy showing an
 * error.
 */
package com.alretra.android.home.screens

import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState

class AlgoliaSearchHandler(
    private val model: AlgoliaSearchViewModel,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val newQuery = input as String
                val search = AlgoliaAction.AlgoliaSearch(newQuery)
                model.handleAction(search)
                // Returns Unit so both branches fit the Any? return type; kind 0 callers get no
                // value back.
                Unit
            }
            else -> {
                // Stop loading and show the general error message
                val state = input as AlgoliaSearchUIState
                val message = model.stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL)
                state.copy(isLoading = false, error = SnackState.Alert(null, message))
            }
        }
    }
}
