package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.profile.navigation.MoreDestination

/**
 * Typed as the general Destination, with SettingsAndHelpScreen as its route.
 */
object MoreGraph : Graph() {
    override val route: Destination =
        MoreDestination.SettingsAndHelpScreen
}
