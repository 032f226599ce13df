/*
 * Shows a profile screen where the user edits their favorite parks, with one card listing current
 * favorites and another listing all parks. State comes from MyFavouriteParkListViewModel and is
 * collected in a lifecycle-aware way, so each new state recomposes the screen. Tapping a row's
 * action sends the park id back to the view model as a remove or add action. The view model then
 * updates the lists and the per-park loading flag, and those changes flow back in as new state.
 * The toolbar and the scrolling body share one scroll behavior so the bar reacts to list
 * scrolling.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CircularLoading
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AddIconTint
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.RemoveTextColor
import com.alretra.android.core.ui.theme.ScreenBackgroundColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.favourite.MyFavouritePark
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListAction
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState

@Composable
fun AddRemoveFavoriteParks(
    navController: NavController,
    viewModel: MyFavouriteParkListViewModel,
) {
    // Recomposes on every emitted state; its snackState is handed to Screen so snackbar messages
    // come from the same state object as the lists.
    val state by viewModel.state.rememberStateWithLifecycle()
    // The same instance must reach both AppToolbar and Screen; with separate instances the bar
    // would not react to content scrolling. enterAlways brings the bar back on any upward scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = ScreenBackgroundColor,
        snackState = state.snackState,
        topBar = {
            AppToolbarContent(scrollBehavior, navController)
        },
        scrollBehavior = scrollBehavior,
        content = { ScreenBody(state, viewModel) }
    )
}

@Composable
private fun AppToolbarContent(
    scrollBehavior: TopAppBarScrollBehavior,
    navController: NavController
) {
    AppToolbar(
        title = {},
        scrollBehavior = scrollBehavior,
        navigationIcon = {
            RoundedBackButton(
                onBackPressed = { navController.popBackStack() }
            )
        }
    )
}


@Composable
private fun ScreenBody(
    state: MyFavouriteParkListState,
    viewModel: MyFavouriteParkListViewModel
) {
    // Each section is a single lazy item holding a whole card, so all rows of a section are
    // composed together rather than one lazy item per park.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.Size16dp),
        content = {
            item {
                SectionHeader(stringResource(R.string.profile_my_fav_park_favorite_parks))
                AllParkCard(
                    isFavoriteList = true,
                    title = null,
                    parks = state.favoriteParks.sortedBy { it.parkName },
                    onSelect = {
                        viewModel.handleAction(MyFavouriteParkListAction.RemoveParkFromFavorite(it))
                    },
                )
            }

            item {
                SectionHeader(stringResource(R.string.profile_my_fav_park_all_parks))
                // Same layout as the favorites section, but a tap sends AddParkToFavorite with the
                // tapped park's id.
                AllParkCard(
                    isFavoriteList = false,
                    title = null,
                    parks = state.parks.sortedBy { it.parkName },
                    onSelect = {
                        viewModel.handleAction(MyFavouriteParkListAction.AddParkToFavorite(it))
                    },
                )
            }
        },
    )
}


/**
 * When title is null no heading row is drawn and the card starts directly with the park rows. An
 * empty parks list yields an empty card.
 */
@Composable
private fun AllParkCard(
    isFavoriteList: Boolean,
    title: String?,
    parks: List<MyFavouritePark>,
    modifier: Modifier = Modifier,
    onSelect: (String) -> Unit = {},
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size12dp),
        colors = CardDefaults.cardColors(AlreTraTheme.colorScheme.onPrimary),
        elevation = CardDefaults.cardElevation(Dimens.Size0dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = Dimens.Size16dp,
                        top = Dimens.Size12dp,
                        end = Dimens.Size12dp
                    ),
                    style = AlreTraTheme.typography.titleSmall,
                )
            }
            // The index is used only to place dividers between rows. For 3 parks, dividers follow
            // indices 0 and 1 but not the last row.
            parks.forEachIndexed { index, park ->
                ParkListItem(
                    isFavoriteList = isFavoriteList,
                    isLoading = park.isFavouriteLoading,
                    name = park.parkName,
                    onClick = { onSelect(park.id) }
                )
                //Divider
                if (index < parks.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
                        thickness = Dimens.Size1dp,
                        color = Color(0xFFEEEEEE)
                    )
                }
            }
        }
    }
}

@Composable
private fun ParkListItem(
    isFavoriteList: Boolean,
    isLoading: Boolean,
    name: String,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size12dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = name,
            color = AlreTraTheme.colorScheme.onSurface,
            style = AlreTraTheme.typography.labelMedium,
        )
        // Loading takes priority over both actions. While the flag is true the spinner replaces
        // the button, so the row has no click target until the view model clears it.
        if (isLoading) {
            // A fixed-size circular backdrop keeps the spinner the same footprint as the action it
            // replaces, so row height does not jump.
            Box(
                Modifier
                    .size(Dimens.Size24dp3)
                    .background(
                        color = AlreTraTheme.colorScheme.onPrimary,
                        shape = CircleShape
                    )
                    .padding(Dimens.Size4dp),
                contentAlignment = Alignment.TopStart,
            ) {
                CircularLoading(
                    modifier = Modifier.align(Alignment.Center),
                    strokeWidth = Dimens.Size2dp,
                )
            }
        } else if (isFavoriteList) {
            // In the favorites list the action is a text label; its click runs onClick, which
            // ParkListItem's caller wires to a remove action.
            Text(
                text = stringResource(R.string.profile_my_fav_park_remove),
                modifier = Modifier
                    .clickableIfNotNull(onClick)
                    .padding(start = 8.dp),
                color = RemoveTextColor,
                style = AlreTraTheme.typography.labelMedium,
            )
        } else {
            // In the all-parks list the action is a plus icon. The size modifier comes before
            // padding, so the 8dp start inset sits inside the 20dp box rather than adding to it.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .clickableIfNotNull(onClick)
                    .padding(start = 8.dp),
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                tint = AddIconTint
            )
        }

    }
}

@Composable
private fun SectionHeader(title: String) {
    // Section titles use the 18dp horizontal inset inside the list's own 16dp padding, so they sit
    // slightly indented from the cards below them.
    Text(
        modifier = Modifier.padding(vertical = Dimens.Size16dp, horizontal = Dimens.Size18dp),
        text = title,
        color = AlreTraTheme.colorScheme.onSecondary,
        style = AlreTraTheme.typography.titleLarge
    )
}
