package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.home.navigation.HomeDestination

/**
 * The graph is identified by the ParkHome destination built with its default arguments.
 */
object ParkHomeGraph : Graph() {
    override val route: Destination = HomeDestination.ParkHome()
}
