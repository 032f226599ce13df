/*
 * Builds the park home screen's rides, restaurants and featured-events sections from one combined
 * result of favourites, POIs, wait times, venue statuses, featured POIs and events. Favourited
 * rides or restaurants are shown when any exist; otherwise POIs referenced by featured lists of
 * the matching type fill that section. Each emission rebuilds all three lists, writes them into
 * the matching content components and clears loading. It then asks the view model to refresh the
 * rides component using the inside-park flag from the current state. onStart is not part of
 * FlowCollector, so it takes effect only when called explicitly.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.event.model.ShowTime
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.VenueStatus
import com.alretra.kmp.core.extensions.endsWithIgnoreCase
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.isSameDate
import com.alretra.kmp.core.utils.reformatDate
import com.alretra.kmp.events.domain.MediaType
import com.alretra.kmp.events.domain.formatRange
import com.alretra.kmp.events.presentation.eventlist.model.AvailableTimeUiModel
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.MediaUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimeUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowTimesScheduleUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeRestaurantUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeScreenCombinedResult
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Clock

/**
 * Implements FlowCollector so an instance can be passed directly to collect. insidePark is fixed
 * at construction and is one of the conditions for enabling ride cards.
 */
class PoisAndEventsCollector(
    private val viewModel: ParkHomeViewModel,
    private val insidePark: Boolean
) : FlowCollector<HomeScreenCombinedResult> {

    // Runs when the pois-and-events flow starts collecting.
    fun onStart() {
        // Only the first resume sets the loading flag; later starts leave isLoading as it is.
        if (viewModel.isFirstResume) {
            viewModel.updateState { copy(isLoading = true) }
        }
    }

    override suspend fun emit(combinedResponse: HomeScreenCombinedResult) {
        val vm = viewModel

        // When the favourites response carries no data, the id set is empty, and both sections
        // fall back to featured POIs.
        val favFimsIds = combinedResponse.favouriteResponse.dataOrNull()?.favourites.orEmpty()

        // Only POIs that are both active and mobile are candidates for rides or restaurants.
        val allPoiList = combinedResponse.poiResponse.dataOrNull().orEmpty()
            .filter { it.isActive && it.isMobile }

        val waitTimes = combinedResponse.waitTimeResponse.dataOrNull().orEmpty()
        val venueStatuses = combinedResponse.venueStatus.dataOrNull().orEmpty()
        val allFeaturedPois = combinedResponse.featuredPoiResponse.dataOrNull().orEmpty()

        val allEvents = combinedResponse.eventResponse.dataOrNull().orEmpty()

        val favRideItems = allPoiList.filter { it.category == PoiCategoryType.RIDE && it.fimsId in favFimsIds }

        // Featured rides are computed only when no favourite ride exists. A POI qualifies if any
        // featured list with listType "ride" has a document with its fimsId.
        val recommendList = if (favRideItems.isEmpty()) {
            allPoiList.filter { poi ->
                allFeaturedPois.any { feat ->
                    feat.listType == "ride" && feat.poiDocuments.any { it.fimsId == poi.fimsId }
                }
            }
        } else {
            emptyList()
        }

        // associateBy keeps the last entry for a repeated fimsId, so duplicates in the wait-time
        // or venue-status lists resolve to the later one.
        val waitTimeMap = waitTimes.associateBy { it.fimsId }
        val venueStatusMap = venueStatuses.associateBy { it.fimsId }

        val rideList = if (favRideItems.isNotEmpty()) favRideItems else recommendList
        val hasFavouriteRides = favRideItems.isNotEmpty()
        val title = vm.stringResolver.resolve(if (favRideItems.isNotEmpty()) StringAssetIdentifiers.HOME_FAVORITE_ATTRACTIONS else StringAssetIdentifiers.HOME_FEATURED_ATTRACTIONS)

        // At most five rides are shown. A missing or unmatched venue status leaves isOpen false,
        // which marks the card closed through the last argument and disables it.
        val rideUiModels = rideList.take(5).map { poi ->
            val venueStatus = venueStatusMap[poi.fimsId]?.status?.let { VenueStatus.fromString(it) }
            val isOpen = venueStatus == VenueStatus.Open
            val waitItem = waitTimeMap[poi.fimsId]
            // Being logged in is required for the card to be enabled, alongside being inside the
            // park and the venue being open.
            val isEnabled = vm.sessionManagerDao.isUserLoggedIn
            val waitTimeText = waitItem?.let {
                val minutes = it.regularWaitTimes.waitTime
                // A wait of 15 or fewer minutes shows as "<15", and 16 shows as "16", each
                // followed by the short minute label. A ride without a wait entry gets null text.
                val display = if (minutes <= 15) "<15" else minutes.toString()
                "$display ${vm.stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_MINUTE_SHORT)}"
            }
            HomeRideUiModel(
                poi.fimsId,
                poi.image,
                poi.name,
                poi.type.name.trim(),
                insidePark && isOpen && isEnabled,
                waitTimeText,
                hasFavouriteRides,
                hasFavouriteRides,
                false,
                !isOpen
            )
        }

        val favRestaurantItems = allPoiList.filter { it.category == PoiCategoryType.DINING && it.fimsId in favFimsIds }
        // Restaurant matching checks both fimsIds and fimsId on each featured document, and only
        // lists with listType "restaurant" count.
        val recommendedRestaurantItems = if (favRestaurantItems.isEmpty()) {
            allPoiList.filter { poi ->
                allFeaturedPois.any { feat ->
                    feat.listType == "restaurant" &&
                            (feat.poiDocuments.any { it.fimsIds == poi.fimsId } ||
                                    feat.poiDocuments.any { it.fimsId == poi.fimsId })
                }
            }
        } else emptyList()

        val restaurantTop = if (favRestaurantItems.isNotEmpty()) favRestaurantItems else recommendedRestaurantItems
        val hasFavouriteRestaurants = favRestaurantItems.isNotEmpty()
        val restaurantTitle = vm.stringResolver.resolve(
            if (hasFavouriteRestaurants) StringAssetIdentifiers.HOME_FAVORITE_RESTAURANTS else StringAssetIdentifiers.HOME_FEATURE_RESTAURANT
        )
        // At most three restaurants are shown. Each dietary flag is true when any dietary name
        // ends with the given text, ignoring case.
        val restaurantUiModels = restaurantTop.take(3).map { item ->
            HomeRestaurantUiModel(
                item.fimsId,
                item.image,
                item.name,
                item.type.name,
                item.isAcceptDiningPlan,
                item.isMobileOrderEligible,
                item.dietary.any { it.name.endsWithIgnoreCase("Vegetarian") },
                item.dietary.any { it.name.endsWithIgnoreCase("Gluten Free") },
                item.dietary.any { it.name.endsWithIgnoreCase("Alcohol") },
                hasFavouriteRestaurants,
                hasFavouriteRestaurants,
                false
            )
        }
        // today uses the system default time zone, so the cut-off for ended events follows the
        // device's local date.
        val tz = TimeZone.currentSystemDefault()
        val today = Clock.System.now().toLocalDateTime(tz).date
        // Hidden events are skipped, and only the first schedule decides inclusion. A missing or
        // unparsable start date drops the event, and a missing or unparsable end date defaults to
        // the start. For example, with today on the 10th, an event running from the 5th to the 8th
        // is dropped, while one running from the 5th to the 12th is kept.
        val eventUiModels = allEvents
            .filter { !it.hideFromMobileAppFeaturedList }
            .mapNotNull { event ->
                val schedule = event.showTimesSchedule.firstOrNull() ?: return@mapNotNull null
                val start = schedule.startDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                    ?: return@mapNotNull null
                val end = schedule.endDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: start
                if (end < today) null else Triple(start, end, event)
            }
            .let { all ->
                // Events that have already started come first, then upcoming ones.
                val pastAndToday = all.filter { it.first <= today }.sortedBy { it.first }
                // Future events come after started ones, and three is the cap. For example, two
                // started events and two future ones yield both started events plus the earlier
                // future one.
                val inactiveFuture = all.filter { it.first > today }.sortedBy { it.first }
                (pastAndToday + inactiveFuture).take(3)
            }
            .map { (_, _, event) ->

                EventUiModel(
                    id = event.id,
                    title = event.title,
                    poiType = event.poiType,
                    activityType = event.activityType,
                    description = event.description,
                    image = event.image.imageUrl,
                    media = event.media.filter { it.imageUrl.isNotEmpty() || !it.video.isNullOrEmpty() }.map {
                        // Media entries with neither an image URL nor a video were filtered out
                        // above, so each mapped item has at least one of them.
                        MediaUiModel(it.imageUrl, it.video, MediaType.Companion.fromValue(it.mediaType), it.altText)
                    },
                    fimsId = event.fimsId,
                    parkFimsId = event.parkFimsId,
                    showTimesSchedule = event.showTimesSchedule.map { schedule ->
                        val allDays = schedule.showTimes.map { it.day }

                        // Merges runs of consecutive schedule positions into ranges. For days Mon
                        // to Sun with times on Mon, Tue, Wed and Fri, the positions 0, 1, 2 and 4
                        // give formatRange(Mon, Wed) and formatRange(Fri, Fri), joined with ", ".
                        // indexOf returns the first match, so a repeated day maps to the same
                        // position and starts a new range.
                        fun daysToDisplayRange(showTimes: List<ShowTime>): String {
                            val withTimes = showTimes.filter { it.availableTimes.isNotEmpty() }
                            val indices = withTimes.map { allDays.indexOf(it.day) }.sorted()
                            // No day with available times yields an empty string.
                            if (indices.isEmpty()) return ""
                            val ranges = mutableListOf<String>()
                            var rangeStart = indices[0]
                            var rangeEnd = rangeStart
                            // With a single position, this range is empty and only the final add
                            // below runs.
                            for (i in 1..indices.lastIndex) {
                                if (indices[i] == rangeEnd + 1) rangeEnd = indices[i]
                                else {
                                    ranges.add(formatRange(allDays[rangeStart], allDays[rangeEnd]))
                                    rangeStart = indices[i]; rangeEnd = rangeStart
                                }
                            }
                            // The last open range is never added inside the loop, so it is flushed
                            // here.
                            ranges.add(formatRange(allDays[rangeStart], allDays[rangeEnd]))
                            return ranges.joinToString(", ")
                        }

                        // formattedDate needs both dates. The same date shows once with its year,
                        // while different dates show the start without a year and the end with
                        // one. If either date is missing, it is empty.
                        ShowTimesScheduleUiModel(
                            availability = schedule.availability,
                            startDate = schedule.startDate ?: "",
                            endDate = schedule.endDate ?: "",
                            formattedDate = schedule.startDate?.let { start ->
                                schedule.endDate?.let { end ->
                                    if (isSameDate(start, end)) reformatDate(start, "MMMM d, yyyy")
                                    else "${reformatDate(start, "MMMM d")} - ${
                                        reformatDate(
                                            end,
                                            "MMMM d, yyyy"
                                        )
                                    }"
                                }
                            } ?: "",
                            formattedDays = daysToDisplayRange(schedule.showTimes),
                            showTimes = schedule.showTimes.map { showTime ->
                                ShowTimeUiModel(
                                    day = showTime.day,
                                    availableTimes = showTime.availableTimes.map { AvailableTimeUiModel(it.from) }
                                )
                            }
                        )
                    },
                    isFavourite = false,
                    isFavouriteLoading = false,
                    overrideText = event.overrideText ?: ""
                )
            }

        // Only the rides, restaurant and featured-events components are replaced, and other
        // components pass through unchanged. Each section is visible only when its list is
        // non-empty, and loading ends here.
        viewModel.updateState {
            copy(
                contentItems = contentItems.map { component ->
                    when (component) {
                        is ParkHomeContent.HomeRidesComponent -> component.copy(
                            rideList = rideUiModels,
                            isVisible = rideUiModels.isNotEmpty(),
                            isFavourite = hasFavouriteRides,
                            title = title
                        )
                        is ParkHomeContent.FavouriteRestaurantComponent -> component.copy(
                            restaurantList = restaurantUiModels,
                            isVisible = restaurantUiModels.isNotEmpty(),
                            isFavourite = hasFavouriteRestaurants,
                            title = restaurantTitle
                        )
                        is ParkHomeContent.FeaturedEventsComponent -> component.copy(
                            eventList = eventUiModels,
                            isVisible = eventUiModels.isNotEmpty()
                        )
                        else -> component
                    }
                },
                isLoading = false
            )
        }

        // Runs after the state update, so the rides component it refreshes already holds the new
        // ride list.
        viewModel.updateRidesComponent(viewModel.currentState.isActuallyInsidePark)
    }
}
