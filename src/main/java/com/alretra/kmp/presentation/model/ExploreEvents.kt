/*
 * Defines the one-off events the explore feature emits to its view, as ViewEvent subtypes. The
 * only event is a request to launch a game for a point, carrying the point's numeric id and a game
 * code, and it is compared and hashed by value.
 */
package com.alretra.kmp.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class ExploreEvents : ViewEvent {
    class LaunchGame(val poiID: Int, val gameCode: String) : ExploreEvents() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LaunchGame) return false

            if (poiID != other.poiID) return false
            if (gameCode != other.gameCode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = poiID.hashCode()
            result = 31 * result + gameCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "LaunchGame(poiID=$poiID, gameCode=$gameCode)"
        }
    }
}
