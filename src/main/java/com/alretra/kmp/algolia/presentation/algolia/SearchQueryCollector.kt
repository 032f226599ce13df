/*
 * Runs one search for each query the view model's filtered flow emits, writing results, errors and
 * loading flags into that view model's state. It reads the view model's fields directly, so it
 * must be built with the instance whose flow it collects. latestQuery lets only the newest
 * search's response reach the state.
 */
package com.alretra.kmp.algolia.presentation.algolia

import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val viewModel: AlgoliaSearchViewModel
) : FlowCollector<String> {
    // The query of the latest search launched; an older search's response is dropped.
    @Volatile
    private var latestQuery: String? = null

    override suspend fun emit(value: String) {
        viewModel.searchQuery.value = value
        viewModel.updateState({ it.copy(searchQuery = value) })
        // A query of minQueryLength or more starts a search, as the flow filter and the screen take it.
        if (value.length >= viewModel.minQueryLength) {
            latestQuery = value
            viewModel.launchDefault {
                val parkId = viewModel.parkId
                val apiKey = viewModel.apiKey
                // The view model's loading coroutine sets both values. A query emitted before it
                // finishes, or after the key fetch fails, gets the general error alert and no
                // search.
                if (parkId == null || apiKey == null) {
                    viewModel.updateState({
                        it.copy(snackState = SnackState.Alert(null, StringAssetIdentifiers.ERROR_DEFAULT_GENERAL))
                    })
                    viewModel.dismissSnackState()
                    return@launchDefault
                }
                // Unless a newer search has been launched, every branch below sets isLoading back to
                // false; the newer search then does.
                viewModel.updateState({ it.copy(isLoading = true) })
                // If products is still null, for example while loading is unfinished, the search
                // gets an empty list.
                val products = viewModel.products ?: listOf()
                val response = viewModel.algoliaRepository.search(value, parkId, apiKey, products)
                // This check runs after the suspending call. If "shoe" is launched and then
                // "shoes", the "shoe" response finds latestQuery equal to "shoes" and is dropped
                // without changing the state.
                if (latestQuery != value) return@launchDefault
                when (response) {
                    is ApiResponse.Failure.Error -> {
                        viewModel.updateState({
                            // An error response carries no throwable, so its message is wrapped in
                            // an Exception for formatError.
                            it.copy(isLoading = false, snackState = SnackState.Alert(null, viewModel.errorHandler.formatError(
                                Exception(response.message()))
                            ))
                        })
                        viewModel.dismissSnackState()
                    }
                    is ApiResponse.Failure.Exception -> {
                        viewModel.updateState({
                            it.copy(isLoading = false, snackState = SnackState.Alert(null, viewModel.errorHandler.formatError(
                                response.throwable
                            )))
                        })
                        viewModel.dismissSnackState()
                    }
                    is ApiResponse.Success -> {
                        // Logged only on success, with the query that was searched.
                        viewModel.analyticsHandler.logEvent(
                            AnalyticsEventType.SearchCompleted(value)
                        )
                        viewModel.updateState({
                            it.copy(isLoading = false, searchList = response.data)
                        })
                        // Clears, 2500 ms later, any snack still shown from an earlier failure.
                        viewModel.dismissSnackState()
                    }
                }
            }
        }
    }
}
