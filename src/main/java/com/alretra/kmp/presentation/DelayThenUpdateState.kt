package com.alretra.kmp.presentation

import com.alretra.kmp.home.presentation.parkhome.ParkHomeStateReducer
import kotlinx.coroutines.delay

internal suspend fun ExploreViewModel.delayThenUpdateState() {
    // Waits two minutes before applying the reducer.
    delay(timeMillis = 120000L)
    updateState(ParkHomeStateReducer(26))
}
