/*
 * Backs the search screen. One init coroutine loads the home park id, a search API key and the
 * active products. Another collects typed queries, after debouncing and filtering, with a
 * SearchQueryCollector that runs the searches. The collector reads the three loaded fields each
 * time a search starts, so a search begins only once both the park id and the key are set.
 */
package com.alretra.kmp.algolia.presentation.algolia

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.algolia.domain.AlgoliaRepository
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Immutable
class AlgoliaSearchViewModel(
    val algoliaRepository: AlgoliaRepository,
    private val parkRepository: ParkRepository,
    val errorHandler: ErrorHandler,
    private val stringResolver: StringResolver,
    private val remoteCommerceToolRepository: CommerceToolRepository,
    val analyticsHandler: AnalyticsHandler,
) : SalientViewModel<AlgoliaSearchUIState, AlgoliaAction, ViewEvent>() {
    var parkId: String? = null
    /**
     * Set only when getApikey returns ApiResponse.Success; after a failure it stays null and every
     * later search shows the general error alert.
     */
    var apiKey: String? = null
    var products: List<Product>? = null
    /**
     * Queries shorter than this, such as "ab", never reach the collector, so the last result list
     * stays on screen.
     */
    val minQueryLength = 3
    val searchQuery = MutableStateFlow("")

    init {
        launchDefault {
            parkRepository.getHomeParkNonFlow()?.let {
                parkId = it.parkId
            }
            val response = algoliaRepository.getApikey()
            if (response is ApiResponse.Success) {
                apiKey = response.data.key
            }
            products = remoteCommerceToolRepository.getActiveSUFLProducts(false)
        }
        launchDefault {
            // Emits a query only after 500 ms with no new value and drops a repeat of the last
            // emitted one. Typing "s", "sh" and "sho" quickly therefore emits only "sho".
            searchQuery
                .debounce(500)
                .distinctUntilChanged()
                .filter { it.length >= minQueryLength }
                .collect(SearchQueryCollector(this@AlgoliaSearchViewModel))
        }
    }

    override fun createInitialState(): AlgoliaSearchUIState {
        return AlgoliaSearchUIState(false, SnackState.None, "", emptyList(), emptyList())
    }

    fun onAction(action: AlgoliaAction.AlgoliaSearch) {
        // The flow value drives the debounced search, while the state copy shows the typed text at
        // once, before the 500 ms pass.
        searchQuery.value = action.query
        updateState({ it.copy(searchQuery = action.query) })
    }

    // Hides the snack bar again after a short delay
    fun dismissSnackState() {
        launchDefault {
            delay(2500)
            updateState {
                it.copy(snackState = SnackState.None)
            }
        }
    }
}
