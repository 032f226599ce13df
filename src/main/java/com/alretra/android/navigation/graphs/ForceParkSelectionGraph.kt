/*
 * Defines the force park selection graph object, whose route is
 * ForceParkSelectionDestination.HomeParkUpdate.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.landing.navigation.ForceParkSelectionDestination

object ForceParkSelectionGraph : Graph() {
    override val route: ForceParkSelectionDestination = ForceParkSelectionDestination.HomeParkUpdate
}
