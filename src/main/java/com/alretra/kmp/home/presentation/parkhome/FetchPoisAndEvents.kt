/*
 * Builds the park home screen's points-of-interest and event state for one park from six
 * repository flows. The favourite-status, POI and wait-time flows and the venue-status,
 * featured-POI and event flows are each combined into a Triple, then the two triples into one
 * HomeScreenCombinedResult; once every source has emitted, any new emission yields a fresh result.
 * Collecting suspends the caller for as long as the combined flow runs. Each result takes one
 * branch: loading clears event lists, an error clears POI and event data, and success maps POIs,
 * sorts events and stops the trace started in onStart.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.home.presentation.parkhome.model.HomeScreenCombinedResult
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Fetches POIs & Events for a given park and updates the state accordingly.
 */
internal suspend fun ParkHomeViewModel.fetchPoisAndEvents(
    park: ParkDomain,
    forceRefresh: Boolean,
    showLoading: Boolean
) {
    /**
     * Combine the favourite, POI and event flows into two triples, then combine those into a single result.
     * The combined flow runs on the IO dispatcher.
     */
    combine(
        combine(
            repository.observeFavouriteStatus(
                parkId = park.parkId,
                eTagRefresh = forceRefresh,
                isUserSignedIn = sessionManagerDao.isUserLoggedIn
            ),
            poiRepository.observePois(park.parkId),
            poiRepository.observeWaitTimes(park.parkId)
        ) { favouriteStatus,
            themePois,
            loadedPois
            ->
            Triple(favouriteStatus, themePois, loadedPois)
        },
        combine(
            poiRepository.observeVenueStatuses(park.parkId),
            poiRepository.observeFeaturedPois(park.parkId),
            _eventRepository.observeEvents(park.parkId)
        ) { poiByIdResult, categoriesResult, eventsResult ->
            Triple(poiByIdResult, categoriesResult, eventsResult)
        }
    ) { leftTriple, rightTriple ->
        HomeScreenCombinedResult(
            favouriteStatus = leftTriple.first,
            themePois = leftTriple.second,
            loadedPois = leftTriple.third,
            poiByIdResult = rightTriple.first,
            categoriesResult = rightTriple.second,
            eventsResult = rightTriple.third
        )
    }
        .flowOn(getDispatcherProvider().io)
        .onStart {
            // onStart runs before any source emits, so the POI ready state shows loading and the
            // trace starts even while the repositories are still silent.
            setPointsOfInterestReadyState(POINTS_OF_INTEREST_LOADING)
            // The trace is stopped with the same HomepageParkPoisAndEventTrace key at the end of
            // the success branch.
            events.lambdaDispatcher<PerformanceLambdaDispatcher> {
                homeEventsDispatcher.startTrace(HomepageParkPoisAndEventTrace)
            }
        }.collect { result ->
            when {
                // One of the combined flows is still loading.
                result.hasLoading -> {
                    // Favourites are cleared while loading; isRecommendedDataLoading is set only
                    // when showLoading is true, so a caller passing false refreshes without that
                    // indicator.
                    setPointsOfInterestReadyState(POINTS_OF_INTEREST_LOADING)
                    invoke {
                        favouritesOfPark = null
                    }
                    if (showLoading) {
                        invoke { isRecommendedDataLoading = true }
                    }
                    // Event lists are emptied with isLoading kept false, so loading is reported
                    // through the POI ready state rather than the events state.
                    updateEventsState { eventItem -> eventItem.copy(eventList = emptyList(), isLoading = false) }
                    updateEventsState { eventItem ->
                        eventItem.copy(
                            eventList = emptyList(),
                            isLoading = false,
                            recommendedEventsList = emptyList()
                        )
                    }
                }
                // Checked before hasError; both branches set the error ready state, empty every
                // event list and clear the favourite lists, the POI UI list and favouritesOfPark.
                result.eventsError != null -> {
                    setPointsOfInterestReadyState(POINTS_OF_INTEREST_ERROR)
                    updateEventsState { eventItem -> eventItem.copy(eventList = emptyList(), isLoading = false) }
                    updateEventsState { eventItem ->
                        eventItem.copy(
                            eventList = emptyList(),
                            isLoading = false,
                            recommendedEventsList = emptyList()
                        )
                    }

                    invoke {
                        pointOfInterestFavoriteList = emptyList()
                        eventsFavoriteList = emptyList()
                        // The POI UI list becomes null rather than an empty list, unlike the
                        // favourite lists.
                        pointOfInterestUiList = null
                        favouritesOfPark = null
                    }
                }
                // Any other failing source lands here and resets the same fields as the
                // events-error branch.
                result.hasError -> {
                    setPointsOfInterestReadyState(POINTS_OF_INTEREST_ERROR)
                    updateEventsState { eventItem -> eventItem.copy(eventList = emptyList(), isLoading = false) }
                    updateEventsState { eventItem ->
                        eventItem.copy(
                            eventList = emptyList(),
                            isLoading = false,
                            recommendedEventsList = emptyList()
                        )
                    }

                    invoke {
                        pointOfInterestFavoriteList = emptyList()
                        eventsFavoriteList = emptyList()
                        pointOfInterestUiList = null
                        favouritesOfPark = null
                    }
                }

                else -> {
                    // Perform final processing or mapping if needed.
                    val finalPois = result.loadedPois.data ?: emptyList()
                    // A source whose data is null contributes an empty list, so the mapping below
                    // needs no null checks.
                    val pageData = result.poiByIdResult.data
                    val finalPoiDetails = pageData ?: listOf()
                    // Events sort by start time in epoch milliseconds, and one without a start
                    // time counts as 0 and sorts first: starts of 5000, none and 2000 end up
                    // ordered none, 2000, 5000.
                    @Suppress("UNCHECKED_CAST")
                    val finalEventList = ((result.eventsResult.data ?: emptyList()) as List<Event>).sortedBy { item ->
                        val startMillis = item.startDateTime?.epochMilliseconds ?: 0L
                        startMillis
                    }

                    // Events with no start time, or whose milliseconds give no local date, are
                    // left out of today's list, which keeps the sorted order.
                    val eventsForToday = finalEventList.filter { event ->
                        val startMillis = event.startDateTime?.epochMilliseconds ?: return@filter false
                        startMillis.toLocalDate()?.isTodayDate()
                            ?: false
                    }

                    val finalCategories = result.categoriesResult.data ?: emptyList()

                    // Update state for PointOfInterest-related fields.
                    if (pointsOfInterestReadyState != POINTS_OF_INTEREST_IDLE) {

                        // The enclosing check skips every update below once the ready state is
                        // idle, so a success following another success, with nothing resetting the
                        // state between, only stops the trace. Each POI gets the first detail
                        // whose entityId equals its pid, or null details when none matches.
                        val mappedToFancyPOI = finalPois.map {
                            poiHandler.mapThemeParkPoiResponseToPOI(theme = it,
                                selectedPark = state.value.selectedPark,
                                poiDetails = finalPoiDetails.firstOrNull { poi ->
                                    poi.entityId?.equals(it.pid) == true
                                },
                                listOfFavouritesOfPark = result.favouriteStatus.data
                            )
                        }

                        // The mapped list fills both the UI list and the full list, and
                        // favouritesOfPark takes the same favourite data passed to the mapper.
                        pointOfInterestUiList = mappedToFancyPOI
                        pointOfInterestFullList = mappedToFancyPOI
                        favouritesOfPark = result.favouriteStatus.data
                        invoke {
                            pointOfInterestCategoriesList = finalCategories
                            displayPOICategories = checkIsParkIsAvailable()
                        }

                        if (pointsOfInterestReadyState != POINTS_OF_INTEREST_IDLE) {
                            setPointsOfInterestReadyState(POINTS_OF_INTEREST_IDLE)
                        }

                        // Runs before the events update below, which reads eventsFavoriteList into
                        // favoritesEventList.
                        getFavoritePOIsAndEvents()

                        // Update events state and recommended events as needed.
                        updateEventsState { eventItem ->
                            eventItem.copy(
                                eventList = finalEventList,
                                isLoading = false,
                                favoritesEventList = eventsFavoriteList
                            )
                        }
                        updateEventsState { eventItem ->
                            eventItem.copy(
                                recommendedEventsList = finalEventList,
                                isLoading = false
                            )
                        }
                        // Today's events fill the filtered recommended list, and the pinned list
                        // holds at most the two earliest of them, since the list stays sorted.
                        updateEventsState { eventItem ->
                            eventItem.copy(
                                recommendedEventsListFilteredByNow = eventsForToday,
                                pinnedEventsList = eventsForToday.take(2),
                                isLoading = false
                            )
                        }
                        invoke { isRecommendedDataLoading = false }
                    }

                    // Reached on every success result, including one that skips the guarded block,
                    // so the trace stops each time.
                    events.lambdaDispatcher<PerformanceLambdaDispatcher> {
                        homeEventsDispatcher.stopTrace(HomepageParkPoisAndEventTrace, true, emptyMap())
                    }
                }
            }
        }
}
