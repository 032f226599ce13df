package com.alretra.android.events.screens

import androidx.compose.runtime.Composable
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState

// Screen content with an empty state and no-op callbacks.
val screenLambda = @Composable {
    // The four unnamed callbacks bind by position, so their order must match the function's
    // parameters; signed out, no favourite button shows.
    ShowsDetailsScreenContent(
        ShowDetailsState.empty(),
        {},
        {},
        {},
        {},
        false
    )
}
