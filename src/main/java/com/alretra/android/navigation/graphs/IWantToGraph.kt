/*
 * Defines the IWantTo graph object, whose route is IWantToDestination.IWantTo, typed as a plain
 * Destination.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.home.navigation.IWantToDestination

object IWantToGraph : Graph() {
    override val route: Destination = IWantToDestination.IWantTo
}
