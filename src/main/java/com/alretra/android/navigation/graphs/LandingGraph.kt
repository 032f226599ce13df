/*
 * Defines the landing graph object, whose route is LandingDestination.Splash.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.landing.navigation.LandingDestination

object LandingGraph: Graph() {
    override val route: LandingDestination = LandingDestination.Splash
}
