/*
 * Defines the type-safe navigation routes for the events feature and registers one composable for
 * each on a NavGraphBuilder. Each registration records the screen through TrackScreen, gets its
 * view model with salientViewModel, and makes the screen's back action call popBackStack. Event
 * and show models travel between screens as JSON strings. The upcoming list encodes them into
 * EventDetails or ShowsDetails routes, and the detail registrations decode them and pass them to
 * their view model's Args. Each route must use the same serializer on both sides.
 */
package com.alretra.android.events.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.android.events.screens.EventCalendarScreen
import com.alretra.android.events.screens.EventDetailsScreen
import com.alretra.android.events.screens.ShowsDetailsScreen
import com.alretra.android.events.screens.UpcomingEventListScreen
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.ext.salientViewModel
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Being Serializable lets the navigation library build routes from these types and lets toRoute
 * rebuild them from a back stack entry.
 */
@Serializable
sealed class EventsDestination : Destination() {
    @Serializable
    data object EventCalendar : EventsDestination()

    @Serializable
    data object UpcomingEventsShowsList : EventsDestination()

    /**
     * Holds a ShowUiModel encoded as JSON, because the route argument is a plain String.
     */
    @Serializable
    data class ShowsDetails(val showUiModel: String) : EventsDestination()

    /**
     * Holds an EventUiModel encoded as JSON, which addEventDetailsScreen decodes with
     * EventUiModel.serializer().
     */
    @Serializable
    data class EventDetails(val eventUiModel: String) : EventsDestination()
}

fun NavGraphBuilder.addEventCalendarScreen(navController: NavHostController) {
    composable<EventsDestination.EventCalendar> {
        TrackScreen(
            screenName = ScreenName.EventCalendar.value,
            screenClass = EventsDestination.EventCalendar::class.simpleName
        )
        // Delegated with by, so the view model is only fetched when it is first read.
        val viewModel by it.salientViewModel<EventCalendarViewModel>()
        EventCalendarScreen(
            viewModel = viewModel,
        ) {
            // The trailing lambda is the screen's back action, and it pops this destination.
            navController.popBackStack()
        }
    }
}

fun NavGraphBuilder.addEventDetailsScreen(
    navController: NavHostController,
    onLaunchUrl: (String) -> Unit,
) {
    composable<EventsDestination.EventDetails> {
        TrackScreen(
            screenName = ScreenName.EventDetail.value,
            screenClass = EventsDestination.EventDetails::class.simpleName,
        )
        // Rebuilds the route from the back stack entry and parses its JSON. Malformed or
        // mismatched text makes decodeFromString throw during composition.
        val args =
            it.toRoute<EventsDestination.EventDetails>().let { details ->
                Json.decodeFromString(EventUiModel.serializer(), details.eventUiModel)
            }
        // The decoded model becomes the view model's Args, so the screen starts from the event
        // picked in the list.
        val viewModel by it.salientViewModel<EventDetailsViewModel>(
            EventDetailsViewModel.Args(args),
        )
        EventDetailsScreen(
            viewModel = viewModel,
            onLaunchUrl = onLaunchUrl,
        ) {
            navController.popBackStack()
        }
    }
}

fun NavGraphBuilder.addShowDetailsScreen(
    navController: NavHostController,
    onLaunchUrl: (String) -> Unit,
) {
    composable<EventsDestination.ShowsDetails> {
        // Passes a literal class name here, where the other registrations use the route's
        // simpleName.
        TrackScreen(
            screenName = ScreenName.ShowDetail.value,
            screenClass = "ShowsDetailsScreen",
        )
        // Decodes the route in the same way as the event details route, but with ShowUiModel's
        // serializer.
        val args =
            it.toRoute<EventsDestination.ShowsDetails>().let { details ->
                Json.decodeFromString(ShowUiModel.serializer(), details.showUiModel)
            }
        val viewModel by it.salientViewModel<ShowDetailsViewModel>(
            ShowDetailsViewModel.Args(args),
        )

        ShowsDetailsScreen(
            viewModel = viewModel,
            onLaunchUrl = onLaunchUrl,
        ) {
            navController.popBackStack()
        }
    }
}

fun NavGraphBuilder.addUpcomingEventListScreen(
    navController: NavHostController,
    onLaunchUrl: (String) -> Unit,
) {
    composable<EventsDestination.UpcomingEventsShowsList> {
        TrackScreen(
            screenName = ScreenName.UpcomingShowsAndEvents.value,
            screenClass = EventsDestination.UpcomingEventsShowsList::class.simpleName,
        )
        val viewModel by it.salientViewModel<EventListViewModel>()
        // A tap encodes the tapped model to JSON and navigates to the matching detail route. That
        // route must be on the same graph through addEventDetailsScreen or addShowDetailsScreen.
        UpcomingEventListScreen(
            viewModel = viewModel,
            navigateToEventDetails = { eventUiModel ->
                val arg = Json.encodeToString(EventUiModel.serializer(), eventUiModel)
                navController.navigate(
                    EventsDestination.EventDetails(arg),
                )
            },
            navigateToShowDetails = { showUiModel ->
                val arg = Json.encodeToString(ShowUiModel.serializer(), showUiModel)
                navController.navigate(
                    EventsDestination.ShowsDetails(arg),
                )
            },
            onLaunchUrl = onLaunchUrl,
        ) {
            // The back action leaves the list by popping it off the stack.
            navController.popBackStack()
        }
    }
}
