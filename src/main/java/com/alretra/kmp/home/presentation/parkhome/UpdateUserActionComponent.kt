/*
 * Syncs the user-action component's inside-park flag with the given value and, only when it
 * changed, also refreshes ride wait-time visibility.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

internal suspend fun ParkHomeViewModel.updateUserActionComponent(insidePark: Boolean) {
    // Null when the state has no user-action component; null never equals insidePark, so that case
    // still updates and refreshes the rides. The cast requires the state to be a ParkHomeState.
    val currentValue =
        (currentState as ParkHomeState)
            .contentItems
            .filterIsInstance<ParkHomeContent.UserActionComponent>()
            .firstOrNull()
            ?.isActuallyInsidePark

    if (currentValue == insidePark) {
        println(
            "[DEBUG_LOG][ParkHomeVM][updateState] UserActionComponent.isActuallyInsidePark: no-op ($currentValue) (source=updateUserActionComponent)",
        )
    } else {
        updateState { currentState -> currentState.updateUserActionComponentAction(insidePark) }
        val updatedValue =
            (currentState as ParkHomeState)
                .contentItems
                .filterIsInstance<ParkHomeContent.UserActionComponent>()
                .firstOrNull()
                ?.isActuallyInsidePark
    }

    if (currentValue != insidePark) {
        launchCoroutine {
            updateRidesComponent(insidePark)
        }
    }
}
