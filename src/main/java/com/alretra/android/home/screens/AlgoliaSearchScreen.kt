/*
 * Runs a search screen on top of AlgoliaSearchViewModel. Each edit in the search bar goes to the
 * view model as an AlgoliaSearch action, and the view model's state comes back through the
 * collected uiState. categorizeItems splits the returned list into two labelled sections. A
 * SearchState, built from the loading flag, the section contents and the query length, picks what
 * the scrollable area shows: shimmer, nothing, results or the no-data view. Item clicks are sent
 * to the product, event or explore callbacks according to poiType and fimsId.
 */
package com.alretra.android.home.screens

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.R
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerListImageCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.component.CustomSearchBar
import com.alretra.android.home.component.SearchItem
import com.alretra.android.home.component.SearchResults
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaAction
import com.alretra.kmp.algolia.presentation.algolia.model.AlgoliaSearchUIState

@Composable
internal fun AlgoliaSearchScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    viewModel: AlgoliaSearchViewModel,
    onExploreParkClick: (String) -> String,
    onProductClick: (url: String, name: String, id: String) -> Unit,
    onEventClick: () -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // The by delegate reads the current state value, so each new state the view model emits
    // recomposes this function.
    val uiState by viewModel.state.rememberStateWithLifecycle()
    // One scroll-behavior instance is shared by Screen and the top bar, so both work from the same
    // scroll state.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val scrollState = rememberScrollState()
    // This runs on every recomposition, but the map inside it is remembered and keyed on
    // searchList.
    val categorizedItemsMap = categorizeItems(uiState)
    Screen(
        modifier = modifier.fillMaxSize(),
        snackState = uiState.snackState,
        scrollBehavior = topAppBarScrollBehavior,
        containerColor = AlreTraTheme.colorScheme.secondary, topBar = {
            AlgoliaSearchTopBar(
                onBack = onBack,
                behavior = topAppBarScrollBehavior
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clearing sends an empty query as a normal search action. An empty query is under the
            // three-character minimum, so the area stays blank unless loading is true.
            CustomSearchBar(query = uiState.searchQuery, onQueryChange =  {
                viewModel.onAction(AlgoliaAction.AlgoliaSearch(it))
            }, placeholderRes = R.string.label_search, onClear = {
                viewModel.onAction(AlgoliaAction.AlgoliaSearch(""))
            })
            VerticalSpacer(height =  Dimens.Size16dp)
            // weight(1f) gives this box whatever height is left below the search bar, and the
            // results scroll inside that space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                contentAlignment = Alignment.TopStart
            ) {
                // The map is always created with both section keys, so the any check is what
                // decides hasResults: for example, 0 attractions and 2 offers gives true. A query
                // of "ab" is invalid and "abc" is valid.
                val searchState = SearchState(
                    isLoading = uiState.isLoading,
                    hasResults = categorizedItemsMap.isNotEmpty() && categorizedItemsMap.values.any { it.isNotEmpty() },
                    isQueryValid = uiState.searchQuery.length >= 3
                )

                // SearchState is a data class, so Crossfade compares it by value. It only animates
                // when one of the three flags changes, not when a new result list arrives while
                // the flags stay the same.
                Crossfade(
                    targetState = searchState,
                    animationSpec = SFMotion.Tween.standardTween(),
                    label = "search-crossfade"
                ) { state ->
                    searchStateContent(
                        categorizedItemsMap,
                        onProductClick,
                        onEventClick,
                        onExploreParkClick,
                        onLaunchUrl,
                        state
                    )
                }
            }
        }
    }
}

@Composable
private fun searchStateContent(
    categorizedItemsMap: Map<String, List<SearchItem>>,
    onProductClick: (url: String, name: String, id: String) -> Unit,
    onEventClick: () -> Unit,
    onExploreParkClick: (String) -> String,
    onLaunchUrl: (String) -> Unit,
    state: SearchState
) {
    // The order of the branches matters. Loading wins over everything, and a short query hides
    // results even when hasResults is true. The no-data view appears only for a valid, finished
    // query whose sections are all empty.
    when {
        state.isLoading -> {
            ShimmerListImageCard()
        }

        !state.isQueryValid -> {
            // Do nothing
        }

        state.hasResults -> {
            SearchResults(
                categoryItems = categorizedItemsMap,
                onItemClick = remember(onEventClick, onExploreParkClick, onProductClick) {
                    { item: SearchItem ->
                        val redirectUrl = item.fimsId
                        // An offer opens its product page, as the product links do: the fast
                        // lanes (product category 0) or the season passes. A ride or show opens on
                        // Explore by its fimsId; an event without one opens the events list.
                        if (item.poiType.equals("product", ignoreCase = true)) {
                            // Fast-lane offers always use the fixed url and title, whatever the
                            // item's name. Other products pass the item's own name.
                            if (item.productCategory == 0) onProductClick("sufl", "Single Use Fast Lane", item.category.orEmpty())
                            else onProductClick("Season Passes", item.name.orEmpty(), item.category.orEmpty())
                        } else if (redirectUrl.isNullOrEmpty()) {
                            onEventClick()
                        } else {
                            // onExploreParkClick returns a String, which is ignored here.
                            onExploreParkClick(redirectUrl)
                        }
                    }
                },
                onCategoryClick = remember(onExploreParkClick) {
                    { park: String -> onExploreParkClick(park) }
                },
                onLaunchUrl = onLaunchUrl
            )
        }

        else -> {
            // Centres the no-data view in the search area.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                DisplayNoDataView(modifier = Modifier.wrapContentSize())
            }
        }
    }
}

@Composable
private fun topBarBackButton(
   onBack: () -> Unit
) {
    // Adapts the back callback to RoundedBackButton's onBackPressed parameter.
    RoundedBackButton(onBackPressed = onBack)
}

@Composable
private fun AlgoliaSearchTopBar(
    onBack: () -> Unit,
    behavior: TopAppBarScrollBehavior?
) {
    // The title is empty, so the toolbar shows only the back button.
    AppToolbar(
        title = {},
        scrollBehavior = behavior,
        navigationIcon = { topBarBackButton(onBack = onBack) }
    )
}

@Composable
private fun categorizeItems(
    uiState: AlgoliaSearchUIState,
): Map<String, List<SearchItem>> {
    // The labels are read outside remember because stringResource is composable and cannot be
    // called inside the remember calculation.
    val attractionLabel = stringResource(R.string.attractions_title)
    val offersLabel = stringResource(R.string.offers_title)
    // Rebuilt only when searchList changes. Rides, shows and events come from the media index and
    // go under attractions; tickets and passes (poiType "product") go under offers.
    val categorizedItemsMap = remember(uiState.searchList) {
        // Both keys are put in first, so this[targetKey] is never null below. mutableMapOf keeps
        // insertion order, so attractions come before offers.
        mutableMapOf(
            attractionLabel to mutableListOf<SearchItem>(),
            offersLabel to mutableListOf<SearchItem>()
        ).apply {
            uiState.searchList.forEach { item ->
                val targetKey = if (item.poiType.equals("product", ignoreCase = true)) offersLabel else attractionLabel
                // Each copied item gets the section label as its category, so onItemClick
                // passes that label as the id to onProductClick.
                this[targetKey]?.add(
                    SearchItem(
                        name = item.name,
                        image = item.image,
                        description = item.description,
                        category = targetKey,
                        poiType = item.poiType,
                        fimsId = item.fimsId,
                        productCategory = item.productCategory
                    )
                )
            }
        }
    }
    return categorizedItemsMap
}

/**
 * What the search area shows: loading, a too-short query, results or the no-data view.
 */
private data class SearchState(
    val isLoading: Boolean,
    val hasResults: Boolean,
    val isQueryValid: Boolean
)
