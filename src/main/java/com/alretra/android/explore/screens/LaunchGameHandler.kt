/*
 * Turns a launch-game explore event into a call to the supplied callback, passing the event's
 * point ID.
 */
package com.alretra.android.explore.screens

import com.alretra.kmp.presentation.model.ExploreEvents

class LaunchGameHandler (
    private val onLaunchGame: (ParkPointId: Int) -> Unit
) {
    fun handle (event: ExploreEvents) = when (event) {
        is ExploreEvents.LaunchGame -> onLaunchGame(event.poiID)
    }
}
