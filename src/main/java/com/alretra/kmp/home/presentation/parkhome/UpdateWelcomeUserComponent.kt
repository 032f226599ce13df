/*
 * Replaces the state with ParkHomeContentUpdater's result for the given user name.
 */
package com.alretra.kmp.home.presentation.parkhome

internal suspend fun ParkHomeViewModel.updateWelcomeUserComponent(userName: String) {
    updateState { currentState -> ParkHomeContentUpdater(userName, 2)(currentState) }
}
