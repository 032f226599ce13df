/*
 * Drives a list of events and shows for the user's home park, together with a month calendar that
 * marks open and closed days. The init block seeds the state with a start date and an empty
 * calendar. It then follows the home park, and each park starts an event load and an
 * operating-hours refresh for the selected date. loadEventsAndShows joins operating hours,
 * favourites and POIs into event and show models. refreshOperatingHours fetches a month of hours
 * and rebuilds the calendar through updateCalendar. onAction turns user input into state updates,
 * reloads and favourite requests, and each load or refresh job cancels the one it replaces.
 */
package com.alretra.kmp.events.presentation.eventlist

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.event.EventType
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.formatTimestamp
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.getWeekDayShortNames
import com.alretra.kmp.events.domain.toEventDateUiModel
import com.alretra.kmp.events.domain.toMediaUiModel
import com.alretra.kmp.events.presentation.eventlist.model.CalendarDayUi
import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimesScheduleUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Only stringResolver is exposed publicly; analyticsHandler is just a constructor parameter and is
 * not kept as a property.
 */
@Immutable
class EventListViewModel(
    private val eventRepository: EventRepository,
    private val favouriteRepository: FavouriteRepository,
    private val parkRepository: ParkRepository,
    private val poiRepository: PoiRepository,
    private val errorHandler: ErrorHandler,
    val stringResolver: StringResolver,
    private val sessionManagerDao: SessionManagerDao,
    analyticsHandler: AnalyticsHandler
) : SalientViewModel<UpcomingEventState, UpcomingEventAction, ViewEvent>() {

    init {

        // The same moment is used as the initial, displayed and selected date, so the calendar
        // opens on the month of three hours ago. With no operating hours yet, every day starts out
        // marked closed.
        val now = DateTimeUtils.getThreeHoursAgoMillis()
        val weekDays = getWeekDayShortNames()
        val calendarState = buildCalendarState(
            initialDate = now, displayCalendarDate = now,
            selectedDate = now, operatingHours = emptyMap(),
            weekDays = weekDays
        )
        // The dates are stored before the park collection starts, so the selectedDate read below
        // for loading already holds this start value.
        updateState {
            it.copy(
                calendarUiState = calendarState, initialDate = now, selectedDate = now,
                displayCalendarDate = now, weekDaysListByLocale = weekDays
            )
        }

        launchDefault {
            // collectLatest cancels the block for an older park when a new one arrives. A null
            // resort or a null parkId skips the emission and leaves the state as it was.
            parkRepository.getHomePark().collectLatest { resort ->
                val parkId = resort?.parkId ?: return@collectLatest
                updateState {
                    it.copy(
                        parkId = parkId, parkName = resort.parkName, isUserSignedIn = sessionManagerDao.isUserLoggedIn,
                        displayDate = formatTimestamp(it.selectedDate, it.calenderDatePattern)
                    )
                }
                loadEventsAndShows(currentState().selectedDate, parkId)
                refreshOperatingHours(currentState().selectedDate)
            }
        }
    }

    private fun buildCalendarState(
        initialDate: Long, displayCalendarDate: Long, selectedDate: Long,
        operatingHours: Map<LocalDate, ParkStatusEnum>, weekDays: List<String>
    ): CalendarUiState {
        // All millisecond-to-date conversions here use the device's current zone, so the day
        // boundaries follow that zone.
        val zone = TimeZone.currentSystemDefault()
        val newDate = Instant.fromEpochMilliseconds(initialDate).toLocalDateTime(zone).date
        val currentDate = Instant.fromEpochMilliseconds(displayCalendarDate).toLocalDateTime(zone).date
        val selectedLocalDate = Instant.fromEpochMilliseconds(selectedDate).toLocalDateTime(zone).date
        // selected calendar month and year start and end date
        val calendarFirstDate = LocalDate(currentDate.year, currentDate.month, 1)
        // The last day of the displayed month is the first day, plus one month, minus one day. For
        // example, 1 Feb 2024 becomes 1 Mar 2024 and then 29 Feb 2024.
        val calendarLastDate = calendarFirstDate.plus(DatePeriod(months = 1))
            .minus(DatePeriod(days = 1))
        //calendar start day
        val firstDayIndex = ((calendarFirstDate.dayOfWeek.ordinal + 1) % 7)
        // next calendar multiple months end date
        val nextMonthLimit = newDate.plus(DatePeriod(months = 11))
        // This is the last day of the month eleven months after the initial date, so twelve months
        // can be browsed. For example, initial 15 Mar 2024 gives 28 Feb 2025. Next is allowed
        // while the displayed date plus a month is not later than that day, and previous is
        // allowed only while the displayed date is after the initial date.
        val nextMonthLimitLastDate =
            LocalDate(nextMonthLimit.year, nextMonthLimit.month, 1)
                .plus(DatePeriod(months = 1)).minus(DatePeriod(days = 1))
        // previous navigation allowed
        val isPreviousAllowed = currentDate.minus(DatePeriod(months = 1)) > newDate.minus(DatePeriod(months = 1))
        // next navigation allowed
        val isNextAllowed = currentDate.plus(DatePeriod(months = 1)) <= nextMonthLimitLastDate
        // leading blank cells, then one cell per day of the month
        val calendarList = mutableListOf<CalendarDayUi>()
        // kotlinx DayOfWeek ordinals run from Monday = 0, so (ordinal + 1) % 7 lays the grid out
        // from Sunday. A month starting on a Wednesday (ordinal 2) gets three blank cells, and one
        // starting on a Sunday gets none.
        for (i in 0 until firstDayIndex) {
            calendarList.add(CalendarDayUi(null, null, false, false, false, false))
        }
        // Here day is the day of month of the last date, so this adds 28 to 31 cells.
        for (day in 1..calendarLastDate.day) {
            val dateForOpenClose = LocalDate(currentDate.year, currentDate.month, day)

            // A date missing from the hours map counts as closed. A status other than Open or
            // Closed leaves both flags false.
            val openClose = operatingHours[dateForOpenClose]?: ParkStatusEnum.Closed
            // days before the initial date in its own month
            val isPastDay = dateForOpenClose < newDate && currentDate.month == newDate.month
            // The cell value is the day's start in epoch millis, which is also what a date
            // selection sends back. Days are marked past only in the month of the initial date.
            calendarList.add(
                CalendarDayUi(
                    dateForOpenClose.atStartOfDayIn(zone).toEpochMilliseconds(),
                    day,
                    dateForOpenClose == selectedLocalDate,
                    isPastDay,
                    openClose == ParkStatusEnum.Open,
                    openClose == ParkStatusEnum.Closed,
                )
            )
        }
        // The label comes from the month constant's name, for example MARCH and 2024 give "March
        // 2024".
        val monthName = currentDate.month.name.lowercase()
            .replaceFirstChar { it.uppercase() } +
                " ${currentDate.year}"
        return CalendarUiState(
            monthLabel = monthName,
            weekDays = weekDays,
            days = calendarList.toList(),
            isPreviousEnabled = isPreviousAllowed,
            isNextEnabled = isNextAllowed,
        )
    }

    /**
     * The calendar is rebuilt inside the same updateState as the write. The build and the result
     * therefore use one state snapshot, and a concurrent update cannot mix in stale dates or
     * hours.
     */
    private fun updateCalendar(
        displayCalendarDateInMillis: Long? = null,
        selectedDateInMillis: Long? = null
    ) {
        // What is not given, like the initial date, hours and week days, comes from the state the
        // update applies to, after the updates posted before it.
        updateState { state ->
            val displayCalendarDateInMillis = displayCalendarDateInMillis ?: state.displayCalendarDate
            val selectedDateInMillis = selectedDateInMillis ?: state.selectedDate
            // The rebuilt calendar and both dates go to EventListStateUpdater. Its result is cast
            // back to UpcomingEventState before displayDate is reformatted from the selected date.
            val calendarState = buildCalendarState(
                initialDate = state.initialDate,
                selectedDate = selectedDateInMillis,
                displayCalendarDate = displayCalendarDateInMillis,
                operatingHours = state.openClosedDates,
                weekDays = state.weekDaysListByLocale
            )
            (EventListStateUpdater(selectedDateInMillis, displayCalendarDateInMillis, calendarState, 0)
                .invoke(state) as UpcomingEventState)
                .copy(displayDate = formatTimestamp(selectedDateInMillis, state.calenderDatePattern))
        }
    }

    override fun createInitialState(): UpcomingEventState = UpcomingEventState.createDefault()

    /**
     * Holds the running combine collection, so a new load can cancel the previous one and an old
     * date's results cannot overwrite a newer date's.
     */
    private var loadEventsJob: Job? = null
    /**
     * Holds the running month fetch, so only the latest requested month updates the hours.
     */
    private var refreshHoursJob: Job? = null

    private fun loadEventsAndShows(selectedDate: Long, parkId: String) {
        // The previous load is cancelled before the loading state is set. An earlier collection
        // would otherwise keep pushing results for a different date or park.
        loadEventsJob?.cancel()
        loadEventsJob = null
        updateState { it.loadingEventsAndShows() }
        loadEventsJob = safeLaunchScope {
            // combine emits once all three flows have produced a value, and again whenever any one
            // of them changes. A favourite change therefore rebuilds both lists from the latest
            // POIs and hours.
            combine(
                poiRepository.observeOperatingHours(parkId, false, selectedDate),
                favouriteRepository.observeFavouriteStatus(
                    parkId = parkId,
                    useCache = false,
                    isUserAuthenticated = sessionManagerDao.isUserLoggedIn
                ),
                poiRepository.observePois(parkId = parkId)
            ) { cachedPoisResponse, cachedFavouritesResponse, poisResponse ->
                val operatingHour = cachedPoisResponse.dataOrNull()
                // When the hours are absent, both the event id set and the allowed show set end up
                // empty, so every event and show is filtered out.
                val operatingEvents = operatingHour?.operatingHourEvents
                val allShows = operatingHour?.shows
                // Only Data and Error.Exception change the state. Loading and other responses
                // leave the previous lists in place.
                when (poisResponse) {
                    is StoreReadResponse.Data -> {
                        // Events are POIs whose id starts with "EVENT-" and appears among the
                        // hours' event extLocationIDs. They keep the order of the POI list.
                        val sortedEvents = poisResponse.value
                            .filter { it.fimsId.startsWith("EVENT-") }
                            .filter { (operatingEvents?.map { it.extLocationID }?.toSet() ?: emptySet()).contains(it.fimsId) }
                            .map { poi ->
                                EventUiModel(
                                    poi.fimsId,
                                    poi.name,
                                    poi.category.name,
                                    EventType.UNKNOWN,
                                    poi.description,
                                    poi.image,
                                    poi.mediaGallery.map {
                                        it.toMediaUiModel()
                                    },
                                    poi.fimsId,
                                    poi.parkId,
                                    listOf<ShowTimesScheduleUiModel>(),
                                    cachedFavouritesResponse.dataOrNull()?.favourites?.contains(poi.fimsId) == true,
                                    false,
                                    poi.eventDates.map { it.toEventDateUiModel() },
                                    poi.overrideText
                                )
                            }.toList()
                        // Maps each show id to its items' times joined by ", ". For example, items
                        // "10:00" and "14:00" give "10:00, 14:00". If an id appears twice,
                        // associate keeps the later entry.
                        val allShowsTime: Map<String, String>? = allShows?.associate { showDomain ->
                            showDomain.extLocationID to showDomain.items.joinToString(", ", transform = {
                                it.times
                            })
                        }
                        // A show is allowed only if every item has non-empty times. A show with no
                        // items passes, because all() on an empty list is true.
                        val allShowsDates = allShows?.filter { isAllowed ->
                            isAllowed.items.  all { it.times.isNotEmpty() }
                        }

                        val allowedDatesShowEvents =  allShowsDates?.map { it.extLocationID }?.toSet()?:
                        emptySet()

                        // Shows must be active, mobile, have an id starting with "SHOW-" and be in
                        // the allowed set. A show missing from the times map gets an empty time
                        // string.
                        val shows = poisResponse.value
                            .filter { it.isActive && it.isMobile && it.fimsId.startsWith("SHOW-") }
                            .filter { (allowedDatesShowEvents).contains(it.fimsId)}
                            .map { poi ->
                                   ShowUiModel(
                                    poi.name,
                                    poi.description,
                                    poi.image,
                                    poi.mediaGallery.map {
                                        it.toMediaUiModel()
                                    },
                                    poi.fimsId,
                                    allShowsTime?.get(poi.fimsId)?: "",
                                    cachedFavouritesResponse.dataOrNull()?.favourites?.contains(poi.fimsId) == true,
                                    poi.audience.map { it.name }
                                        .joinToString(", ") { it },
                                    false,
                                    poi.eventDates.map { it.toEventDateUiModel() },
                                    poi.location.name
                                )
                            }

                        updateState { EventListStateTransform(events = sortedEvents, shows = shows)(it) }
                    }

                    is StoreReadResponse.Error.Exception -> {
                        // An exception from the POI store replaces the content through
                        // unKnownException, with the throwable from the response.
                        updateState { it.unKnownException(poisResponse.error) }
                    }

                    else -> {}
                }
                // The response is returned only so combine has a value to emit, and collect()
                // keeps the combined flow running until the job is cancelled.
                poisResponse
            }.collect()
        }
    }

    private fun refreshOperatingHours(selectedDate: Long) {
        // Cancelling first means a fast run of month changes leaves only the last month's fetch
        // running.
        refreshHoursJob?.cancel()
        refreshHoursJob = launchOn(dispatcherProvider.io) {
            // Hours are fetched for the whole year and month containing the given date, not just
            // that day.
            val (year, month) = DateTimeUtils.getYearMonth(selectedDate)
            poiRepository.fetchOperatingHours(year = year, month = month).collectLatest { result ->
                updateState { it.refreshHours(result) }
                // After each result the calendar is rebuilt so the day cells read the refreshed
                // hours. The given date becomes the selection, so month navigation moves the
                // selection to the new month's first shown day.
                updateCalendar(selectedDateInMillis = selectedDate)
            }
        }
    }

    fun onAction(action: UpcomingEventAction) {
        when (action) {
            is UpcomingEventAction.OnTabSelected -> {
                // Switching tabs clears the listed items and any error, in that order, as three
                // separate updates.
                updateState { it.selectedUpcomingEventTabChanged(action.selectedTab)}
                updateState { it.getClearUpcomingEventAndShow() }
                updateState { it.clearError() }
            }

            UpcomingEventAction.OnCalenderClick -> {
                updateState { it.getShowDateFilter() }
            }

            is UpcomingEventAction.OnDateSelection -> {
                // The calendar stays on the same month, so only the selection marker and the event
                // load change. Operating hours are not refetched.
                updateState { it.selectedDateChange(action.selectedDate) }
                updateCalendar(selectedDateInMillis = action.selectedDate)
                loadEventsAndShows(
                    selectedDate = action.selectedDate,
                    parkId = currentState().parkId
                )
            }

            is UpcomingEventAction.OnPreviousMonthSelection -> {
                // The initial date sets a floor for backward navigation.
                val zone = TimeZone.currentSystemDefault()
                val currentDate = Instant.fromEpochMilliseconds(currentState().initialDate)
                    .toLocalDateTime(zone).date
                val displayCalendar = Instant.fromEpochMilliseconds(currentState().displayCalendarDate)
                    .toLocalDateTime(zone).date.minus(DatePeriod(months = 1))

                // Going back into the initial date's month lands on the initial date rather than
                // the 1st, so the selection does not fall on a past day. For example, with an
                // initial date of 15 Mar and April displayed, going back gives 15 Mar; with May
                // displayed, it gives 1 Apr.
                val firstDay = if (displayCalendar.year != currentDate.year||
                    displayCalendar.month != currentDate.month)
                    LocalDate(displayCalendar.year, displayCalendar.month, 1) else currentDate
                val firstDate = firstDay.atStartOfDayIn(zone).toEpochMilliseconds()
                loadEventsAndShows(
                    selectedDate = firstDate,
                    parkId = currentState().parkId
                )
                // Both the displayed month and, through refreshOperatingHours, the selection move
                // to this date.
                updateCalendar(displayCalendarDateInMillis = firstDate)
                refreshOperatingHours(selectedDate = firstDate)
            }

            is UpcomingEventAction.OnNextMonthSelection -> {
                val zone = TimeZone.currentSystemDefault()
                // kotlinx clamps month arithmetic to the month's length. For example, 31 Jan 2024
                // plus one month is 29 Feb 2024, and the first day below is then 1 Feb 2024.
                val nextMonth = Instant.fromEpochMilliseconds(currentState().displayCalendarDate)
                    .toLocalDateTime(zone).date.plus(DatePeriod(months = 1))
                val firstDay = LocalDate(nextMonth.year, nextMonth.month.number, 1)
                val firstDate = firstDay.atStartOfDayIn(zone).toEpochMilliseconds()
                updateCalendar(displayCalendarDateInMillis = firstDate)
                loadEventsAndShows(
                    selectedDate = firstDate,
                    parkId = currentState().parkId
                )
                refreshOperatingHours(selectedDate = firstDate)
            }

            is UpcomingEventAction.OnFavouriteClick -> {
                val id = action.fimsId
                val parkId = action.parkId
                // The item is marked through makeFavourite before the request runs. The final flag
                // is set only when the response comes back.
                updateState { it.makeFavourite(id) }
                // isFavourite holds the item's state before the tap, so a favourite is removed and
                // a non-favourite is added. The flag passed on is the state the item should end
                // in.
                if (action.isFavourite) {
                    launchDefault {
                        val response = favouriteRepository.removeFavourite(id, parkId)
                        handleFavouriteResponse(response, id, false)
                    }
                } else {
                    launchDefault {
                        val response = favouriteRepository.addFavourite(id, parkId)
                        handleFavouriteResponse(response, id, true)
                    }
                }
            }
        }
    }

    // Applies the new favourite flag on success, or stores the error message on failure
    private fun handleFavouriteResponse(
        response: ApiResponse<*>,
        id: String,
        isFavourite: Boolean
    ) {
        // On success the flag is written into every event and show with a matching id, and the
        // loading marker is cleared.
        if (response is ApiResponse.Success) {
            updateState { current ->
                current.copy(
                    events = current.events.map {
                        if (it.fimsId == id) it.copy(isFavourite = isFavourite, isFavouriteLoading = false)
                        else it
                    },
                    shows = current.shows.map {
                        if (it.fimsId == id) it.copy(isFavourite = isFavourite, isFavouriteLoading = false)
                        else it
                    }
                )
            }
        }

        // Failure.Error stores the response message; a Failure.Exception stores the error from
        // its throwable.
        if (response is ApiResponse.Failure.Error) {
            // The API message is wrapped in an Exception so formatError can handle it the same way
            // as a thrown error.
            val errorMsg = errorHandler.formatError(Exception(response.message()))

            updateState { current ->
                current.setError(errorMsg, id)
            }
        }

        if (response is ApiResponse.Failure.Exception) {
            // The throwable is kept as the cause, and its message, which may be null, becomes the
            // new exception's message.
            val errorMsg = errorHandler.formatError(Exception(response.throwable.message, response.throwable))

            updateState { current ->
                current.setError(errorMsg, id)
            }
        }
    }
}
