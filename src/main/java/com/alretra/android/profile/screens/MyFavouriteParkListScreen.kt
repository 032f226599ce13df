/*
 * Shows a profile screen listing parks, with a link to the add/remove screen for favourite parks
 * on top, an optional favourite-parks section, and a section for all parks. The view model's state
 * supplies the snackbar, the link text and both park lists, and the screen only reads it. Park
 * rows report the tapped park's id through the same navigator, while the link and back button call
 * the NavController directly. Private helpers render a rounded card of rows, one arrow-tipped row
 * and a section title.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.ScreenBackground
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.favourite.MyFavouritePark
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel

@Composable
fun MyFavouriteParkListScreen(
    navController: NavController,
    viewModel: MyFavouriteParkListViewModel
) {
    // Delegating with by means each read of state below comes from the latest value, so a new
    // state from the view model recomposes the screen.
    val state by viewModel.state.rememberStateWithLifecycle()
    // One instance goes to both the toolbar and Screen, so the toolbar can hide as the content
    // scrolls up and return on a scroll down. Separate instances would not share that scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Screen(
        modifier = Modifier.fillMaxSize(),
        snackState = state.snackState,
        containerColor = ScreenBackground,
        topBar = {
            AppToolbar(
                title = { Text(text = stringResource(R.string.profile_title_myFavouriteParks)) },
                scrollBehavior = scrollBehavior,
                navigationIcon = {
                    RoundedBackButton(
                        onBackPressed = { navController.navigateUp() }
                    )
                }
            )
        },
        scrollBehavior = scrollBehavior,
    ) {
        // At most three items are added, and each park card is a single item. A card's rows are
        // therefore all composed together and are not composed lazily one by one.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = Dimens.Size16dp)
        ) {
            item {
                // The first card uses a literal 15dp top gap, while the other cards take their
                // spacing from the section headers above them.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    shape = RoundedCornerShape(Dimens.Size12dp),
                    colors = CardDefaults.cardColors(
                        containerColor = AlreTraTheme.colorScheme.onPrimary
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size0dp)
                ) {
                    // Passes state.manageFavoriteParks as the row's text and opens the add/remove
                    // screen. It sits first, above both park lists, in its own card.
                    ParkListItem(state.manageFavoriteParks) { navController.navigate(MoreDestination.AddRemoveFavoriteParks) }
                }
            }

            // The favourites header and card appear only when there is at least one favourite, so
            // an empty list leaves no empty card.
            if (state.favoriteParks.isNotEmpty()) {
                item {
                    SectionHeader(stringResource(R.string.parks_title_favouritePark))
                    // Sorts by parkName on every recomposition. Tapping a park opens its
                    // favourites, as in the all-parks list.
                    AllParkCard(parks = state.favoriteParks.sortedBy { it.parkName }, onClick = MyParkFavouritesNavigator(navController))
                }
            }

            // This section has no emptiness check, so an empty state.parks still shows the header
            // above a card with no rows.
            item {
                SectionHeader(stringResource(R.string.parks_title_park))
                // Like the favourites list, this copy is sorted again on each recomposition and is
                // never stored back into state.
                AllParkCard(parks = state.parks.sortedBy { it.parkName }, onClick = MyParkFavouritesNavigator(navController))
            }
        }
    }
}

@Composable
private fun AllParkCard(
    allParks: String? = null,
    parks: List<MyFavouritePark>,
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit = {}
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size12dp),
        colors = CardDefaults.cardColors(
            containerColor = AlreTraTheme.colorScheme.onPrimary
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size0dp)
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            allParks?.let {
                Text(
                    modifier = Modifier.padding(
                        start = Dimens.Size16dp,
                        top = Dimens.Size12dp,
                        end = Dimens.Size12dp
                    ),
                    text = allParks,
                    style = AlreTraTheme.typography.titleSmall
                )
            }

            // Each row passes the park's id, not its displayed name, to onClick.
            parks.forEachIndexed { index, park ->
                ParkListItem(
                    parkName = park.parkName,
                    onClick = { onClick.invoke(park.id) }
                )
                // A divider follows every row except the last. With three parks, dividers are
                // drawn after index 0 and index 1 only.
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
    parkName: String,
    onClick: () -> Unit = {},
) {
    // Padding comes before the click modifier in the chain, so how the tap area relates to the
    // 12dp and 16dp insets depends on that order.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.Size16dp,
                top = Dimens.Size12dp,
                end = Dimens.Size16dp,
                bottom = Dimens.Size12dp
            )
            .clickableIfNotNull(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives the text all the width the icon does not use, so the arrow stays at
        // the end and long names wrap.
        Text(
            modifier = Modifier.weight(1f),
            text = parkName,
            style = AlreTraTheme.typography.labelMedium,
            color = AlreTraTheme.colorScheme.onSurface
        )

        // The null contentDescription keeps accessibility services from announcing the arrow,
        // since the row's text already names the target.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = AlreTraTheme.colorScheme.tertiary
        )
    }
}

@Composable
private fun SectionHeader(title: String) {
    // The 18dp horizontal padding adds to the list's 16dp, so headers are indented more than the
    // cards below them.
    Text(
        modifier = Modifier.padding(horizontal = Dimens.Size18dp, vertical = Dimens.Size16dp),
        text = title,
        style = AlreTraTheme.typography.titleLarge,
        color = AlreTraTheme.colorScheme.onSecondary
    )
}
