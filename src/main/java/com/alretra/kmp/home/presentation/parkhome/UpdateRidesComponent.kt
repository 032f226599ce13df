package com.alretra.kmp.home.presentation.parkhome

internal suspend fun ParkHomeViewModel.updateRidesComponent(insidePark: Boolean) {
    // Every call goes through the reducer, with no check for an unchanged flag.
    updateState { currentState ->
        currentState.updateRidesComponentAction(insidePark)
    }
}
