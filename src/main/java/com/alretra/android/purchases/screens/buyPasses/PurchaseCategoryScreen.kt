/*
 * Renders the pass-purchase category screen: a toolbar showing the park name, a scrolling tab row
 * of categories, and a list of product group cards. PurchaseCategoryScreen reads state from the
 * view model and collects its one-shot navigation events. It passes the state and callbacks to
 * PurchaseCategoryContent. Tab changes go back to the view model as actions, while card taps, one
 * special tab and a redirect flag in state call the navigation lambda directly. The redirect flag
 * is cleared in the view model before navigating, so it acts only once.
 */
package com.alretra.android.purchases.screens.buyPasses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.ShimmerToContent
import com.alretra.android.core.ui.components.TabRowScroller
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.createCutter
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.purchases.R
import com.alretra.android.purchases.components.ProductCard
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryAction
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryEvent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PurchaseCategoryScreen(
    viewModel: PurchaseCategoryViewModel,
    onBack: () -> Unit,
    navigateToProductDetails: (categoryName: String, title: String, products: List<ProductUiModel>, disclaimer: String, mobileComparisonGrid: MobileComparisonGridUiModel?) -> Unit,
    navigateWithSeasonPasses: (
        source: String,
        title: String,
        list: List<ProductUiModel>,
        membershipList: List<ProductUiModel>,
        comparisonGrid: MobileComparisonGridUiModel?
    ) -> Unit,
    navigateWithOtherPasses: (
        source: String,
        title: String,
        productList: List<ProductUiModel>,
        disclaimer: String
    ) -> Unit
) {
    // One scroll behavior instance is given to both the toolbar and Screen, so the toolbar
    // collapses as the content scrolls up and returns as soon as the user scrolls back down.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Read through property delegation, so each new state value recomposes the screen and every
    // field below reflects the latest emission.
    val state by viewModel.state.rememberStateWithLifecycle()
    // Created at screen level and passed into the content, so the list's scroll position is
    // remembered across recompositions of PurchaseCategoryContent.
    val listState = rememberLazyListState()

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; events carry one-shot navigation, unlike state, which is replayed.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                is PurchaseCategoryEvent.RedirectToSeasonPassesDetailsScreen -> {
                    // The event's type is passed as the source argument and its header as the
                    // title.
                    navigateWithSeasonPasses(
                        it.type,
                        it.header,
                        it.seasonPassesList,
                        it.membershipList,
                        it.mobileComparisonGrid
                    )
                }

                is PurchaseCategoryEvent.RedirectToOtherPassesDetailsScreen -> {
                    // Same mapping as above, but with a single product list and a disclaimer
                    // instead of a membership list and comparison grid.
                    navigateWithOtherPasses(
                        it.type,
                        it.header,
                        it.productList,
                        it.disclaimer
                    )
                }
            }
        }
    }

    // inProgress drives the shimmer below.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                navigationIcon = {
                    RoundedBackButton(onBackPressed = onBack)
                },
                title = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shown above the fixed title, so the toolbar reads as the park name
                        // followed by the purchase heading.
                        Text(
                            text = state.parkName,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            style = AlreTraTheme.typography.labelMedium
                        )
                        Text(
                            text = stringResource(R.string.purchase_passes),
                            style = AlreTraTheme.typography.headlineLarge.copy(
                                color = AlreTraTheme.colorScheme.onBackground
                            )
                        )
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        scrollBehavior = scrollBehavior
    ) {
        ShimmerToContent(
            isLoading = state.inProgress,
            shimmer = {}
        ) {
            // With no categories, neither the tab row nor the list is shown. The redirect effect
            // below is also never started, because it sits only in the non-empty branch.
            if (state.categories.isEmpty()) {
                DisplayNoDataView(modifier = Modifier.fillMaxSize().padding(start = Dimens.Size65dp, end = Dimens.Size65dp))
            } else {
                PurchaseCategoryContent(
                    state,
                    listState,
                    onTabSelected = { viewModel.handleAction(PurchaseCategoryAction.OnTabCategorySelected(it)) },
                    navigateToProductDetails = navigateToProductDetails
                )
                // Keyed on the flag, so the effect restarts whenever it changes. The flag is
                // cleared before navigating, so returning to this screen or recomposing does not
                // navigate a second time.
                LaunchedEffect(state.redirectToSufl) {
                if (state.redirectToSufl) {
                    viewModel.updateState { copy(redirectToSufl = false) }
                    // Navigates with an empty category name, empty product list, empty disclaimer
                    // and no comparison grid; only the title is filled in.
                    navigateToProductDetails(
                        "",
                        "Single Use Fast Lane",
                        listOf(),
                        "",
                        null
                    )
                }
                }
            }
        }
    }
}

/**
 * Takes everything it needs as parameters and holds no state of its own except the remembered
 * cutter.
 */
@Composable
fun PurchaseCategoryContent(
    state: PurchaseCategoryState,
    listState: LazyListState,
    onTabSelected: (selectedTab: String) -> Unit,
    navigateToProductDetails: (categoryName: String, title: String, products: List<ProductUiModel>, disclaimer: String, mobileComparisonGrid: MobileComparisonGridUiModel?) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same cutter instance wraps every tab change across recompositions,
        // rather than a new one being made each time.
        val cutter = remember { MultipleEventsCutter.createCutter() }
        // Tabs are matched by comparing their names to this localized string, so the match depends
        // on the category name equalling the resource text for the current locale.
        val title = stringResource(R.string.purchase_category_tab)
        VerticalSpacer(Dimens.Size16dp)
        TabRowScroller(
            tabs = state.categories,
            selected = state.selectedCategory,
            onTabChange = { tabName ->
                cutter.cut {
                    // This tab opens its product details directly instead of switching the list
                    if (tabName == title) {
                        // For example, if the categories contain this tab name, tapping it opens
                        // the details screen with an empty product list, and the selected tab
                        // stays as it was.
                        navigateToProductDetails("", title, emptyList(), "", null)
                    } else if (tabName != state.selectedCategory) {
                        // Tapping the tab that is already selected does nothing; only a different
                        // tab sends OnTabCategorySelected to the view model.
                        onTabSelected(tabName)
                    }
                }
            }
        )
        // Uses the list state owned by PurchaseCategoryScreen, so the scroll offset persists while
        // the groups change.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(Dimens.Size20dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            state = listState
        ) {
            // Items are given no key, so list position is tracked by index. Each card passes its
            // group label as both the category name and the title.
            items(state.groups) { groups ->
                ProductCard(
                    product = groups,
                    onClick = {
                        navigateToProductDetails(
                            groups.groupLabel,
                            groups.groupLabel,
                            groups.products,
                            groups.disclaimer,
                            groups.mobileComparisonGrid
                        )
                    }
                )
            }
        }
    }
}
