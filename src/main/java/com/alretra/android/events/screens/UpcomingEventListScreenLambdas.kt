/*
 * Provides two composable item lambdas and one whole-list composition. The item lambdas draw a
 * shimmer card and a padded no-data view, and both need a LazyItemScope receiver. contentLambda
 * renders UpcomingEventListContent with the default state, a remembered list state and callbacks
 * that do nothing.
 */
package com.alretra.android.events.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.components.DisplayNoDataView
import com.alretra.android.core.ui.shimmer.ShimmerMediumCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

val shimmerItemLambda: @Composable LazyItemScope.() -> Unit = {
    ShimmerMediumCard()
}

/**
 * Only start, top and end get padding, so the view has no bottom inset.
 */
val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
    DisplayNoDataView(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = Dimens.Size65dp,
                top = Dimens.Size185dp,
                end = Dimens.Size65dp,
            ),
    )
}

// List content with a default state and no-op callbacks.
val contentLambda = @Composable {
    val state = UpcomingEventState.createDefault()
    // rememberLazyListState needs a composition to run in, which is why it is created inside this
    // lambda; the remembered state then keeps the scroll position across recompositions.
    val snapState = rememberLazyListState()
    // Named arguments tie each empty callback to its parameter. onFavouriteClick takes two
    // arguments, and both are ignored.
    UpcomingEventListContent(
        state = state,
        listState = snapState,
        onTabSelected = { },
        onCalendarClick = { },
        onDateSelection = { },
        onPreviousMonthSelection = { },
        onNextMonthSelection = { },
        onFavouriteClick = { _, _ -> },
        navigateToEventDetails = { },
        navigateToShowDetails = { },
        onLaunchUrl = { },
    )
}
