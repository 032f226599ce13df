/*
 * Builds routes that open the Explore or Park Home tab with no path and no destinations, finding
 * the tab in BOTTOM_TABS by graph type; first throws NoSuchElementException if none matches.
 */
package com.alretra.android.deeplinks

import com.alretra.android.deeplinks.model.DeepLinkRoute
import com.alretra.android.navigation.BOTTOM_TABS
import com.alretra.android.navigation.graphs.ExploreGraph
import com.alretra.android.navigation.graphs.ParkHomeGraph

/** Routes that only open a tab at its start. */
object DeepLinkRouter {
    fun exploreRoute(): DeepLinkRoute = DeepLinkRoute(null, BOTTOM_TABS.first { it.graph is ExploreGraph }, emptyList())

    fun parkHomeRoute(): DeepLinkRoute = DeepLinkRoute(null, BOTTOM_TABS.first { it.graph is ParkHomeGraph }, emptyList())
}
