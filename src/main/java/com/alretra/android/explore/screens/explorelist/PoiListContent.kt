/*
 * Builds the explore list screen: a header with search, category selection and removable chips for
 * checked filters, then a sort button, then a lazy list of POI cards whose card type depends on
 * each POI's category. If nothing is loading and the list is empty, a no-data view replaces the
 * list. The scroll position is seeded from ExploreState once, and every later change of first
 * visible index or offset is sent to onSaveScroll so the caller can store it. Removing a chip
 * calls onCheckBoxClick with false and then onApplyFilter, in that order. getCategoryColor and
 * getFilterBackgroundColor turn a chip's integer category into its text and background colors.
 */
package com.alretra.android.explore.screens.explorelist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.safeImePadding
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.shimmer.ShimmerListTextCard
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.DefaultCategoryColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DiningCategoryColor
import com.alretra.android.core.ui.theme.DiningFilterBackground
import com.alretra.android.core.ui.theme.GameCategoryColor
import com.alretra.android.core.ui.theme.GuestServiceCategoryColor
import com.alretra.android.core.ui.theme.GuestServiceFilterBackground
import com.alretra.android.core.ui.theme.HauntCategoryColor
import com.alretra.android.core.ui.theme.PeanutCategoryColor
import com.alretra.android.core.ui.theme.RestroomCategoryColor
import com.alretra.android.core.ui.theme.RideCategoryColor
import com.alretra.android.core.ui.theme.RideFilterBackground
import com.alretra.android.core.ui.theme.SeasonalFilterBackground
import com.alretra.android.core.ui.theme.ShopCategoryColor
import com.alretra.android.core.ui.theme.ShowCategoryColor
import com.alretra.android.core.ui.theme.ShowFilterBackground
import com.alretra.android.core.ui.theme.SortTextColor
import com.alretra.android.core.ui.theme.WinterfestCategoryColor
import com.alretra.android.explore.R
import com.alretra.android.explore.components.CategorySelection
import com.alretra.android.explore.components.DiningCard
import com.alretra.android.explore.components.ExploreSearchFilterComponent
import com.alretra.android.explore.components.GeneralCard
import com.alretra.android.explore.components.RideCard
import com.alretra.android.explore.components.ShoppingCard
import com.alretra.android.explore.components.ShowCard
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Placeholder row drawn as a shimmer text card; as a LazyItemScope extension it can only be called
 * from inside a lazy list item.
 */
@Composable
fun LazyItemScope.shimmerItem() {
    ShimmerListTextCard()
}

/**
 * Empty list row that adds a fixed 36dp vertical gap.
 */
@Composable
fun LazyItemScope.spacerItem() {
    VerticalSpacer(Dimens.Size36dp)
}

/**
 * Stateless screen body: everything shown comes from state, poiUiModels and the flags passed in,
 * and every user action is forwarded to a callback. height sizes the outer column and is also
 * given to the LazyColumn.
 */
@Composable
fun PoiListContent(
    state: ExploreState,
    height: Dp,
    poiUiModels: List<PoiUiModel>,
    onCardClick: (PoiUiModel) -> Unit,
    onSaveScroll: (index: Int, offset: Int) -> Unit,
    onFilterIconClick: () -> Unit,
    onCategorySelection: (Int) -> Unit,
    onCheckBoxClick: (filterData: SelectedFilter, isChecked: Boolean) -> Unit,
    onQueryChange: (String) -> Unit,
    onApplyFilter: () -> Unit,
    sortOptionClick: () -> Unit,
    isSixFlagPark: Boolean,
    onLaunchUrl: (String) -> Unit
) {
    // initial scroll position is restored from the saved state
    val listState = rememberSaveable(saver = LazyListState.Saver) {
        // state.lastScrollIndex and state.lastScrollOffset seed the list only the first time. After that,
        // LazyListState.Saver restores the position across recreation, and later changes to state
        // do not move the list.
        LazyListState(state.lastScrollIndex, state.lastScrollOffset)
    }

    // Keyed on Unit, so the collector starts once when this enters composition and keeps the
    // onSaveScroll lambda captured at that time. snapshotFlow emits the (index, offset) pair
    // whenever either value read inside it changes. distinctUntilChanged drops repeats, so a
    // recomposition that leaves both values the same makes no extra call.
    LaunchedEffect(Unit) {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect { (index, offset) -> onSaveScroll(index, offset) }
    }
    // Outer column with a fixed height; the header, sort row and list stack top to bottom inside
    // it.
    Column(
        Modifier
            .fillMaxWidth()
            .height(height)
            .background(AlreTraTheme.colorScheme.secondary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header block on the onPrimary background, set apart from the secondary background below
        // it.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AlreTraTheme.colorScheme.onPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Search text, whether the search header is expanded and whether the filter badge
            // shows all come from state; typing and taps on the filter icon go straight to the
            // callbacks.
            ExploreSearchFilterComponent(
                searchQuery = state.searchQuery,
                showHeaderSearch = state.isSearchExpanded,
                showFilterBadge = state.showBadge,
                onFilterIconClick = onFilterIconClick,
                onQueryChange = onQueryChange,
            )
            // poi category selection
            CategorySelection(
                selectedCategories = state.selectedCategories,
                poiCategories = state.poiCategories,
                onCategorySelection = onCategorySelection
            )
            // Chips appear only when at least one checkbox filter is selected; otherwise a 12dp
            // spacer keeps the header's bottom gap.
            if (state.selectedCheckBoxFilter.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.Size8dp, vertical = Dimens.Size12dp),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp)
                ) {
                    // One chip per selected filter. A null filterValue shows an empty title.
                    // Tapping the chip's close icon unchecks that filter and then applies the
                    // filters. Both colors are looked up from the filter's integer category.
                    items(state.selectedCheckBoxFilter) { filter ->
                        FilterItem(
                            title = filter.filterValue ?: "",
                            onClick = { onCheckBoxClick(filter, false); onApplyFilter() },
                            contentColor = getCategoryColor(filter.category),
                            containerColor = getFilterBackgroundColor(filter.category)
                        )
                    }
                }
            } else {
                VerticalSpacer(Dimens.Size12dp)
            }
        }
        // sort filter view
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    top = Dimens.Size18dp,
                    end = Dimens.Size18dp,
                    bottom = Dimens.Size12dp
                )
                .align(Alignment.End),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Label text is the localized "sort by" string followed by " :".
            Text(
                text = stringResource(R.string.sort_by) + " :",
                modifier = Modifier.align(Alignment.CenterVertically),
                style = AlreTraTheme.typography.bodySmall.copy(SortTextColor)
            )
            HorizontalSpacer(Dimens.Size16dp)

            // Modifier order matters here: clip comes first, so the background and the click
            // ripple stay inside the pill. clickable comes before padding, so the padded area is
            // part of the tap target.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(AlreTraTheme.colorScheme.onPrimary)
                    .clickableIfNotNull { sortOptionClick() }
                    .padding(horizontal = Dimens.Size20dp, vertical = Dimens.Size6dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp)
                ) {
                    // Shows the current sort order text taken from state, next to the sort icon.
                    Text(
                        text = state.sortOrderText,
                        style = AlreTraTheme.typography.labelLarge.copy(color = SortTextColor)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_filter_icon),
                        contentDescription = "Sort Icon",
                        modifier = Modifier
                            .size(Dimens.Size8dp2)
                    )
                }
            }
        }
        //poi list data view
        if (state.isLoading || poiUiModels.isNotEmpty()) {
            // This branch is reached while loading even if poiUiModels is empty, and also whenever
            // there are items. Spacing of 16dp is placed between every row, including rows whose
            // when branch draws nothing.
            LazyColumn(
                modifier = Modifier
                    .safeImePadding()
                    .fillMaxWidth()
                    .height(height)
                    .background(AlreTraTheme.colorScheme.secondary),
                state = listState, verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lazy list gets no key argument, so its slots are matched by position.
                // key(poiId) groups each card's composition by its POI id within that slot. A null
                // poi gives a null key.
                items(items = poiUiModels) { item ->
                    key(item.poi?.poiId) {
                        // A null poi or null category, and any category not named below, falls to
                        // the empty else branch, so that row draws nothing. For example, MAZE and
                        // RIDE both render RideCard.
                        when (item.poi?.category) {
                            PoiCategoryType.MAZE, PoiCategoryType.RIDE -> {
                                RideCard(
                                    onClick = { onCardClick(item) },
                                    poiUiModel = item,
                                    isSixFlagPark = isSixFlagPark, onLaunchUrl = onLaunchUrl
                                )
                            }

                            // Only this branch checks poi again before drawing. Matching SHOP here
                            // already means item.poi was not null.
                            PoiCategoryType.SHOP -> {
                                item.poi?.let {
                                    ShoppingCard(
                                        onCardClick = { onCardClick(item) }, poiUiModel = item,
                                        onLaunchUrl = onLaunchUrl
                                    )
                                }
                            }

                            PoiCategoryType.SHOW -> {
                                ShowCard(
                                    poiUiModel = item,
                                    onCardClick = { onCardClick(item) },
                                    onLaunchUrl = onLaunchUrl
                                )
                            }

                            PoiCategoryType.DINING -> {
                                DiningCard(
                                    poiUiModel = item,
                                    onCardClick = { onCardClick(item) },
                                    onLaunchUrl = onLaunchUrl
                                )
                            }

                            // These ten categories share GeneralCard. Unlike RideCard, the other
                            // cards do not receive isSixFlagPark.
                            PoiCategoryType.GAME,
                            PoiCategoryType.RESTROOM,
                            PoiCategoryType.GUEST_SERVICE,
                            PoiCategoryType.CABANA,
                            PoiCategoryType.SIGNATURE_EVENT,
                            PoiCategoryType.PARKING,
                            PoiCategoryType.PEANUT,
                            PoiCategoryType.HAUNT,
                            PoiCategoryType.WINTERFEST,
                            PoiCategoryType.UNKNOWN -> {
                                GeneralCard(
                                    poiUiModel = item,
                                    onCardClick = { onCardClick(item) }, onLaunchUrl = onLaunchUrl
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        } else {
            // Shown when not loading and poiUiModels is empty; it fills the space left below the
            // header.
            DisplayNoDataView(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Pill-shaped chip showing a title and a close icon. Only the icon is clickable, not the whole
 * chip. contentColor tints both the text and the icon.
 */
@Composable
fun FilterItem(
    title: String, onClick: () -> Unit,
    contentColor: Color, containerColor: Color
) {
    Row(
        modifier = Modifier
            .background(color = containerColor, shape = AlreTraTheme.customShapes.extraExtraLarge)
            .padding(horizontal = Dimens.Size20dp, vertical = Dimens.Size6dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            title,
            color = contentColor,
            style = AlreTraTheme.typography.labelLarge
        )
        HorizontalSpacer(Dimens.Size6dp)
        Icon(
            Icons.Default.Close,
            contentDescription = "Image",
            modifier = Modifier
                .size(Dimens.Size16dp2)
                .clickableIfNotNull(onClick)
                .align(Alignment.CenterVertically),
            tint = contentColor
        )
    }
}

/**
 * The integer is first turned into a PoiCategoryType with fromValue, then mapped to a color. Ten
 * types have their own color. Any other type, such as MAZE, CABANA or PARKING, gets
 * DefaultCategoryColor. For example, passing HAUNT's value returns HauntCategoryColor.
 */
fun getCategoryColor(category: Int): Color {
    return when (PoiCategoryType.fromValue(category)) {
        PoiCategoryType.RIDE -> RideCategoryColor
        PoiCategoryType.DINING -> DiningCategoryColor
        PoiCategoryType.SHOW -> ShowCategoryColor
        PoiCategoryType.SHOP -> ShopCategoryColor
        PoiCategoryType.RESTROOM -> RestroomCategoryColor
        PoiCategoryType.GUEST_SERVICE -> GuestServiceCategoryColor
        PoiCategoryType.GAME -> GameCategoryColor
        PoiCategoryType.PEANUT -> PeanutCategoryColor
        PoiCategoryType.HAUNT -> HauntCategoryColor
        PoiCategoryType.WINTERFEST -> WinterfestCategoryColor
        else -> DefaultCategoryColor
    }
}

/**
 * Compares the raw integer with each type's value, without calling fromValue. HAUNT and WINTERFEST
 * share SeasonalFilterBackground. Any other value, for example SHOP's or RESTROOM's, falls back to
 * DefaultCategoryColor, the same color getCategoryColor uses as its default text color.
 */
@Composable
fun getFilterBackgroundColor(selectedItem: Int): Color {
    return when (selectedItem) {
        PoiCategoryType.RIDE.value -> RideFilterBackground
        PoiCategoryType.SHOW.value -> ShowFilterBackground
        PoiCategoryType.DINING.value -> DiningFilterBackground
        PoiCategoryType.GUEST_SERVICE.value -> GuestServiceFilterBackground
        PoiCategoryType.HAUNT.value -> SeasonalFilterBackground
        PoiCategoryType.WINTERFEST.value -> SeasonalFilterBackground
        else -> DefaultCategoryColor
    }
}
