/*
 * Renders a season-pass purchase screen from the view model's state. It shows a pinned toolbar
 * with the header, a shimmer placeholder while loading, and then optional category tabs above a
 * lazy list. The list holds pass cards followed by one benefits-comparison item, and a modal sheet
 * of HTML text appears when the state asks for it. Data flows one way: state is read from the view
 * model and passed down as plain values. Tab taps go back to the view model as an action, and
 * every other user event goes to the caller's callbacks.
 */
package com.alretra.android.purchases.screens.buyPasses

import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.android.core.ui.shimmer.ShimmerMediumCard
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.ShimmerToContent
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.purchases.components.AllBenefitComponentNew
import com.alretra.android.purchases.components.SeasonPassesCardComponent
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
import com.alretra.kmp.purchase.presentation.listing.model.ComparePassesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import kotlinx.coroutines.launch

/**
 * This is the only composable here that touches the view model. It forwards onBack, onCloseClick
 * and onLaunchUrl itself and passes the buy, compare and disclaimer callbacks unchanged to
 * PurchaseDetailsSeasonPassContent. A tab tap is the only event it turns into viewModel.onAction.
 */
@Composable
fun PurchaseDetailsSeasonPassesScreen(
    viewModel: PurchaseDetailsSeasonPassesViewModel,
    onBack: () -> Unit,
    onBuyNowClick: (String) -> Unit,
    onComparePassClick: (Int, String) -> Unit,
    onShowDisclaimerBottomSheet: (String) -> Unit,
    onCloseClick: () -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // One instance goes to both AppToolbar and Screen so they share the same scroll state. With
    // the pinned behavior the bar stays in place instead of collapsing as the content scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Everything below reads state.value, so each new state from the view model recomposes the
    // scopes that read it.
    val state = viewModel.state.rememberStateWithLifecycle()
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.value.snackState,
        topBar = {
            AppToolbar(
                title = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header is limited to one line with an ellipsis, so a long title is
                        // cut off instead of wrapping and growing the toolbar.
                        Text(
                            text = state.value.header,
                            modifier = Modifier.padding(
                                horizontal = Dimens.Size10dp
                            ),
                            style = AlreTraTheme.typography.headlineLarge.copy(
                                color = AlreTraTheme.colorScheme.onBackground
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                },
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    RoundedBackButton(
                        onBackPressed = { onBack() }
                    )
                }
            )
        },
        scrollBehavior = scrollBehavior
    ) {
        // While inProgress is true, the shimmer replaces the whole content, tabs included. The
        // content lambda sees the state from the current recomposition.
        ShimmerToContent(
            isLoading = state.value.inProgress,
            shimmer = { ShimmerMediumCard(2) },
            content = {
                PurchaseDetailsSeasonPassContent(
                    state = state.value,
                    onTabSelected = { tab -> viewModel.onAction(PurchaseDetailSeasonPassesAction.OnTabCategorySelected(tab)) },
                    onBuyNowClick = onBuyNowClick,
                    onComparePassClick = onComparePassClick,
                    onShowDisclaimerBottomSheet = onShowDisclaimerBottomSheet
                )
            }
        )

        // The sheet ignores back presses. Its visibility comes from isBottomSheetOpen alone, so
        // onCloseClick has to lead to that flag being cleared or the sheet stays up.
        if (state.value.isBottomSheetOpen) {
            // The content column caps its height at 75% of the available height and scrolls on its
            // own. This keeps long HTML inside the sheet instead of stretching it to full height.
            BottomSheetScreen(
                containerColor = AlreTraTheme.colorScheme.background,
                shape = RoundedCornerShape(
                    topStart = Dimens.BottomSheetCornerRadius,
                    topEnd = Dimens.BottomSheetCornerRadius
                ),
                showHeader = true,
                properties = ModalBottomSheetProperties(
                    shouldDismissOnBackPress = false
                ),
                onDismissRequest = { onCloseClick() },
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.75f)
                            .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size8dp)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Links inside the HTML are not opened here but passed as strings to
                        // onLaunchUrl, which leaves the navigation to the caller.
                        HtmlTextWithCTA(
                            html = state.value.viewDetailsBottomSheetText,
                            style = AlreTraTheme.typography.labelMedium.copy(color = AlreTraTheme.colorScheme.onBackground),
                            onLaunchUrl = onLaunchUrl
                        )
                    }
                }
            )
        }
    }
}

/**
 * Stateless and driven only by the state value, so the preview can render it without a view model.
 * It chooses between the tab row, the no-data view and the pass list.
 */
@Composable
fun PurchaseDetailsSeasonPassContent(
    state: PurchaseDetailsSeasonPassesState,
    onTabSelected: (String) -> Unit,
    onBuyNowClick: (String) -> Unit,
    onComparePassClick: (Int, String) -> Unit,
    onShowDisclaimerBottomSheet: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        val selectedTab = state.selectedTab
        val products = state.passesList
        // The 0 fallback covers only a null tab state. If selectedTab is missing from the tabs,
        // indexOf gives -1, and the indicator below indexes tabPositions with this value, so
        // selectedTab is expected to be one of the listed tabs.
        val selectedIndex = state.tabs?.tabList?.indexOf(selectedTab) ?: 0
        // When showTabs is false, selectedIndex is still computed but nothing reads it.
        if (state.showTabs) {
            // The indicator is a 6dp bar with rounded top corners, placed with tabIndicatorOffset.
            // For example, tabs A, B and C with selectedTab B give index 1, and the bar sits under
            // the second tab.
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    Box(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .height(6.dp)
                            .background(
                                color = MaterialTheme.colorScheme.tertiary,
                                shape = RoundedCornerShape(
                                    topStart = Dimens.TabIndicatorCornerRadius,
                                    topEnd = Dimens.TabIndicatorCornerRadius
                                )
                            )
                    )
                },
                tabs = {
                    state.tabs?.tabList?.forEachIndexed { index, tab ->
                        Tab(
                            selected = selectedIndex == index,
                            onClick = { onTabSelected(tab) },
                            modifier = Modifier.wrapContentWidth(),
                            text = {
                                Text(
                                    text = tab,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AlreTraTheme.typography.bodySmall
                                )
                            },
                            selectedContentColor = if (state.selectedTab == tab) {
                                // Colour is picked by comparing names, while selected uses the
                                // index from indexOf. The two agree only as long as tab names are
                                // unique: with two tabs both named X, both would be tinted but
                                // only the first would be marked selected.
                                MaterialTheme.colorScheme.tertiary
                            } else {
                                // unselectedContentColor is not passed, and in Material3 it
                                // defaults to selectedContentColor. So unselected tabs draw in the
                                // surrounding content colour.
                                LocalContentColor.current
                            }
                        )
                    }
                }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.ContentHorizontalPadding)
        ) {
            // A null list and an empty list are handled differently. An empty list shows the
            // no-data view and hides the comparison section. A null list goes to
            // SeasonPassesContentNew as an empty list, so only the comparison item is shown.
            if (products != null && products.isEmpty()) {
                DisplayNoDataView(
                    Modifier
                        .fillMaxSize()
                        .padding(start = Dimens.NoDataHorizontalPadding, end = Dimens.NoDataHorizontalPadding)
                )
            } else {
                // A null dropDownList is passed as an empty list, and comparePassesList and both
                // selected pass names are passed as they are.
                SeasonPassesContentNew(
                    list = products ?: emptyList(),
                    comparePassesList = state.comparePassesList,
                    onBuyNowClick = onBuyNowClick,
                    onComparePassClick = onComparePassClick,
                    firstSelectedPass = state.firstSelectedPass,
                    secondSelectedPass = state.secondSelectedPass,
                    onShowDisclaimerBottomSheet = onShowDisclaimerBottomSheet,
                    dropdownList = state.dropDownList ?: emptyList()
                )
            }
        }
    }
}

/**
 * Builds one LazyColumn where products take indices 0 to list.lastIndex and the comparison item
 * sits at index list.size. The scroll target in the card callback depends on this layout. Each
 * card is preceded by a 10dp spacer inside the same item.
 */
@Composable
fun SeasonPassesContentNew(
    list: List<ProductUiModel>,
    comparePassesList: List<ComparePassesUiModel>,
    onBuyNowClick: (String) -> Unit,
    onComparePassClick: (Int, String) -> Unit,
    firstSelectedPass: String,
    secondSelectedPass: String,
    onShowDisclaimerBottomSheet: (String) -> Unit,
    dropdownList: List<String>
) {
    // The list state is remembered here so that card clicks can scroll the same list that is
    // displayed.
    val listState = rememberLazyListState()
    // animateScrollToItem is a suspend function, so the click handler needs a scope tied to this
    // composition. Any running scroll is cancelled when the composable leaves.
    val coroutineScope = rememberCoroutineScope()
    LazyColumn(state = listState) {
        items(list) { item ->
            VerticalSpacer(Dimens.Size10dp)
            // With three products, lastIndex is 2 and the target index is 3, which is the
            // comparison item. With no products, lastIndex is -1 and the target is 0, which is
            // again the comparison item, since it is then the only entry.
            SeasonPassesCardComponent(
                item,
                onBuyNowClick,
                onViewAllBenefitsClick = {
                    coroutineScope.launch {
                        // The benefits comparison follows the last product
                        listState.animateScrollToItem(list.lastIndex + 1)
                    }
                },
                onShowDisclaimerBottomSheet = onShowDisclaimerBottomSheet
            )
        }
        // The comparison item is always added, even when the product list is empty. It gets the
        // buy, disclaimer and compare callbacks along with the two selected pass names and the
        // dropdown options.
        item {
            AllBenefitComponentNew(
                comparePassesList,
                onBuyNowClick,
                onShowDisclaimerBottomSheet,
                onComparePassClick,
                firstSelectedPass,
                secondSelectedPass,
                dropdownList
            )
        }
    }
}

/**
 * Previews only the stateless content with PurchaseDetailsSeasonPassesState.empty(), so the
 * toolbar, shimmer and bottom sheet from the screen are not shown.
 */
@Preview(showSystemUi = true)
@Composable
fun PurchaseDetailsSeasonPassContentPreview() {
    // The content reads AlreTraTheme colours and typography, so the preview is wrapped in the
    // theme.
    AlreTraTheme {
        PurchaseDetailsSeasonPassContent(
            state = PurchaseDetailsSeasonPassesState.empty(),
            onTabSelected = {},
            onBuyNowClick = {},
            onComparePassClick = { _, _ -> },
            onShowDisclaimerBottomSheet = {}
        )
    }
}
