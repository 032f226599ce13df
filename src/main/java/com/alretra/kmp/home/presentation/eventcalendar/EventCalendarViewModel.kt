/*
 * Drives an event calendar screen. It keeps a month grid of open and closed days and a selected
 * day, and for that day it holds the matching shows and events plus theme park, water park and
 * extra operating-hour rows. On creation it seeds the grid from a today anchor and then follows
 * the home park flow. Each park emission stores the park and starts two cancellable jobs: one
 * combines the day's operating hours with the park's POIs, and the other loads the month's
 * open/closed dates and rebuilds the grid. User actions select a day or move the displayed month,
 * and they restart those jobs for the new date; buildCalendarUiState reads only its arguments.
 */
package com.alretra.kmp.home.presentation.eventcalendar

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.extensions.to12HourTime
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.getWeekDayShortNames
import com.alretra.kmp.events.domain.toEventDateUiModel
import com.alretra.kmp.events.domain.toMediaUiModel
import com.alretra.kmp.events.presentation.eventlist.EventListStateUpdater
import com.alretra.kmp.events.presentation.eventlist.model.CalendarDayUi
import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel
import com.alretra.kmp.home.presentation.common.OperatingHoursExtraLabelHelper
import com.alretra.kmp.home.presentation.common.OperatingHoursFetchHelper
import com.alretra.kmp.home.presentation.eventcalendar.model.CalendarTimingEntry
import com.alretra.kmp.home.presentation.eventcalendar.model.CalendarTimingRow
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarAction
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState
import com.alretra.kmp.home.presentation.eventcalendar.model.ParkTimingUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * Screen state is EventCalendarState, changed only through updateState, and user input arrives
 * through onAction.
 */
@Immutable
class EventCalendarViewModel(
    private val poiRepository: PoiRepository,
    private val parkRepository: ParkRepository,
    private val favouriteRepository: FavouriteRepository,
    private val eventCalendarUiMapper: EventCalendarUiMapper,
    analyticsHandler: AnalyticsHandler,
    sessionManagerDao: SessionManagerDao,
    private val remoteConfigHelper: RemoteConfigHelper
    ) : SalientViewModel<EventCalendarState, EventCalendarAction, ViewEvent>() {
    /**
     * Builds the month calendar [CalendarUiState]: leading blank cells, one cell per day of the
     * displayed month marked open/closed from [operatingDates], the month title and the
     * month navigation flags.
     *
     * The displayed month is driven by [displayDateMillis]. The initial (today-anchored)
     * bounds come from [initialDateMillis]; the currently selected day is
     * [selectedDateMillis].
     */
    fun buildCalendarUiState(
        displayDateMillis: Long,
        initialDateMillis: Long,
        selectedDateMillis: Long,
        operatingDates: Map<LocalDate, ParkStatusEnum>,
        weekDays: List<String>,
        zone: TimeZone = TimeZone.currentSystemDefault()
    ): CalendarUiState {
        // All three millis values become local dates in the same zone, so every comparison below
        // is by calendar day, not by instant.
        val todayDate = Instant.fromEpochMilliseconds(initialDateMillis).toLocalDateTime(zone).date
        val displayDt = Instant.fromEpochMilliseconds(displayDateMillis).toLocalDateTime(zone)
        val selectedDt = Instant.fromEpochMilliseconds(selectedDateMillis).toLocalDateTime(zone)

        val displayDate = displayDt.date
        val firstOfDisplayedMonth = LocalDate(displayDate.year, displayDate.month, 1) // first of the displayed month
            
        // Moving to the first of the next month and stepping back one day lands on this month's
        // last day, so lastDay is 28 to 31; for a 30-day month the loop below adds cells 1 to 30.
        val lastDay = firstOfDisplayedMonth
            .plus(DatePeriod(months = 1)).minus(DatePeriod(days = 1)).day
        // The grid starts on Sunday: the shift turns SUN into 0 and MON into 1, so a month whose
        // 1st is a Wednesday (ordinal 2) gets 3 blank cells.
        val leadingBlankCount = firstOfDisplayedMonth.dayOfWeek
            .ordinal.let { (it + 1) % 7 } // MON = 0 … SUN = 6

        // Last day of the month 11 months ahead of today — forward ceiling.
        val nextWeekDateBeforeOneYear = LocalDate(todayDate.plus(DatePeriod(months = 11)).year,
            todayDate.plus(DatePeriod(months = 11)).month, 1)
                .plus(DatePeriod(months = 1))
                .minus(DatePeriod(days = 1))
        val previousMonth = displayDt.date.minus(DatePeriod(months = 1))
        val nextMonth = displayDt.date.plus(DatePeriod(months = 1))
        // Both sides subtract one month, so in effect Previous is enabled only when the display
        // date is after today. A display date equal to today, as set when stepping back into
        // today's month, disables it, while the 1st of next month enables it.
        val isPreviousEnabled = previousMonth > todayDate.minus(DatePeriod(months = 1))
        // With the ceiling on the last day of the month 11 ahead, displaying the 1st of that month
        // gives a nextMonth in month 12 ahead, still before the ceiling plus one month, so Next
        // stays enabled. From the 1st of month 12 ahead, nextMonth falls past it and Next is
        // disabled.
        val isNextEnabled =
            nextMonth < nextWeekDateBeforeOneYear.plus(DatePeriod(months = 1))

        // 1. Build cells
        val days = buildList {
            // Blank leading cells fill weekday offset for the 1st of the month
            repeat(leadingBlankCount) { add(CalendarDayUi(null, null, false, false, false, false)) }

            for (day in 1..lastDay) {
                val date = LocalDate(displayDt.date.year, displayDt.date.month, day)
                // Days missing from the map count as Closed, including every day while the map is
                // still empty after init.
                val openClosed = operatingDates[date] ?: ParkStatusEnum.Closed
                // Only the month, not the year, is compared with today's, and only days before
                // today can match. In any displayed month other than today's month, no day is
                // marked past.
                val isPast = date < todayDate && displayDt.date.month ==  todayDate.month
                add(
                    CalendarDayUi(
                        dateInMillis = Instant.fromEpochMilliseconds(date.atStartOfDayIn(zone).toEpochMilliseconds())
                            .toEpochMilliseconds(),
                        day = day,
                        isSelected = (date == selectedDt
                            .date),
                        isPastDate = isPast,
                        isParkOpen = openClosed == ParkStatusEnum.Open,
                        isParkClosed = openClosed == ParkStatusEnum.Closed
                    )
                )
            }
        }

        // 2. Month + year title
        val displayMonthYear = "${displayDt.date.month.name.lowercase().replaceFirstChar { it.uppercase() }} ${displayDt.date.year}"

        // monthLabel uses the Month enum constant's English name, so MARCH becomes "March"
        // followed by the year whatever the device locale. The weekday names are the locale short
        // names passed in.
        return CalendarUiState(
            monthLabel = displayMonthYear,
            weekDays = weekDays,
            days = days,
            isPreviousEnabled = isPreviousEnabled,
            isNextEnabled = isNextEnabled
        )
    }

    /**
     * Rebuilds the calendar for the given display/selected dates (defaulting to the current ones)
     * and stores both dates with the new calendar in the state.
     */
    private fun updateCalendarState(
        displayDateMillis: Long = currentState.displayDate,
        selectedDateMillis: Long = currentState.selectedDate
    ) {
        // Default arguments are evaluated at call time, so omitted dates come from the state
        // current at that moment; the open/closed dates are read in the update, after the
        // updates posted before it.
        updateState { state ->
            val calendarUiState = buildCalendarUiState(
                displayDateMillis = displayDateMillis,
                initialDateMillis = state.initialDate,
                selectedDateMillis = selectedDateMillis,
                operatingDates = state.openClosedDates,
                weekDays = state.weekDaysListByLocale
            )
            // The grid is built inside the update lambda, so it uses the initialDate,
            // openClosedDates and weekday names of the state being updated. The updater's result
            // is cast back to EventCalendarState.
            EventListStateUpdater(selectedDateMillis, displayDateMillis, calendarUiState, 1)
                .invoke(state) as EventCalendarState
        }
    }

    /**
     * Handle of the running month-dates refresh. Each refresh cancels it before starting a new
     * one, so only the latest month keeps writing openClosedDates.
     */
    private var operatingHoursJob: Job? = null
    /**
     * Handle of the running POI and operating-hours collection for one day, replaced by every
     * fetchFeaturedPoisAndEvents call.
     */
    private var featuredJob: Job? = null

    /**
     * The seeding update is posted before the park collection is launched, so the dates and grid
     * are set ahead of the first park-driven update.
     */
    init {
        // Seed the calendar with today's date before the home park dates arrive
        // (empty open/closed map until dates load).
        val initialDateMillis = DateTimeUtils.getThreeHoursAgoMillis()
        // Weekday names are computed once here and reused for every later rebuild through
        // weekDaysListByLocale.
        val weekDaysList = getWeekDayShortNames()
        val initialState = buildCalendarUiState(
            displayDateMillis = initialDateMillis,
            initialDateMillis = initialDateMillis,
            selectedDateMillis = initialDateMillis,
            operatingDates = emptyMap(),
            weekDays = weekDaysList
        )
        // updates to weekdays list
        updateState {
            copy(
                weekDaysListByLocale = weekDaysList, calendarUiState = initialState, initialDate = initialDateMillis,
                selectedDate = initialDateMillis, displayDate = initialDateMillis
            )
        }
        // React to home park changes (handles first load and any subsequent park switch).
        launchDefault {
            // The loader is cleared only by a fetchFeaturedPoisAndEvents result, so it stays on
            // while the park is null or has no parkId.
            updateState { copy(inProgress = true) } // setting park dashboard loader
            // collectLatest cancels the block still running for the previous park when a new park
            // arrives.
            parkRepository.getHomePark().collectLatest { park -> // fetch park details
                if (park != null) {
                    val parkId = park.parkId ?: return@collectLatest
                    updateState { park.toUpdater(parkId)(this) }
                    // selectedDate is read after the park update, so a park switch keeps the day
                    // already chosen and loads it for the new park.
                    val selectedDateMillis = currentState.selectedDate
                    // Events and park hours for the selected date.
                    fetchFeaturedPoisAndEvents(selectedDateMillis, parkId)
                    // Open/closed dates for the calendar grid.
                    refreshOperatingHours(selectedDateMillis)
                }
            }
        }
    }

    /**
     * This is a placeholder state: zero millis and empty strings and lists until init's seeding
     * update replaces the dates, weekday names and grid.
     */
    override fun createInitialState(): EventCalendarState =
        EventCalendarState(
            calendarDatePattern = "", selectedDate = 0L, initialDate = 0L, parkId = "", parkName = "",
            inProgress = false, events = emptyList(),
            parkTiming = ParkTimingUiModel("", "", ParkStatusEnum.Closed, "", "", ParkStatusEnum.Closed, false, false),
            snackState = SnackState.None, weekDaysListByLocale = emptyList(), openClosedDates = emptyMap(), displayDate = 0L,
            calendarUiState = CalendarUiState("", emptyList(), emptyList(), false, false)
        )

    /**
     * Combines the park's operating hours for [currentDisplayMillis] with its POIs via [combine].
     * Each emission yields the sorted events/shows list and the park timing shown for the day.
     */
    private fun fetchFeaturedPoisAndEvents(currentDisplayMillis: Long, parkId: String) {
        // Set loader before loading Featured Pois
        updateState { copy(inProgress = true) }
        // Cancelling the earlier collection keeps an earlier day's data from landing last.
        featuredJob?.cancel()
        // combine emits only after both flows have emitted, then again whenever either does. Every
        // operating-hours or POI update therefore recomputes the list and the timing.
        featuredJob = launchDefault {
            val cachedFlow = poiRepository.observeOperatingHours(parkId, false, currentDisplayMillis)
            val poiFlow = poiRepository.observePois(parkId)
            combine(cachedFlow, poiFlow) { a, b -> a to b }.collect { (operatingHoursResponse, poiResponse) -> // operating hour row ids and show shedules
                val operatingHoursRow = operatingHoursResponse.dataOrNull()
                // IDs of the day's operating hour events; this is empty when the response has no
                // data.
                val operatingHoursIds = operatingHoursRow?.operatingHourEvents?.map { it.extLocationID }?.toSet() ?: emptySet()

                // A show is dropped if any of its items has empty times. Kept shows map
                // extLocationID to their items' times joined with ", ", e.g. items with 10:00 and
                // 14:00 give "10:00, 14:00"; on duplicate IDs the last show wins.
                val showSchedules = operatingHoursRow?.shows
                    ?.filter { show -> show.items.none { item -> item.times.isEmpty() } }
                    ?.associate { show ->
                        show.extLocationID to show.items.joinToString(", ") { item -> item.times }
                    } ?: emptyMap()

                // EVENT- POIs pass whatever their isActive value, while SHOW- POIs need isActive
                // true and isMobile. A POI then has to appear in the day's operating hour events
                // or show schedules; no POI data yields an empty list below.
                val matchingPois = poiResponse.dataOrNull()?.filter { poi ->
                    poi.fimsId.startsWith("EVENT-") || (poi.fimsId.startsWith("SHOW-") && poi.isActive == true && poi.isMobile)
                }?.filter { poi -> operatingHoursIds.contains(poi.fimsId)
                        || showSchedules.containsKey(poi.fimsId) }

                // isFavourite is always false here, and showTimes stays empty for POIs matched
                // only through operating hour events.
                val showsAndEvents = matchingPois?.map { poi ->
                    ShowsAndEventsUiModel(
                        title = poi.name,
                        description = poi.description,
                        image = poi.image,
                        media = poi.mediaGallery.map { it.toMediaUiModel() },
                        fimsId = poi.fimsId,
                        isFavourite = false,
                        isFavouriteLoading = false,
                        showTimes = showSchedules[poi.fimsId] ?: "",
                        eventDates = poi.eventDates.map { it.toEventDateUiModel() },
                        overrideText = poi.overrideText
                    )
                }?.sortedBy { it.title } ?: emptyList()

                // Park timing, honouring the park's theme/water park visibility settings
                val parkHourAvailability = remoteConfigHelper.getParkHourAvailability()
                val stringResolver = eventCalendarUiMapper.stringResolver
                // A park with no setting shows both the theme park and water park rows.
                val parkHourSetting = parkHourAvailability?.parkHourSettings?.get(parkId)
                val showThemePark = parkHourSetting?.showThemePark ?: true
                val showWaterPark = parkHourSetting?.showWaterPark ?: true
                // A null row passes both checks, because null is not true, so it takes this branch
                // with no partition and empty water park hours and shows both rows closed. The
                // else branch is reached only when the row exists and is marked closed or has no
                // operatings, so its !! cannot fail.
                val parkTiming = if (operatingHoursRow?.isParkClosed != true &&
                    operatingHoursRow?.operatings?.isEmpty() != true
                ) {
                    // Operating entry whose name titles the theme park row
                    val themeParkOperating = operatingHoursRow?.operatings
                        ?.filter { it.operatingTypeId == 24 }
                        ?.firstOrNull()
                    val closedText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
                    // This starts as the closed text and is replaced only when the partition
                    // reports the parent open with a time.
                    var themeParkHours = closedText
                    val partition = operatingHoursRow?.let {
                        OperatingHoursExtraLabelHelper.partitionOperatingHours(it, parkId, parkHourAvailability, closedText)
                    }
                    // The title comes from the first item of the type 24 operating entry with ":"
                    // appended, or the generic theme park string when there is none.
                    val themeParkTitle = themeParkOperating?.items?.firstOrNull()?.assignmentDisplayName?.plus(":")
                        ?: stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_THEME_PARK)
                    val waterParkTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_WATER_PARK)
                    val waterParkHoursList = operatingHoursRow?.let {
                        OperatingHoursExtraLabelHelper.getParkOperatingHours(it, parkId, parkHourAvailability)
                    } ?: emptyList()
                    val isBuyOut = operatingHoursRow?.isBuyOut == true
                    // Theme hours are replaced only if the day is not a buy-out, the row is shown,
                    // and the partition reports the parent open with a non-null parentTime.
                    if (!isBuyOut && showThemePark && partition != null && partition.parentOpen) {
                        partition.parentTime?.let { themeParkHours = it }
                    }
                    // The water park is open only with at least one hours range, no buy-out and
                    // the row shown.
                    val isWaterParkOpen = waterParkHoursList.isNotEmpty() && !isBuyOut && showWaterPark
                    val waterParkHours = if (isWaterParkOpen) {
                        // Each range is rendered through to12HourTime as "from - to", and ranges
                        // are joined with ", ".
                        waterParkHoursList.joinToString(", ") { "${it.timeFrom.to12HourTime()} - ${it.timeTo.to12HourTime()}" }
                    } else {
                        stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
                    }
                    val extraEntries = partition?.extras ?: emptyList()
                    val extraHours = extraEntries.joinToString(", ") { it.time }
                    // Extra hours are folded into the theme park text only when the water park row
                    // is hidden, e.g. theme hours A and extras B and C give "A, B, C". The extras
                    // still get their own rows below.
                    if (!showWaterPark && extraHours.isNotBlank()) {
                        themeParkHours = listOf(themeParkHours, extraHours).joinToString(", ")
                    }
                    val timingEntries = extraEntries.map { entry ->
                        CalendarTimingEntry(
                            entry.name,
                            entry.time,
                            if (entry.isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed
                        )
                    }
                    // Open requires both parentOpen and a non-null parentTime, the same condition
                    // that put real hours into themeParkHours.
                    val themeParkStatus = if (isBuyOut || !showThemePark) {
                        ParkStatusEnum.Closed
                    } else if (partition != null && partition.parentOpen && partition.parentTime != null) {
                        ParkStatusEnum.Open
                    } else {
                        ParkStatusEnum.Closed
                    }
                    val waterParkStatus = if (isWaterParkOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed
                    // Row order is theme park, water park, then one row per extra entry; hidden
                    // parks add no row.
                    val timingRows = buildList {
                        if (showThemePark) add(CalendarTimingRow(themeParkTitle, themeParkHours, themeParkStatus))
                        if (showWaterPark) add(CalendarTimingRow(waterParkTitle, waterParkHours, waterParkStatus))
                        timingEntries.forEach { entry ->
                            val label = entry.name?.takeIf { !it.isBlank() }?.plus(":") ?: ""
                            add(CalendarTimingRow(label, entry.time, entry.status))
                        }
                    }
                    // Hidden rows get a blank title here, while the closed branch below passes
                    // both titles unchanged.
                    ParkTimingUiModel(
                        themeParkHours,
                        if (showThemePark) themeParkTitle else "",
                        themeParkStatus,
                        waterParkHours,
                        if (showWaterPark) waterParkTitle else "",
                        waterParkStatus,
                        showThemePark,
                        showWaterPark,
                        timingEntries,
                        timingRows
                    )
                } else {
                    // On a closed day, the theme and water park texts are both the closed label,
                    // but extra entries are still listed with their own open or closed status.
                    val closedText = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
                    val extraEntries = OperatingHoursExtraLabelHelper.partitionOperatingHours(
                        operatingHoursRow!!, parkId, parkHourAvailability, closedText
                    ).extras
                    val timingEntries = extraEntries.map { entry ->
                        CalendarTimingEntry(
                            entry.name,
                            entry.time,
                            if (entry.isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed
                        )
                    }
                    val themeParkTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_THEME_PARK)
                    val waterParkTitle = stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_WATER_PARK)
                    val timingRows = buildList {
                        if (showThemePark) add(CalendarTimingRow(themeParkTitle, closedText, ParkStatusEnum.Closed))
                        if (showWaterPark) add(CalendarTimingRow(waterParkTitle, closedText, ParkStatusEnum.Closed))
                        timingEntries.forEach { entry ->
                            val label = entry.name?.takeIf { !it.isBlank() }?.plus(":") ?: ""
                            add(CalendarTimingRow(label, entry.time, entry.status))
                        }
                    }
                    ParkTimingUiModel(
                        closedText,
                        themeParkTitle,
                        ParkStatusEnum.Closed,
                        closedText,
                        waterParkTitle,
                        ParkStatusEnum.Closed,
                        showThemePark,
                        showWaterPark,
                        timingEntries,
                        timingRows
                    )
                }

                // Remove loader after sorting list
                updateState {
                    // This runs on every combined emission, so the loader clears after the first
                    // result and later emissions just replace the list and the timing.
                    copy(
                        events = showsAndEvents,
                        parkTiming = parkTiming,
                        inProgress = false
                    )
                }
            }
        }
    }

    /**
     * Loads the operating hours of the month containing [currentDisplayMillis] and keeps the
     * calendar's open/closed dates in sync with them. Cancels any earlier refresh.
     */
    private fun refreshOperatingHours(currentDisplayMillis: Long) {
        operatingHoursJob?.cancel()
        // The job runs on the io dispatcher and replaces any earlier refresh.
        operatingHoursJob = launchOn(dispatcherProvider.io) {
            val (year, month) = DateTimeUtils.getYearMonth(currentDisplayMillis)
            // The park id is read from state when the job runs, not passed in, so it follows the
            // park stored by the latest park update.
            val parkId = currentState.parkId
            // This is called before the month flow below is collected.
            OperatingHoursFetchHelper.fetchForPrimaryAndRelated(
                poiRepository,
                remoteConfigHelper,
                parkId,
                currentDisplayMillis,
                true
            )
            // collectLatest drops work on a stale response. Each response replaces
            // openClosedDates, then the grid is rebuilt with currentDisplayMillis as the selected
            // day, so after a month move the selection becomes that month's display date once the
            // dates arrive.
            poiRepository.fetchOperatingHours(year, month).collectLatest { response ->
                updateState {
                    copy(
                        openClosedDates = eventCalendarUiMapper.mapOperatingDates(response)
                    )
                }
                updateCalendarState(selectedDateMillis = currentDisplayMillis)
            }
        }
    }

    /**
     * Day selection changes only the selection and the day's data, while month moves also change
     * the display date and reload the month's open/closed dates.
     */
    fun onAction(action: EventCalendarAction) {
        when (action) {
            is EventCalendarAction.OnDateSelection -> {
                // The displayed month stays as it is and the month dates are not fetched again;
                // only the day's events and timing reload.
                updateCalendarState(selectedDateMillis = action.selectedDate)
                fetchFeaturedPoisAndEvents(action.selectedDate, currentState.parkId)
            }

            is EventCalendarAction.OnPreviousMonthSelection -> {
                // One system zone is used throughout, so the millis round-trip to the same local
                // days.
                val tz = TimeZone.currentSystemDefault()
                val initialMonth =
                    Instant.fromEpochMilliseconds(currentState.initialDate)
                        .toLocalDateTime(tz).date
                val prevMonth = Instant.fromEpochMilliseconds(currentState.displayDate)
                    .toLocalDateTime(tz).date
                    .plus(DatePeriod(months = -1))
                // If stepping back lands in the initial date's month, the display goes to the
                // start of the initial day rather than the 1st. Today then stays the anchor,
                // earlier days show as past and Previous turns off; any other month is shown from
                // its 1st.
                val newMillis = if (prevMonth.year != initialMonth.year || prevMonth.month != initialMonth.month) {
                    LocalDate(prevMonth.year, prevMonth.month, 1).atStartOfDayIn(tz).toEpochMilliseconds()
                } else {
                    initialMonth.atStartOfDayIn(tz).toEpochMilliseconds()
                }
                // Events load for newMillis before the grid moves, and the month dates refresh
                // last, later resetting the selection to newMillis.
                fetchFeaturedPoisAndEvents(newMillis, currentState.parkId)
                updateCalendarState(displayDateMillis = newMillis)
                refreshOperatingHours(newMillis)
            }

            is EventCalendarAction.OnNextMonthSelection -> {
                val current = Instant.fromEpochMilliseconds(currentState.displayDate)
                    .toLocalDateTime(TimeZone.currentSystemDefault()).date
                // Stepping a month and then rebuilding with day 1 avoids clamping: any day of the
                // displayed month moves to the 1st of the next month.
                val next = current.plus(DatePeriod(months = 1))
                val newDisplayMillis = LocalDate(next.year, next.month, 1)
                    .atStartOfDayIn(TimeZone.currentSystemDefault())
                    .toEpochMilliseconds()
                // All three steps use the same newDisplayMillis, and this branch rebuilds the grid
                // before loading events, unlike the Previous branch.
                updateCalendarState(displayDateMillis = newDisplayMillis)
                fetchFeaturedPoisAndEvents(newDisplayMillis, currentState.parkId)
                refreshOperatingHours(newDisplayMillis)
            }
        }
    }
}
