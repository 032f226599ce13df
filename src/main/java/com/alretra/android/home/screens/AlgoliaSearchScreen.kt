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
    val uiState by rememberStateWithLifecycle(viewModel.uiState)
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val scrollState = rememberScrollState()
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
            CustomSearchBar(query = uiState.query, onValueChange =  {
                viewModel.onQuery(it)
            }, hintRes = R.string.label_search, autoFocus = true, onClear = {
                viewModel.clear()
            })
            VerticalSpacer(height =  Dimens.Size16dp)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState),
                contentAlignment = Alignment.TopStart
            ) {
                val searchState = SearchState(
                    isLoading = uiState.isLoading,
                    hasResults = categorizedItemsMap.isNotEmpty() && categorizedItemsMap.values.any { it.isNotEmpty() },
                    isQueryValid = uiState.query.length >= 3
                )

                // A change to any SearchState field swaps the content with a fade rather than an
                // instant cut.
                Crossfade(
                    targetState = searchState,
                    animationSpec = SFMotion.Tween.standard(),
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
    // Branch order matters: loading wins over an invalid query, and the no-data view appears only
    // for a valid, finished query with no items.
    when {
        state.isLoading -> {
            ShimmerListImageCard()
        }

        !state.isQueryValid -> {
            // Do nothing
        }

        state.hasResults -> {
            SearchResults(
                categorizedItemsMap = categorizedItemsMap,
                onItemClick = remember(onEventClick, onExploreParkClick, onProductClick) {
                    { item: SearchItem ->
                        val redirectUrl = item.redirectUrl
                        // A null or empty redirectUrl goes to onEventClick. Otherwise redirectUrl
                        // is first passed through onExploreParkClick, and its result is the url
                        // handed to onProductClick, with a missing title sent as "".
                        if (redirectUrl.isNullOrEmpty()) {
                            onEventClick()
                        } else {
                            onProductClick(onExploreParkClick(redirectUrl), item.title.orEmpty(), item.productType)
                        }
                    }
                },
                onExploreParkClick = remember(onExploreParkClick) {
                    { park: String -> onExploreParkClick(park) }
                },
                onLaunchUrl = onLaunchUrl
            )
        }

        else -> {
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
    RoundedBackButton(onBackPressed = onBack)
}

@Composable
private fun AlgoliaSearchTopBar(
    onBack: () -> Unit,
    behavior: TopAppBarScrollBehavior?
) {
    // The title is left empty; the bar carries only the back button.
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
    val attractionLabel = stringResource(R.string.label_attractions)
    val restaurantLabel = stringResource(R.string.label_restaurants)
    val shopLabel = stringResource(R.string.label_shop)
    val faqsLabel = stringResource(R.string.label_POI)
    val apiAttractionKey = stringResource(R.string.api_attractions)
    val apiRestaurantKey = stringResource(R.string.api_restaurants)
    val apiShopKey = stringResource(R.string.api_shopping)
    val apiKey = stringResource(R.string.api_all)
    // Rebuilt only when searchItems changes. The four sections are created up front in this order,
    // and the map keeps insertion order, so sections always come out as attractions, restaurants,
    // shops, then the label_POI group, even when some are empty.
    val categorizedItemsMap = remember(uiState.searchItems) {
        mutableMapOf(
            attractionLabel to mutableListOf<SearchItem>(),
            restaurantLabel to mutableListOf<SearchItem>(),
            shopLabel to mutableListOf<SearchItem>(),
            faqsLabel to mutableListOf<SearchItem>()
        ).apply {
            uiState.searchItems.forEach { item ->
                val normalized = item.category?.lowercase()
                // Category matching ignores case on both sides. An item whose category is null or
                // matches none of the four API keys is dropped and never shown.
                val targetKey = when {
                    normalized == apiAttractionKey.lowercase() -> attractionLabel
                    normalized == apiRestaurantKey.lowercase() -> restaurantLabel
                    normalized == apiShopKey.lowercase() -> shopLabel
                    normalized == apiKey.lowercase() -> faqsLabel
                    else -> null
                }
                // Each copied item gets the section label as its productType, so onItemClick
                // passes that label as the id to onProductClick.
                targetKey?.let {
                    this[it]?.add(
                        SearchItem(
                            title = item.title,
                            imageUrl = item.imageUrl,
                            redirectUrl = item.redirectUrl,
                            productType = it,
                            category = item.category,
                            lat = item.lat,
                            long = item.long
                        )
                    )
                }
            }
        }
    }
    return categorizedItemsMap
}
