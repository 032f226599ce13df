/*
 * Builds the Explore screen's point-of-interest list and park-hours summary for one park, then
 * writes them into the view model's state. It takes the first non-loading response from five
 * repository streams (POIs, wait times, venue statuses, favourites, operating hours), attaches a
 * distance and unit to each POI, and builds the models concurrently. It then sorts them, keeps
 * active mobile POIs, filters by the selected categories and maps the result through the view
 * model's UI mapper. The code reads `viewModel.currentState` repeatedly, so later steps see any
 * state updates made earlier in the same call.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.VenueStatus
import com.alretra.kmp.core.extensions.to12HourTime
import com.alretra.kmp.core.model.Location
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.DistanceFormatterImpl
import com.alretra.kmp.domain.toWaitTimeUiModels
import com.alretra.kmp.home.presentation.eventcalendar.model.ParkTimingUiModel
import com.alretra.kmp.presentation.model.OperatingHourShowUiModel
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.ShowItemUiModel
import com.alretra.kmp.presentation.model.VenueStatusUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import org.mobilenativefoundation.store.store5.StoreReadResponse

internal suspend fun CoroutineScope.fetchPois(
    viewModel: ExploreViewModel,
    parkId: String,
    location: Location?
) {
    val stringResolver = viewModel.stringResolver
    val poiRepository = viewModel.poiRepository
    val args = viewModel.args

    // Each stream is awaited in turn: Loading emissions are skipped and the call suspends until
    // the first other response arrives. `dataOrNull()` then yields null for a response without
    // data, and the `orEmpty()` calls below turn that into an empty list.
    val poiResponse = poiRepository.observePois(parkId)
        .filterNot { it is StoreReadResponse.Loading }.first()

    val poiListResponse = poiRepository.observeWaitTimes(parkId)
        .filterNot { it is StoreReadResponse.Loading }.first()

    val venueStatusResponse = poiRepository.observeVenueStatuses(parkId)
        .filterNot { it is StoreReadResponse.Loading }.first()

    val favouritesResponse = viewModel.favouriteRepository
        .observeFavouriteStatus(parkId, false, viewModel.sessionManagerDao.isUserLoggedIn)
        .filterNot { it is StoreReadResponse.Loading }.first()
    // Operating hours are requested with a millisecond timestamp three hours before now.
    val threeHoursAgoMillis = DateTimeUtils.getThreeHoursAgoMillis()
    val operatingHoursResponse = poiRepository.observeOperatingHours(parkId, false, threeHoursAgoMillis)
        .filterNot { it is StoreReadResponse.Loading }.first()

    // POIs whose fimsId starts with "EVENT-" are removed before distances, sorting or mapping see
    // them.
    val allPois = poiResponse.dataOrNull()
        ?.filterNot { it.fimsId.startsWith("EVENT-") }
        .orEmpty()

    val favourites: List<String> = favouritesResponse.dataOrNull()?.favourites.orEmpty()

    val waitTimes: List<PoiUiModel> = poiListResponse.dataOrNull()
        ?.toWaitTimeUiModels(stringResolver)
        .orEmpty()

    val statuses: List<VenueStatusUiModel> = venueStatusResponse.dataOrNull()
        ?.map {
            VenueStatusUiModel(
                venueId = it.venueId,
                poiId = it.poiId,
                venueName = it.venueName,
                name = it.name,
                status = VenueStatus.fromString(it.status),
                fimsId = it.fimsId
            )
        }
        .orEmpty()

    val operatingHours = operatingHoursResponse.dataOrNull()

    // Convert Show to OperatingHourShowUiModel
    val todayShows = operatingHours?.shows?.map { show ->
        val showTimes =
            show.items.flatMap { it.times.split(",").map { time -> time.trim() } }.filter { it.isNotEmpty() }
        // The clock is read once per show, so all of a show's times are compared against the same
        // minute of the day.
        val currentTime = DateTimeUtils.getCurrentDateTime()
        val currentTimeMinutes = currentTime.hour * 60 + currentTime.minute

        // Find next show time by comparing minutes properly
        val nextTime = showTimes.firstOrNull { timeString ->
            timeToMinutes(timeString) > currentTimeMinutes
        }

        // An empty next time selects the no-shows text, and `nextShowTime` stays empty.
        val safeNextTime = nextTime ?: ""
        val hasNextTime = safeNextTime.isNotEmpty()
        OperatingHourShowUiModel(
            showId = show.showId,
            extLocationID = show.extLocationID,
            showName = show.showName,
            items = show.items.map { item ->
                ShowItemUiModel(
                    assignmentLocation = item.assignmentLocation,
                    assignmentDescription = item.assignmentDescription,
                    times = item.times
                )
            },
            nextShowTime = if (hasNextTime) safeNextTime else "",
            statusText = if (hasNextTime) {
                stringResolver.resolve(StringAssetIdentifiers.EXPLORE_POI_NEXT_SHOW)
            } else {
                stringResolver.resolve(StringAssetIdentifiers.EXPLORE_POI_NO_SHOWS)
            }
        )
    }

    // Without a location, every POI gets the same distance of -0.1 and the feet symbol. The stable
    // sorts below therefore keep the repository order.
    val distancePairs = if (location == null) {
        allPois.map { Triple(it.fimsId, -0.1, DistanceFormatterImpl.DistanceUnit.FEET.symbol) }
    } else {
        // Distance work runs on the Default dispatcher and returns one triple per POI.
        withContext(Dispatchers.Default) {
            getDistancesForPois(allPois, viewModel, location)
        }
    }

    // `zip` pairs POIs with distances by position and stops at the shorter list. `awaitAll`
    // returns the models in the same order as `allPois`.
    val pois = allPois.zip(distancePairs).map { (poi, distancePair) ->
        async {
            buildPoiModel(poi, viewModel, favourites, distancePair)
        }
    }.awaitAll()

    // -1 means no sort was chosen: default depends on whether the user is inside the park
    val sortOption = viewModel.currentState.let {
        // 0 sorts walkable POIs first, because their unit is "" and sorts before any non-empty
        // symbol, then by distance. 1 sorts by ascending distance and 2 by descending distance;
        // any other value keeps the order unchanged.
        if (it.sortOption == -1) {
            if (it.isInsidePark) 0 else 1
        } else {
            it.sortOption
        }
    }

    val sortedPois = when (sortOption) {
        0 -> pois.sortedWith(compareBy<PoiModel> { it.unit }.thenBy { it.distance })
        1 -> pois.sortedBy { it.distance }
        2 -> pois.sortedByDescending { it.distance }
        else -> pois
    }.filter { poi ->
        poi.isActive() && poi.isMobile()
    }

    val category = viewModel.currentState.selectedCategories

    // HAUNT, WINTERFEST and PEANUT are checked in that order, and the first one selected shows
    // only its category even when other categories are also selected. With no selection, every POI
    // passes. In every branch, `favourite` is set from whether a product with the same fimsId
    // exists.
    val poiList = when {
        category.contains(PoiCategoryType.HAUNT.value) ->
            sortedPois
                .asSequence()
                .filter { it.category == PoiCategoryType.HAUNT }
                .map { poi -> poi.copy(favourite = viewModel.currentState.products.any { it.fimsId == poi.fimsId }) }
                .toList()

        category.contains(PoiCategoryType.WINTERFEST.value) ->
            sortedPois
                .asSequence()
                .filter { it.category == PoiCategoryType.WINTERFEST }
                .map { poi -> poi.copy(favourite = viewModel.currentState.products.any { it.fimsId == poi.fimsId }) }
                .toList()

        category.contains(PoiCategoryType.PEANUT.value) ->
            sortedPois
                .asSequence()
                .filter { it.category == PoiCategoryType.PEANUT }
                .map { poi -> poi.copy(favourite = viewModel.currentState.products.any { it.fimsId == poi.fimsId }) }
                .toList()

        else ->
            sortedPois
                .asSequence()
                .filter { poi -> category.isEmpty() || category.any { it == poi.category?.value } }
                .map { poi -> poi.copy(favourite = viewModel.currentState.products.any { it.fimsId == poi.fimsId }) }
                .toList()
    }

    val isMapView = viewModel.currentState.isMapView

    // List and park-hours work happens only outside map view; in map view the state's POI list is
    // left as it was.
    if (!isMapView) {
        val poiUiModels = viewModel.poiUiModelMapper.mapPois(
            pois = poiList,
            waitTimes = waitTimes,
            venueStatuses = statuses,
            operatingShows = todayShows,
            isInsidePark = viewModel.currentState.isInsidePark,
            selectedOption = viewModel.currentState.selectedOption
        )
        // Keeps the sorted, active and mobile POIs without the category filter, and refreshes
        // `favourite` only for rides and mazes. This list feeds `allCategoriesWaitTimes`.
        val updatedPoiList = sortedPois.map { poi ->
            if (poi.category == PoiCategoryType.RIDE || poi.category == PoiCategoryType.MAZE) {
                poi.copy(favourite = viewModel.currentState.products.any { it.fimsId == poi.fimsId })
            } else poi
        }
        val allCategoriesPoisUiList =
            viewModel.poiUiModelMapper
                .mapPois(
                    pois = updatedPoiList, // unfiltered
                    waitTimes = waitTimes, // unfiltered
                    venueStatuses = statuses, // unfiltered
                    operatingShows = todayShows, // unfiltered
                    isInsidePark = viewModel.currentState.isInsidePark,
                    selectedOption = viewModel.currentState.selectedOption
                )
        val parkHours = operatingHours
        val parkHourAvailability = viewModel.remoteConfigHelper.getParkHourAvailability()
        val mapperStringResolver = viewModel.poiUiModelMapper.stringResolver
        // Settings are looked up per park id; a missing setting shows both theme park and water
        // park.
        val parkHourSetting = parkHourAvailability?.parkHourSettings?.get(parkId)
        val showThemePark = parkHourSetting?.showThemePark ?: true
        val showWaterPark = parkHourSetting?.showWaterPark ?: true
        // The closed branch runs only when `isParkClosed` is true or `operatings` is an empty
        // list. With null hours or null operatings, the first branch runs, finds no times, and
        // reports both parks Closed with the default labels.
        val parkTiming = if (parkHours?.isParkClosed != true && parkHours?.operatings?.isEmpty() != true) {
            // Operating type 24 holds the theme park hours, 70 the water park hours
            val themeParkOperating = parkHours?.operatings?.firstOrNull { it.operatingTypeId == 24 }
            val waterParkOperating = parkHours?.operatings?.firstOrNull { it.operatingTypeId == 70 }
            // Each item becomes a from–to pair in 12-hour form; two items give text such as "A -
            // B, C - D".
            val themeParkTimes = themeParkOperating?.items
                ?.map { it.timeFrom.to12HourTime() to it.timeTo.to12HourTime() }
                .orEmpty()
            // The first item's display name with a ":" appended is used as the label, falling back
            // to the resolved default string.
            val themeParkLabel = themeParkOperating?.items?.firstOrNull()?.assignmentDisplayName?.plus(":")
                ?: mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_THEME_PARK)
            val waterParkLabel = waterParkOperating?.items?.firstOrNull()?.assignmentDisplayName?.plus(":")
                ?: mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_WATER_PARK)
            val waterParkTimes = waterParkOperating?.items
                ?.map { it.timeFrom.to12HourTime() to it.timeTo.to12HourTime() }
                .orEmpty()
            // A park counts as open only when it has times, the day is not a buy-out, and the
            // remote setting allows showing it.
            val themeParkOpen = themeParkTimes.isNotEmpty() && parkHours?.isBuyOut != true && showThemePark
            val waterParkOpen = waterParkTimes.isNotEmpty() && parkHours?.isBuyOut != true && showWaterPark
            val themeParkHours = if (themeParkOpen) {
                themeParkTimes.joinToString(", ") { (from, to) -> "$from - $to" }
            } else {
                mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_CLOSED)
            }
            val waterParkHours = if (waterParkOpen) {
                waterParkTimes.joinToString(", ") { (from, to) -> "$from - $to" }
            } else {
                mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_CLOSED)
            }
            // A hidden park gets an empty label, but its hours and status are still computed and
            // passed on.
            ParkTimingUiModel(
                themeParkHours,
                if (showThemePark) themeParkLabel else "",
                if (themeParkOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed,
                waterParkHours,
                if (showWaterPark) waterParkLabel else "",
                if (waterParkOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed,
                showThemePark,
                showWaterPark
            )
        } else {
            // When the park is closed or has no operating entries, both parks are Closed with
            // their default labels, while the show flags still come from remote config.
            val closed = StringAssetIdentifiers.PARK_HOURS_CLOSED
            ParkTimingUiModel(
                mapperStringResolver.resolve(closed),
                mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_THEME_PARK),
                ParkStatusEnum.Closed,
                mapperStringResolver.resolve(closed),
                mapperStringResolver.resolve(StringAssetIdentifiers.PARK_HOURS_WATER_PARK),
                ParkStatusEnum.Closed,
                showThemePark,
                showWaterPark
            )
        }
        viewModel.updateState {
            copy(
                pois = poiUiModels,
                parkTiming = parkTiming,
                allCategoriesWaitTimes = allCategoriesPoisUiList
            )
        }
        // Handles a POI id passed in through the screen arguments. A match is selected. Without a
        // match, the id is cleared, so later fetches skip this lookup, and an event is emitted
        // instead.
        if (!args.fimsId.isNullOrEmpty()) {
            val poi = poiUiModels.find { it.poi?.fimsId == args.fimsId }
            if (poi != null) viewModel.selectPoi(poi) else {
                args.fimsId = ""
                viewModel.updateState { copy(event = ExploreViewModel.Event.OnPoiFetchedWithArguments) }
            }
        }

    }
    // State is read again here, so this sees any changes made by the updates above.
    if (viewModel.currentState.isMapView) {
        viewModel.updateState { copy(event = ExploreViewModel.Event.DriftingExploreToCenter) }
    }
    // The refresh timer is started only while `hasMapLoaded` is false.
    if (!viewModel.hasMapLoaded) viewModel.startPoiRefreshTimer()
    viewModel.announceSortOrder()
}


/**
 * Asks the distances factory twice for the same points, once in default mode and once with
 * `useInSide`, and picks one result per POI. POIs without coordinates are sent as 0.0, 0.0.
 */
private suspend fun getDistancesForPois(
    allPois: List<PoiDomain>,
    viewModel: ExploreViewModel,
    location: Location
): List<Triple<String, Double, String>> {
    val outsideParkDistance = viewModel.distancesFactory.create(
        locations = allPois.map { poi ->
            com.alretra.kmp.core.domain.distance.model.Pair(
                latitude = poi.latitude ?: 0.0,
                longitude = poi.longitude ?: 0.0,
                id = poi.fimsId
            )
        },
        userLatLng = Pair(location.latitude, location.longitude)
    )

    val inSideParkDistance = viewModel.distancesFactory.create(
        locations = allPois.map { poi ->
            com.alretra.kmp.core.domain.distance.model.Pair(
                latitude = poi.latitude ?: 0.0,
                longitude = poi.longitude ?: 0.0,
                id = poi.fimsId
            )
        },
        useInSide = true,
        userLatLng = Pair(location.latitude, location.longitude)
    )

    // Results are paired by position, which relies on both factory calls returning entries in the
    // same order. The inside result is used only when the user is inside the park, its first value
    // is above zero and its second flag is true. A walkable result gets unit "", and any other
    // result gets the miles symbol.
    return outsideParkDistance.zip(inSideParkDistance)
        .map { (outside, inside) ->
            // Determine which distance to use
            val shouldUseInside = viewModel.currentState.isInsidePark && inside.minutesAndZone.first > 0 && inside.minutesAndZone.second
            val selected = if (shouldUseInside) inside else outside

            val (distance, isWalkable) = selected.minutesAndZone

            Triple(
                selected.id,
                distance,
                if (isWalkable) "" else DistanceFormatterImpl.DistanceUnit.MILES.symbol
            )
        }
}

/**
 * For rides and mazes, the favourite flag comes from the favourites repository's id list; for
 * other categories, it comes from whether a product in the current state shares the fimsId.
 */
private fun buildPoiModel(
    poi: PoiDomain, viewModel: ExploreViewModel, favourites: List<String>, third: Triple<String, Double, String>
) = PoiModel(
    poi = poi,
    distance = third.second,
    unit = third.third,
    category = PoiCategoryType.fromValue(poi.category),
    isFavorite = if (poi.category == PoiCategoryType.RIDE.value || poi.category == PoiCategoryType.MAZE.value)
        favourites.contains(poi.fimsId)
    else viewModel.currentState.products.any { it.fimsId == poi.fimsId }
)

/**
 * Parses "h:mm AM" or "h:mm PM" into minutes after midnight, for example "1:05 PM" to 785. Input
 * without a space, a colon or numeric parts throws, and the exception leaves `fetchPois`.
 */
private fun timeToMinutes(time: String): Int {
    val parts = time.trim().split(" ")
    val timeParts = parts[0].split(":")
    var hour = timeParts[0].toInt()
    val minute = timeParts[1].toInt()

    // 12 PM stays 12 and 12 AM becomes 0, so "12:15 AM" gives 15 and "12:15 PM" gives 735.
    if (parts[1] == "PM" && hour != 12) hour += 12
    if (parts[1] == "AM" && hour == 12) hour = 0

    return hour * 60 + minute
}
