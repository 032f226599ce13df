/*
 * Recomputes wait-time visibility for the rides in every rides component of the state, based on
 * whether the user is inside the park.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal suspend fun ParkHomeViewModel.updateRidesComponent(insidePark: Boolean) {
    updateState { currentState ->
        currentState.updateRidesComponentAction(insidePark)
    }
}

/**
 * Wait times show only inside the park, for open rides, to a signed-in user.
 */
internal fun ParkHomeState.updateRidesComponentAction(insidePark: Boolean): ParkHomeState =
    copy(contentItems = contentItems.map { component ->
        if (component is ParkHomeContent.HomeRidesComponent) {
            // For example, inside the park with a signed-in user, a closed ride stays hidden while
            // an open one shows; other components pass through unchanged.
            component.copy(rideList = component.rideList.map { ride ->
                ride.copy(isRideTimeVisible = insidePark && !ride.isPoiClosed && component.isUserLoggedIn)
            })
        } else {
            component
        }
    })
