/*
 * Emits an ExploreEvents.LaunchGame event carrying the POI id and the game type's internal name.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.domain.GameType
import com.alretra.kmp.presentation.model.ExploreEvents

fun ExploreViewModel.handleLaunchGame(gamePoiId: Int, gameType: GameType) {
    sendEvent(ExploreEvents.LaunchGame(gamePoiId, gameType.internalName))
}
