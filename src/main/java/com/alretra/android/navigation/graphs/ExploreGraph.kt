/*
 * Defines the explore graph object, whose route is an ExploreList instance created when the object
 * initializes.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.explore.navigation.ExploreDestination

object ExploreGraph : Graph() {
    override val route: Destination = ExploreDestination.ExploreList()
}
