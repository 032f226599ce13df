/*
 * Defines the events graph object, whose route is EventsDestination.UpcomingEventsShowsList.
 */
package com.alretra.android.navigation.graphs

import com.alretra.android.core.ui.navigation.Graph
import com.alretra.android.events.navigation.EventsDestination

object EventsGraph : Graph() {
    override val route: EventsDestination =
        EventsDestination.UpcomingEventsShowsList
}
