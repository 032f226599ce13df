/*
 * Renders the user's park favourites as filter tabs above a two-column grid of cards, with a
 * shimmer placeholder while loading. Data flows one way: the screen reads a lifecycle-aware
 * snapshot of the view model's state, and tab taps and heart taps go back as
 * MyParkFavouritesAction values through viewModel.onAction, which produces a new state that
 * redraws the screen. FavoriteCard draws a single item from the values it is given and holds no
 * state of its own, passing only the item's fimsId back when its heart is tapped.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.SFPrimaryTab
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerFavouriteCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FavouriteButtonBackground
import com.alretra.android.core.ui.theme.ScreenBackground
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesAction

/**
 * The navController is used only to pop the back stack, and onLaunchUrl is passed down unchanged
 * so links in each card's HTML name can be opened.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyParkFavoritesScreen(
    navController: NavController,
    viewModel: MyParkFavoritesViewModel,
    onLaunchUrl: (url: String) -> Unit,
) {
    // Every value read below (filters, selectedFilter, filteredParkFavourites, isLoading,
    // snackState) comes from this one snapshot, so each state change from the view model
    // recomposes the screen.
    val state by viewModel.state.rememberStateWithLifecycle()
    // The same scroll behaviour instance goes to both AppToolbar and Screen, so scrolling the
    // content can hide and reveal the toolbar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Screen(
        modifier = Modifier
            .fillMaxSize(),
        containerColor = ScreenBackground,
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                title = {
                    Text(text = stringResource(id = R.string.my_park_favorites))
                },
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    RoundedBackButton(
                        onBackPressed = remember(navController) {
                            { navController.popBackStack() }
                        },
                    )
                },
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The selected index is the position of selectedFilter in filters, found by
                // equality; if no filter matches, indexOf gives -1. Indicator and divider are
                // empty, so the selected tab is shown only through SFPrimaryTab's selected flag
                // and its title.
                ScrollableTabRow(
                    selectedTabIndex = state.filters.indexOf(state.selectedFilter),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size16dp),
                    containerColor = ScreenBackground,
                    edgePadding = Dimens.Size16dp,
                    indicator = {},
                    divider = {},
                ) {
                    // There is one tab per filter, in list order, and only the selected tab shows
                    // a count. For example, with filter title "Rides" selected and three filtered
                    // favourites, the tab reads "Rides (3)" while the other tabs show just their
                    // titles.
                    state.filters.forEach { filter ->
                        SFPrimaryTab(
                            modifier = Modifier.wrapContentWidth(),
                            title = if (state.selectedFilter == filter) {
                                "${filter.title} (${state.filteredParkFavourites.size})"
                            } else {
                                filter.title
                            },
                            onClick =
                                remember(key1 = viewModel, key2 = filter) {
                                    {
                                        // Keying the remembered lambda on viewModel and filter
                                        // keeps each tab's click handler stable across
                                        // recompositions; the view model answers OnFilterChange by
                                        // updating selectedFilter and filteredParkFavourites.
                                        viewModel.onAction(
                                            MyParkFavouritesAction.OnFilterChange(filter),
                                        )
                                    }
                                },
                            selected = state.selectedFilter == filter,
                        )
                    }
                }

                // An empty filtered list shows the no-data view, but the grid below is still
                // composed, just with no items.
                if (state.filteredParkFavourites.isEmpty()) {
                    DisplayNoDataView(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = Dimens.Size65dp,
                                end = Dimens.Size65dp,
                            ),
                    )
                }

                // The grid has two fixed columns with 12dp gaps and 16dp padding at the sides and
                // bottom; there is no top padding because the tab row's vertical padding already
                // separates them.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(
                        start = Dimens.Size16dp,
                        end = Dimens.Size16dp,
                        bottom = Dimens.Size16dp,
                    ),
                    verticalArrangement =
                        Arrangement.spacedBy(Dimens.Size12dp),
                    horizontalArrangement =
                        Arrangement.spacedBy(Dimens.Size12dp),
                ) {
                    // No key is given, so grid items are tracked by position. The toggle lambda is
                    // remembered only on viewModel and takes the id as a parameter rather than
                    // capturing rideItem, so it stays valid for whichever item fills the slot.
                    items(state.filteredParkFavourites) { rideItem ->
                        val toggleFavouriteClick: (id: String) -> Unit =
                            remember(viewModel) {
                                {
                                    viewModel.onAction(
                                        MyParkFavouritesAction.OnFavouriteClick(it),
                                    )
                                }
                            }

                        FavoriteCard(
                            favorite = rideItem,
                            onLaunchUrl = onLaunchUrl,
                            onFavouriteClick = toggleFavouriteClick,
                        )
                    }
                }
            }
            // Loading placeholder drawn over the screen content
            if (state.isLoading) {
                // The Box has no size modifier, so it is only as large as the shimmer card.
                // Because padding comes before background in the chain, the top 16dp strip is not
                // filled with the background colour.
                Box(
                    modifier = Modifier
                        .padding(top = Dimens.Size16dp)
                        .background(AlreTraTheme.customColorScheme.sfPrimaryBackground),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ShimmerFavouriteCard()
                }
            }
        },
    )
}

/**
 * Draws one favourite as an elevated card: a cropped image with a heart button overlaid, then the
 * name and an optional subtitle. Taps report favorite.fimsId through onFavouriteClick.
 */
@Composable
fun FavoriteCard(favorite: MyParkFavorites, onLaunchUrl: (String) -> Unit, onFavouriteClick: (String) -> Unit) {
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // A fixed 180dp-high Box stacks its children in order, so the heart button drawn after the
        // image sits on top of it at the top-end corner.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.Size180dp)) {
            RemoteImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = favorite.imageUrl,
                scale = ContentScale.Crop,
            )

            // isFavourite is passed as a literal true, so every card shows the filled favourite
            // state. While isFavouriteLoading is set the button is disabled, which blocks repeat
            // taps until the view model clears the flag. The click lambda is re-created when
            // onFavouriteClick or favorite changes, so it always sends the current item's fimsId.
            DisplayFavouriteView(
                modifier = Modifier
                    .padding(
                        top = Dimens.Size20dp,
                        end = Dimens.Size16dp,
                    )
                    .shadow(
                        elevation = Dimens.Size2dp,
                        shape = CircleShape,
                    )
                    .align(Alignment.TopEnd),
                isFavourite = true,
                enabled = !favorite.isFavouriteLoading,
                onFavouriteClick = remember(onFavouriteClick, favorite) {
                    { onFavouriteClick(favorite.fimsId) }
                },
                color = FavouriteButtonBackground,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size6dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The name is rendered as HTML and limited to two lines; any links in it are opened
            // through onLaunchUrl.
            HtmlTextCustom(
                html = favorite.name,
                style =
                    AlreTraTheme.typography.bodySmall
                        .copy(color = AlreTraTheme.colorScheme.onSurface),
                maxLines = 2,
                onLaunchUrl = onLaunchUrl,
            )

            // The spacer and subtitle appear only when the subtitle has non-whitespace characters,
            // so a blank subtitle leaves just the name in the column.
            if (favorite.subtitle.isNotBlank()) {
                VerticalSpacer(height = Dimens.Size2dp)
                // The subtitle is put into sentence case: all text is lowercased, then the first
                // character is uppercased, so "WATER PARK" becomes "Water park".
                Text(
                    text = favorite.subtitle.lowercase()
                        .replaceFirstChar { it.uppercase() },
                    color = AlreTraTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AlreTraTheme.typography.labelSmall,
                )
            }
        }
    }
}
