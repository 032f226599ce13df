/*
 * Draws the explore screen's search row: a docked search input on the left and a round filter
 * button with an optional badge dot on the right. The typed text lives in local saveable state
 * that copies the searchQuery parameter whenever the parent changes it. Each edit updates that
 * local state and is also passed to onQueryChange. The search bar's expanded state follows
 * showHeaderSearch alone, because its expansion requests are ignored. The filter button is its own
 * composable that takes the click callback and the badge flag.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DockedSearchBar
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.SearchBarBackground
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.R

/**
 * searchQuery is the parent's copy of the text and drives both the field's text and its border,
 * while showHeaderSearch sets the expanded flag on both the input field and the bar.
 */
@Composable
internal fun ExploreSearchFilterComponent(
    searchQuery: String,
    showHeaderSearch: Boolean,
    showFilterBadge: Boolean,
    onFilterIconClick: () -> Unit,
    onQueryChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the input field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Saveable, so the shown text survives configuration changes; it starts empty until the effect
    // below copies in searchQuery.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on searchQuery, so this runs only when the parent's value changes. If the parent
    // clears "cafe" to "", the field resets. When the parent just echoes a typed value back, the
    // two strings already match and nothing is overwritten.
    LaunchedEffect(searchQuery) { if (searchQuery != query) query = searchQuery }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.Size16dp,
                    vertical = Dimens.Size8dp,
                ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Rebuilt on every recomposition, so the border below appears or disappears together with
        // searchQuery.
        var searchBarModifier: Modifier =
            Modifier
        // weight(1f) gives the search box all the width the filter button leaves free. Clipping
        // before background makes the fill follow the theme's extraLarge shape.
        Box(modifier = Modifier.clip(AlreTraTheme.shapes.extraLarge).weight(1f).background(SearchBarBackground), contentAlignment = Alignment.CenterStart) {
            if (searchQuery.isNotEmpty()) {
                // The border depends on the parent's searchQuery, not the local query, so it shows
                // only once the parent holds a non-empty value.
                searchBarModifier = searchBarModifier.border(Dimens.Size1dp, AlreTraTheme.colorScheme.tertiary, RoundedCornerShape(Dimens.SearchBarCornerRadius))
            }
            // The bar's content lambda is empty and its expansion callback does nothing.
            // Submitting a search only clears focus from the field.
            DockedSearchBar(
                inputField = {
                    SearchBarDefaults.InputField(
                        query = query,
                        onQueryChange = {
                            query = it
                            onQueryChange(it)
                        },
                        onSearch = {
                            focusManager.clearFocus()
                        },
                        modifier = Modifier.focusRequester(focusRequester).then(searchBarModifier),
                        expanded = showHeaderSearch,
                        onExpandedChange = { /* no-op */ },
                        placeholder = { Text(text = "Search") },
                        leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
                        colors =
                            SearchBarDefaults.inputFieldColors(
                                focusedContainerColor = SearchBarBackground,
                                unfocusedContainerColor = SearchBarBackground,
                            ),
                    )
                },
                expanded = showHeaderSearch,
                onExpandedChange = { /* no-op */ },
            ) { }
        }
        // spacedBy adds its gap on both sides of this spacer, so the distance from the search box
        // to the button is two row gaps plus this width.
        HorizontalSpacer(width = Dimens.Size8dp)
        DisplayFilterIconWithBadge({ onFilterIconClick() }, showFilterBadge)
    }
}

/**
 * Draws a 50dp tertiary circle with the filter icon centred at 24dp.
 */
@Composable
fun DisplayFilterIconWithBadge(
    onFilterIconClick: () -> Unit,
    showFilterBadge: Boolean,
) {
    Box(
        modifier =
            Modifier
                .size(50.dp)
                .background(AlreTraTheme.colorScheme.tertiary, CircleShape)
                .clickableIfNotNull { onFilterIconClick.invoke() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painterResource(R.drawable.ic_explore_filter),
            contentDescription = "Filter Icon",
            tint = AlreTraTheme.colorScheme.onPrimary,
            modifier = Modifier.size(24.dp),
        )

        // The dot is declared after the icon, so it draws on top of it, pinned to the circle's
        // top-end corner in the error color.
        if (showFilterBadge) {
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(Dimens.Size14dp)
                        .background(AlreTraTheme.colorScheme.error, CircleShape),
            )
        }
    }
}
