package com.alretra.kmp.presentation

import kotlinx.coroutines.delay

internal suspend fun ExploreViewModel.delayThenUpdateState() {
    // Waits two minutes before offering the map refresh.
    delay(timeMillis = 120000L)
    updateState { copy(showMapRefresh = true) }
}
