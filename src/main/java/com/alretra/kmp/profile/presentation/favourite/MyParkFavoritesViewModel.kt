/*
 * Loads the favourites of one park and shows them as a list with five type filters. Init publishes
 * the filter tabs and a loading state, then fetchFavourites gets the park's favourite id set. Only
 * on success does it fetch the park's POIs and events in parallel, keep those whose fimsId is in
 * that set, and map them into one list of dining, ride, event and show items. allParkFavourites
 * and filteredParkFavourites both start as that list, and OnFilterChange rebuilds the filtered one
 * from the full one. The filter given in Args goes through that same action once loading ends.
 * OnFavouriteClick removes one favourite remotely and drops it from both lists on success.
 */
package com.alretra.kmp.profile.presentation.favourite

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.event.EventType
import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouriteFilterOption
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesAction
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

@Immutable
class MyParkFavoritesViewModel(
    private val args: Args,
    private val stringResolver: StringResolver,
    private val favouriteRepository: FavouriteRepository,
    private val poiRepository: PoiRepository,
    private val eventRepository: EventRepository,
    private val errorHandler: ErrorHandler,
    private val parkRepository: ParkRepository,
) : SalientViewModel<MyParkFavouritesState, MyParkFavouritesAction, ViewEvent>() {

    /**
     * The filters are set in the same coroutine before fetchFavourites runs, so they are in state
     * by the time the args filter is looked up.
     */
    init {
        launchDefault {
            // The five filter tabs, "All" (no type filter) first, as loading starts.
            updateState { state: MyParkFavouritesState ->
                state.copy(
                    isLoading = true,
                    filters = listOf(
                        MyParkFavouriteFilterOption(FavouriteFilterType.NONE, "All"),
                        MyParkFavouriteFilterOption(FavouriteFilterType.RIDE, "Rides"),
                        MyParkFavouriteFilterOption(FavouriteFilterType.SHOW, "Shows"),
                        MyParkFavouriteFilterOption(FavouriteFilterType.EVENT, "Events"),
                        MyParkFavouriteFilterOption(FavouriteFilterType.DINING, "Dining"),
                    )
                )
            }
            fetchFavourites()
        }
    }

    // ---------------- Data Models ----------------
    data class Args(
        val selectedParkId: String,
        val filterType: FavouriteFilterType
    )

    // ---------------- Core Fetch & Logic ----------------
    private suspend fun fetchFavourites() {
        /**
         * An empty selectedParkId falls back to the home park's id, and to "" when there is no
         * home park.
         */
        val parkId = args.selectedParkId.ifEmpty { parkRepository.getHomeParkNonFlow()?.parkId.orEmpty() }
        when (val response = favouriteRepository.fetchFavouriteForPark(parkId = parkId)) {
            is ApiResponse.Success -> {
                val favorites = response.data
                // POI and event loading runs in its own coroutine, so fetchFavourites returns
                // right after launching it and leaves isLoading on until that coroutine updates
                // state.
                launchDefault {
                    // This is resolved again by the same rule as parkId, which makes a second home
                    // park lookup when the args id is empty.
                    val selectedParkId = args.selectedParkId.ifEmpty { parkRepository.getHomeParkNonFlow()?.parkId.orEmpty() }

                    // Both requests start before either is awaited, so they run at the same time,
                    // and awaiting POIs first does not delay the events call.
                    val poisDeferred = async { poiRepository.fetchPoiDetails(selectedParkId) }
                    val eventsDeferred = async { eventRepository.getEventsForAnyParkRemote(selectedParkId) }

                    val poisResponse = poisDeferred.await()
                    val eventsResponse = eventsDeferred.await()

                    // A failed source counts as empty instead of failing the screen. It is only
                    // printed below, so the user then sees just the favourites of the other
                    // source.
                    val allPois = if (poisResponse is ApiResponse.Success) poisResponse.data else emptyList()
                    val allEvents = if (eventsResponse is ApiResponse.Success) eventsResponse.data else emptyList()

                    if (poisResponse is ApiResponse.Failure.Error) println("POI API Error: ${poisResponse.message()}")
                    if (poisResponse is ApiResponse.Failure.Exception) println("POI Network Exception: ${poisResponse.throwable.message}")
                    if (eventsResponse is ApiResponse.Failure.Error) println("Event API Error: ${eventsResponse.message()}")
                    if (eventsResponse is ApiResponse.Failure.Exception) println("Event Network Exception: ${eventsResponse.throwable.message}")

                    // Filter POIs by favorites
                    val filteredPois = allPois.filter { favorites.favourites.contains(it.fimsId) }
                    // Only the DINING, RIDE and SHOW groups are read; POIs of any other category
                    // are left out of every list.
                    val poiGroups = filteredPois.groupBy { it.category }
                    val diningFavorites = poiGroups[PoiCategoryType.DINING].orEmpty().map {
                        it.toMyParkFavourites(FavouriteFilterType.DINING)
                    }
                    val rideFavorites = poiGroups[PoiCategoryType.RIDE].orEmpty().map { poi ->
                        poi.toMyParkFavourites(FavouriteFilterType.RIDE)
                    }

                    // Filter Events by favorites
                    val filteredEvents = allEvents.filter { favorites.favourites.contains(it.fimsId) }
                    // Only the SHOW and EVENT groups are read, so events of any other activity
                    // type are dropped.
                    val eventGroups = filteredEvents.groupBy { it.activityType }
                    // Fall back to show POIs when no show events are favourited
                    val showFavorites = eventGroups[EventType.SHOW].orEmpty().map { event ->
                        event.toMyParkFavourites(FavouriteFilterType.SHOW)
                    }.ifEmpty {
                        // Example: with no favourite SHOW events and two favourite SHOW POIs, the
                        // Shows items are those two POIs. A single favourite SHOW event would
                        // replace both of them.
                        poiGroups[PoiCategoryType.SHOW].orEmpty().map { poi ->
                            poi.toMyParkFavourites(FavouriteFilterType.SHOW)
                        }
                    }
                    // EVENT items have no POI fallback. The combined list below is ordered dining,
                    // rides, events, then shows.
                    val eventFavorites = eventGroups[EventType.EVENT].orEmpty().map { event ->
                        event.toMyParkFavourites(FavouriteFilterType.EVENT)
                    }

                    // Update state
                    updateState { state: MyParkFavouritesState ->
                        val allFavourites = diningFavorites + rideFavorites + eventFavorites + showFavorites
                        // Both lists get the full set; the filter from args is applied below.
                        state.copy(
                            isLoading = false,
                            allParkFavourites = allFavourites,
                            filteredParkFavourites = allFavourites,
                        )
                    }

                    // Handle selected filter from args: queued on main behind the updates above
                    // (the filters of init among them), so it reads them.
                    launchOn(dispatcherProvider.main) {
                        if (currentState().filters.isNotEmpty()) {
                            // The filter changes only when an option matches args.filterType and
                            // that type is not NONE; otherwise it keeps its current value.
                            val selectedOption =
                                currentState().filters.find { option -> option.type == args.filterType }
                                    ?.takeIf { args.filterType != FavouriteFilterType.NONE }
                            // Example: filterType RIDE finds the Rides option, and OnFilterChange
                            // narrows filteredParkFavourites to RIDE items and sets selectedFilter
                            // to it.
                            selectedOption?.let { option -> onAction(MyParkFavouritesAction.OnFilterChange(option)) }
                        }
                    }
                }
            }

            is ApiResponse.Failure -> {
                // Both Error and Exception responses report and clear the loading state.
                updateState { state: MyParkFavouritesState ->
                    state.copy(
                        isLoading = false,
                        snackState = SnackState.Alert(null, errorHandler.formatError(Exception(response.errorMessage())))
                    )
                }
                // The alert stays for five seconds and is then cleared. This delay suspends the
                // init coroutine that called fetchFavourites.
                delay(5000)
                updateState { state: MyParkFavouritesState -> state.copy(snackState = SnackState.None) }
            }

            else -> Unit
        }
    }

    /**
     * An Error gives the response message, and an Exception gives the throwable's message, which
     * may be null. Either result is passed to Exception as is.
     */
    private fun ApiResponse.Failure<*>.errorMessage(): String? = when (this) {
        is ApiResponse.Failure.Error -> message()
        is ApiResponse.Failure.Exception -> throwable.message
    }

    // ---------------- Mapping Helpers ----------------
    private fun Event.toMyParkFavourites(filterType: FavouriteFilterType): MyParkFavorites =
        MyParkFavorites(
            fimsId = fimsId.orEmpty(),
            name = title,
            imageUrl = image.imageUrl,
            subtitle = poiType,
            type = filterType,
            isFavouriteLoading = false,
        )

    /**
     * A POI uses its own fimsId, and the name of its type as subtitle. An event mapped above
     * instead uses "" for a null fimsId and takes its poiType as subtitle.
     */
    private fun PoiDomain.toMyParkFavourites(filterType: FavouriteFilterType): MyParkFavorites =
        MyParkFavorites(
            fimsId = fimsId,
            name = name,
            imageUrl = image,
            subtitle = type.name,
            type = filterType,
            isFavouriteLoading = false,
        )

    // ---------------- State Handling ----------------
    override fun createInitialState(): MyParkFavouritesState {
        // The screen starts with no filters and "All" selected; init fills the filters and the
        // fetch fills the lists.
        return MyParkFavouritesState(
            isLoading = false,
            snackState = SnackState.None,
            infoText = "",
            allParkFavourites = emptyList(),
            filteredParkFavourites = emptyList(),
            filters = emptyList(),
            selectedFilter = MyParkFavouriteFilterOption(FavouriteFilterType.NONE, "All")
        )
    }

    // ---------------- Action Handling ----------------
    fun onAction(action: MyParkFavouritesAction) {
        when (action) {
            is MyParkFavouritesAction.OnFavouriteClick -> {
                val fims = action.fims
                // Every item with a matching fimsId in the filtered list gets the spinner, while
                // allParkFavourites keeps its flag false.
                updateState { state: MyParkFavouritesState ->
                    state.copy(
                        filteredParkFavourites = state.filteredParkFavourites.map {
                            if (it.fimsId == fims) it.copy(isFavouriteLoading = true) else it
                        }
                    )
                }
                launchDefault {
                    // This uses the same park rule as the fetch: the args id, else the home park
                    // id, else "".
                    val selectedParkId = args.selectedParkId.ifEmpty { parkRepository.getHomeParkNonFlow()?.parkId.orEmpty() }
                    val response = favouriteRepository.removeFavourite(fims, selectedParkId)
                    if (response is ApiResponse.Success) {
                        updateState { state: MyParkFavouritesState ->
                            val updatedFiltered =
                                state.filteredParkFavourites.map { if (it.fimsId == fims) it.copy(isFavouriteLoading = false) else it }
                                    .toMutableList()
                            // The item is removed from both lists because OnFilterChange rebuilds
                            // from allParkFavourites and would otherwise bring it back.
                            updatedFiltered.removeAll { it.fimsId == fims }
                            val updatedAll =
                                state.allParkFavourites.toMutableList().apply { removeAll { it.fimsId == fims } }
                            state.copy(
                                allParkFavourites = updatedAll,
                                filteredParkFavourites = updatedFiltered
                            )
                        }
                    }
                    // Unlike the fetch path, this alert is not cleared after a delay; the item's
                    // loading flag is reset.
                    if (response is ApiResponse.Failure) {
                        // On failure the item stays in both lists.
                        updateState { state: MyParkFavouritesState ->
                            state.copy(
                                filteredParkFavourites = state.filteredParkFavourites.map {
                                    if (it.fimsId == fims) it.copy(isFavouriteLoading = false) else it
                                },
                                snackState = SnackState.Alert(null, errorHandler.formatError(Exception(response.errorMessage())))
                            )
                        }
                    }
                }
            }
            is MyParkFavouritesAction.OnFilterChange -> {
                val filter =  action.option
                // NONE shows the full list; any other type keeps only the matching items in their
                // combined order. Example: SHOW on [dining A, ride B, show C] gives [C].
                updateState { state: MyParkFavouritesState ->
                    state.copy(
                        filteredParkFavourites = if (filter.type == FavouriteFilterType.NONE) state.allParkFavourites
                        else state.allParkFavourites.filter { it.type == filter.type },
                        selectedFilter = filter
                    )
                }
            }
        }
    }
}
