/*
 * Drives an event details screen from the EventUiModel passed in Args, holding one
 * EventDetailsState that is changed only through copy lambdas given to updateState. At
 * construction it records whether the user is signed in and follows the home park, so favourite
 * calls can send its id. It also logs an analytics event, fills the details from the mapper and
 * then looks up whether the event is already a favourite. Taps arrive through onAction, where the
 * favourite toggle sets a loading flag, calls the repository and turns the ApiResponse into the
 * favourite flag, the loading flag and an optional alert snack.
 */
package com.alretra.kmp.events.presentation.eventDetails

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsAction
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsUiModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.flow.collectLatest

/**
 * Needs Args with the event to show; everything else is collaborators used by init and onAction.
 */
@Immutable
class EventDetailsViewModel(
    private val args: Args,
    private val favouriteRepository: FavouriteRepository,
    private val errorHandler: ErrorHandler,
    private val uiMapper: EventDetailsUiMapper,
    private val parkRepository: ParkRepository,
    private val stringResolver: StringResolver,
    analyticsHandler: AnalyticsHandler,
    private val sessionManagerDao: SessionManagerDao
) : SalientViewModel<EventDetailsState, EventDetailsAction, ViewEvent>() {
    /**
     * Carries the list item the user opened, which is the single source for the title, the mapped
     * details and the fimsId.
     */
    data class Args(
        val eventUiModel: EventUiModel
    )

    /**
     * Starts with a blank details model, not favourite and not loading; init replaces eventDetails
     * with the mapped model as one of its first steps.
     */
    override fun createInitialState(): EventDetailsState =
        EventDetailsState(
            isLoading = false,
            isFavouriteLoading = false,
            snackState = SnackState.None,
            eventDetails = EventDetailsUiModel(
                title = "",
                description = "",
                image = "",
                media = listOf(),
                fimsId = "",
                isFavourite = false,
                isFavouriteLoading = false,
                eventDates = null,
                showTimesSchedule = null,
                isFavouriteDisplay = false,
                overrideText = ""
            ),
            parkId = "",
            // Set in init: the base class builds this state before sessionManagerDao is assigned.
            isUserSignedIn = false
        )

    init {
        /**
         * Read once, so a sign-in or sign-out later in the screen's life is not reflected in
         * state.
         */
        updateState { it.copy(isUserSignedIn = sessionManagerDao.isUserLoggedIn) }
        launchDefault {
            // collectLatest keeps following the home park flow. A null park or parkId leaves the
            // last stored parkId in place, so until an id arrives, favourite calls send the
            // initial value.
            parkRepository.getHomePark().collectLatest { park ->
                park?.parkId?.let { parkId ->
                    updateState { it.copy(parkId = parkId) }
                }
            }
        }
        /**
         * Logged once for each view model that is built, named by the event title.
         */
        analyticsHandler.logEvent(
            AnalyticsEventType.EventsDetails(
                name = args.eventUiModel.title
            )
        )
        /**
         * Mapping runs before the favourite lookup starts, so the isFavourite written later lands
         * on the mapped details instead of being overwritten by them.
         */
        updateState { it.copy(eventDetails = uiMapper.mapEventDetails(args.eventUiModel)) }
        /**
         * The id comes from Args, not from state, so the lookup uses the event as it was passed
         * in.
         */
        val fimsId = args.eventUiModel.fimsId
        launchDefault {
            // Without an id, isFavourite stays whatever the mapper produced.
            if (fimsId == null) return@launchDefault
            val isFavourite = favouriteRepository.isFavourite(fimsId)
            // Copies from it.eventDetails, so any other fields changed meanwhile are kept.
            updateState { it.copy(eventDetails = it.eventDetails.copy(isFavourite = isFavourite)) }
        }
    }

    /**
     * Single entry point for screen actions; OnVideoClick currently changes nothing.
     */
    fun onAction(action: EventDetailsAction) {
        when (action) {
            is EventDetailsAction.OnVideoClick -> {

            }

            is EventDetailsAction.OnFavouriteClick -> {
                // The branch is chosen from the state at click time: an event already marked
                // favourite is removed, otherwise it is added.
                if (currentState.eventDetails.isFavourite) {
                    // isFavouriteLoading is set before the coroutine starts, so the progress state shows at
                    // once.
                    updateState { it.copy(isFavouriteLoading = true) }
                    // The coroutine reads currentState when it runs, so the fimsId and parkId sent
                    // are the ones held at that moment.
                    launchDefault {
                        // A null fimsId makes the result null: nothing is sent and only the loading
                        // flag is cleared.
                        val removeFavourite = currentState.eventDetails.fimsId?.let {
                            favouriteRepository.removeFavourite(
                                poiId = it,
                                parkId = currentState.parkId
                            )
                        }
                        // For example, a Success sets isFavourite to false and clears loading,
                        // while a Failure.Exception only clears loading and shows no snack.
                        if (removeFavourite is ApiResponse.Success) {
                            updateState {
                                it.copy(
                                    isFavouriteLoading = false,
                                    eventDetails = currentState.eventDetails.copy(
                                        isFavourite = false
                                    )
                                )
                            }
                        }
                        // Only Failure.Error shows a snack; every failure kind clears the loading
                        // flag.
                        if (removeFavourite == null || removeFavourite is ApiResponse.Failure) {
                            updateState { it.copy(isFavouriteLoading = false) }
                        }
                        if (removeFavourite is ApiResponse.Failure.Error) {
                            // message() builds the text from the error response, and the formatter
                            // turns it into the alert text.
                            val errorMessage = errorHandler.formatError(Exception(removeFavourite.message()))
                            updateState {
                                it.copy(
                                    snackState = SnackState.Alert(
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // The add path uses the same pattern: raise the loading flag first, then
                    // resolve it in the coroutine.
                    updateState { it.copy(isFavouriteLoading = true) }
                    launchDefault {
                        val addFavourite = currentState.eventDetails.fimsId?.let {
                            favouriteRepository.addFavourite(
                                poiId = it,
                                parkId = currentState.parkId
                            )
                        }
                        // No fimsId means no request was made, so only the loading flag is
                        // cleared.
                        if (addFavourite == null) {
                            updateState { it.copy(isFavouriteLoading = false) }
                        }
                        // On Success the event becomes a favourite and loading ends together in
                        // one update.
                        if (addFavourite is ApiResponse.Success) {
                            updateState {
                                it.copy(
                                    isFavouriteLoading = false,
                                    eventDetails = currentState.eventDetails.copy(
                                        isFavourite = true
                                    )
                                )
                            }

                        }
                        // Unlike the remove path, both failure kinds here clear loading and show
                        // an alert. An Error uses the response message, and an Exception uses the
                        // throwable's message.
                        if (addFavourite is ApiResponse.Failure.Error) {
                            val errorMessage = errorHandler.formatError(Exception(addFavourite.message()))
                            updateState {
                                it.copy(
                                    isFavouriteLoading = false,
                                    snackState = SnackState.Alert(
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                        if (addFavourite is ApiResponse.Failure.Exception) {
                            // Wraps the throwable's message in a new Exception so both failure
                            // kinds pass through the same formatError call.
                            val errorMessage = errorHandler.formatError(Exception(addFavourite.throwable.message))
                            updateState {
                                it.copy(
                                    isFavouriteLoading = false,
                                    snackState = SnackState.Alert(
                                        message = errorMessage
                                    )
                                )
                            }
                        }
                    }
                }

            }

        }
    }
}
