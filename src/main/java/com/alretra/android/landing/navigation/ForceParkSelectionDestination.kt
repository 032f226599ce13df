package com.alretra.android.landing.navigation

import com.alretra.android.core.ui.navigation.Destination
import kotlinx.serialization.Serializable

/**
 * Navigation destinations for the force park selection module.
 */
@Serializable
sealed class ForceParkSelectionDestination : Destination() {

    /**
     * Forced park selection screen for updating the user's home park.
     */
    @Serializable
    data object HomeParkUpdate : ForceParkSelectionDestination()
}
