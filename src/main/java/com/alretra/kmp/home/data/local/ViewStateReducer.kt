/*
 * Applies one of many screen-state updates or local-database rewrites, chosen by switchArg each
 * time the object is invoked with a single argument. The inputs travel in first and second (a view
 * model, data source, action, list, string or throwable), and each branch casts them to the types
 * it expects, so pairing a switchArg with the wrong inputs fails with ClassCastException. State
 * branches treat the invoke argument as the current state and return a copy of it built through
 * `copy$default`. Database branches ignore the argument, clear or merge table rows, and return
 * Unit. Many state branches also read viewModel.currentState() again, so their result depends on
 * both that state and the argument.
 */
package com.alretra.kmp.home.data.local

import androidx.camera.core.impl.b_2
import aws.smithy.kotlin.runtime.auth.awssigning.a_2
import com.alretra.kmp.core.db.CoreTableNotifier
import com.alretra.kmp.core.db.FeaturedPoiBinder
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.ParkListBinder
import com.alretra.kmp.core.db.ParkListDBModel
import com.alretra.kmp.core.db.ParkingLocation
import com.alretra.kmp.core.db.PoiInsertBinder
import com.alretra.kmp.core.db.PoiTableNotifier
import com.alretra.kmp.core.db.VenueStatusBinder
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.model.Area
import com.alretra.kmp.core.domain.pois.model.DiningPlan
import com.alretra.kmp.core.domain.pois.model.EventDate
import com.alretra.kmp.core.domain.pois.model.FeaturedPoi
import com.alretra.kmp.core.domain.pois.model.Height
import com.alretra.kmp.core.domain.pois.model.IdName
import com.alretra.kmp.core.domain.pois.model.Location
import com.alretra.kmp.core.domain.pois.model.MediaGallery
import com.alretra.kmp.core.domain.pois.model.MoreInfoButton
import com.alretra.kmp.core.domain.pois.model.OneShotLink
import com.alretra.kmp.core.domain.pois.model.Operating
import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiDocument
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.domain.pois.model.Show
import com.alretra.kmp.core.domain.pois.model.Sponsor
import com.alretra.kmp.core.domain.pois.model.Venue
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState
import com.alretra.kmp.home.presentation.eventcalendar.model.ParkTimingUiModel
import com.alretra.kmp.home.presentation.parkhome.OperatingFilter
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import com.alretra.kmp.poi.data.local.FeaturedPoiLocalDataSource
import com.alretra.kmp.poi.data.local.OperatingHoursLocalDatabase
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.data.local.VenueStatusLocalDataSource
import com.alretra.kmp.poi.domain.toOperatingHoursDomain
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListState
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.SettingsSection
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryUiModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState
import kotlinx.datetime.LocalDate
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Merged state updates and database transaction bodies; [switchArg] selects the one that runs on [invoke].
 */
public class ViewStateReducer(
    public val switchArg: Int,
    public val first: Any?,
    public val second: Any?
) : (Any?) -> Any? {

    /**
     * Dispatches on switchArg alone; values 0 to 28 have their own branch, and every other value,
     * including negatives, falls into the else branch and is handled as an upgrade-pass error.
     */
    public override fun invoke(it: Any?): Any? {
        when (this.switchArg) {
            0 -> {
                // Branch 0 replaces the whole park list while keeping the user's home park choice
                // across the rewrite.
                val source = this.first as ParkLocalDataSource
                val parks = this.second as ArrayList<ParkListDBModel>
                val queries = source.parkListQueries
                val homeParkQuery = queries.selectHomePark()
                val driver = queries.driver
                // The home park must be read before the delete below, because the delete removes
                // the row that carries the flag; for example, a home park id of 7 read here is
                // applied again through updateHomePark(7) once the new rows exist.
                val homePark = homeParkQuery.executeAsOneOrNull()
                val homeParkId = homePark?.parkId
                // The statement has no WHERE clause, so any park missing from the incoming list is
                // gone after this branch.
                driver.G0(521575179, "DELETE FROM ParkListDBModel", null)
                // Listeners are told about the delete at once, and again after every single
                // insert, not once for the whole batch.
                queries.notifyQueries(521575179, CoreTableNotifier(26))
                for (park in parks) {
                    // Example for the check below: a park id of 950 gives true and a park id of 45
                    // gives false; this computed flag goes into the row in place of
                    // park.isSixFlagPark.
                    val parkId = park.parkId
                    // Six Flags parks are recognised by their numeric park id
                    val isSixFlagPark = parkId.toInt() >= 900
                    // The binder receives the fields in the same order as the column list in the
                    // SQL text, so adding a column means changing the SQL, the placeholder count
                    // and the binder arguments together.
                    driver.G0(
                        -1459988672,
                        "INSERT INTO ParkListDBModel (parkId, parkCode, parkName, city, state, mapId, parkDistance,parkImageUrl,parkType, slug, latitude, longitude, isHomePark, isSixFlagPark, appBanner, appFooter,imageSource, hideFromParkSelector)\nVALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?)",
                        ParkListBinder(
                            parkId, park.parkCode, park.parkName, park.city, park.state, park.mapId,
                            park.parkDistance, park.parkImageUrl, park.parkType, park.slug, park.latitude,
                            park.longitude, park.isHomePark, isSixFlagPark, park.appBanner, park.appFooter,
                            park.imageSource, park.hideFromParkSelector
                        )
                    )
                    queries.notifyQueries(-1459988672, CoreTableNotifier(29))
                }
                // With no stored home park, the home flag of each new row comes only from the
                // isHomePark value sent with that park.
                if (homeParkId != null) {
                    queries.updateHomePark(homeParkId)
                }
                return Unit
            }

            1 -> {
                val days = this.second as ArrayList<*>
                // Branch 1 stores the day list and calendar state on the event calendar state.
                val calendarState = this.first as CalendarUiState
                val state = it as EventCalendarState
                // currentTimeMillis is called three separate times, so the three time values can
                // differ by a few milliseconds.
                return EventCalendarState.`copy$default`(
                    state, DateTimeUtils.currentTimeMillis(), DateTimeUtils.currentTimeMillis(), null, null, false,
                    null, null, days, null, DateTimeUtils.currentTimeMillis(), calendarState, 6130
                )
            }

            2 -> {
                // Branch 2 stores park timings and the selected park timing model.
                val timings = this.first as List<*>
                val parkTiming = this.second as ParkTimingUiModel
                val state = it as EventCalendarState
                return EventCalendarState.`copy$default`(
                    state, 0L, 0L, null, null, false, timings, parkTiming, null, null, 0L, null, 31871
                )
            }

            3 -> {
                val operatingHours = this.second as List<OperatingHoursDomain>
                val state = it as EventCalendarState
                // Branch 3 builds an open or closed status for each date of operating hours.
                val openClosedDates = LinkedHashMap<LocalDate, ParkStatusEnum>()
                for (domain in operatingHours) {
                    // Each date must match DateTimeUtils.dateFormat, or parse throws and the whole
                    // map is lost; if a date appears twice, the later entry's status overwrites
                    // the earlier one but keeps the first position in the map.
                    val date = LocalDate.parse(domain.date, DateTimeUtils.dateFormat)
                    // Only the operating whose type id is 24 is consulted; if no such operating
                    // exists, the item list is empty and the date counts as closed.
                    val items = domain.operatings.firstOrNull { operating -> operating.operatingTypeId == 24 }?.items
                        ?: emptyList()
                    // A date is open when at least one item has a non-blank start time and end
                    // time and is not a buyout; for example, ("10:00", "18:00", not buyout) gives
                    // Open, while ("10:00", "", not buyout) and ("10:00", "18:00", buyout) both
                    // give Closed.
                    val status = if (items.any { item ->
                            !item.timeFrom.isBlank() && !item.timeTo.isBlank() && !item.isBuyout
                        }
                    )
                        ParkStatusEnum.Open
                    else
                        ParkStatusEnum.Closed
                    openClosedDates[date] = status
                }
                return EventCalendarState.`copy$default`(
                    state, 0L, 0L, null, null, false, null, null, null, openClosedDates, 0L, null, 28671
                )
            }

            4 -> {
                // Branch 4 decides whether the fast lane entry is enabled and picks its button
                // title.
                val viewModel = this.first as ParkHomeViewModel
                val hasUpcomingEvent = this.second as List<*>
                val state = it as ParkHomeState
                val currentState = viewModel.currentState()
                val stringResolver = viewModel.stringResolver
                // The value comes from the view model's current state plus the captured list, not
                // from the passed state; for example, parkStatus false with one upcoming event
                // still gives true.
                val isFastLaneConfigEnabled =
                    (currentState as ParkHomeState).parkStatus || hasUpcomingEvent.isNotEmpty()
                // When parkStatus is true, the combined fast lane and single-use title is shown;
                // otherwise the plain fast lane title is shown.
                val title = if ((viewModel.currentState() as ParkHomeState).parkStatus) {
                    stringResolver.resolve(StringAssetIdentifiers.fastLaneAndSuflButtonTitle)
                } else {
                    stringResolver.resolve(StringAssetIdentifiers.fastLaneButtonTitle)
                }
                return ParkHomeState.`copy$default`(
                    state, null, null, false, false, false, null, false, isFastLaneConfigEnabled, false, false,
                    null, null, null, false, title, null, 392191
                )
            }

            5 -> {
                // Branch 5 turns a throwable into an alert, with the message formatted by the view
                // model's error resolver.
                val viewModel = this.first as ParkHomeViewModel
                val throwable = this.second as Throwable
                return ParkHomeState.`copy$default`(
                    it as ParkHomeState, null, null, false, false, false,
                    SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), false, false, false,
                    false, null, null, null, false, null, null, 524159
                )
            }

            6 -> {
                // Branch 6 shows an error alert with a title and an action on the park selection
                // screen.
                val viewModel = this.first as SelectParkViewModel
                val throwable = this.second as Throwable
                val state = it as SelectParkHomeState
                val message = viewModel.errorMessageResolver.format(throwable)
                val title = viewModel.stringResolver.resolve(StringAssetIdentifiers.errorTitle)
                return SelectParkHomeState.`copy$default`(
                    state, false, SnackState.AlertWithAction(title, message, a_2(viewModel, 27)), null, null, null,
                    null, 124
                )
            }

            7 -> {
                // Branch 7 stores the search query and the matching parks; only an
                // OnSearchQueryChange action works here, and any other action type fails the cast
                // below.
                val action = this.first as SelectParkHomeAction
                val parks = this.second as List<*>
                return SelectParkHomeState.`copy$default`(
                    it as SelectParkHomeState, false, null,
                    (action as SelectParkHomeAction.OnSearchQueryChange).query, parks, null, null, 107
                )
            }

            8 -> {
                // Branch 8 fills the parking screen from a saved parking location.
                val poiLocation = this.first as ParkingLocation
                val viewModel = this.second as ParkingSearchViewModel
                val state = it as ParkingUIState
                // Latitude, longitude, timestamp and image are each forced non-null, so a saved
                // location missing any one of them throws NullPointerException instead of
                // returning a state.
                val latitude = poiLocation.latitude!!
                val longitude = poiLocation.longitude!!
                // The label shown is built from the localized parked-at text followed by the
                // parking timestamp formatted by DateTimeUtils.formatDateForParking.
                val label = viewModel.stringResolver.resolve(StringAssetIdentifiers.parkedAtLabel)
                val timestamp = b_2.n(label, " ", DateTimeUtils.formatDateForParking(poiLocation.timestamp!!))
                val carParkingImage = poiLocation.image!!
                return ParkingUIState.`copy$default`(
                    state, SnackState.None, false, false, false, false, true, latitude, longitude, timestamp,
                    carParkingImage, true, null, 0.0, 0.0, null, null, null, true, false, null, null, null, null,
                    null, 131055870
                )
            }

            9 -> {
                // Branch 9 replaces all featured POI rows with the given list.
                val source = this.first as FeaturedPoiLocalDataSource
                val featuredPois = this.second as List<FeaturedPoi>
                val queries = source.featuredPoiQueries
                // The delete runs before the inserts, so an empty list leaves the table empty.
                queries.deleteAll()
                for (poi in featuredPois) {
                    val heading = poi.heading
                    val listType = poi.listType
                    // The documents are kept as one JSON string in a single column, encoded with
                    // the shared JsonUtil.json settings; readers must decode them with a matching
                    // serializer.
                    val poiDocuments =
                        JsonUtil.json.encodeToString(ListSerializer(PoiDocument.serializer()), poi.poiDocuments)
                    queries.driver.G0(
                        833335642,
                        "INSERT OR REPLACE INTO FeaturedPois (\n    heading, listType, poiDocuments\n)\nVALUES ( ?, ?, ?)",
                        FeaturedPoiBinder(0, heading, listType, poiDocuments)
                    )
                    queries.notifyQueries(833335642, CoreTableNotifier(9))
                }
                return Unit
            }

            10 -> {
                // Branch 10 merges incoming operating hours into storage one day at a time, keyed
                // by the date string.
                val operatingHoursList = this.first as List<OperatingHoursDomain>
                val database = this.second as OperatingHoursLocalDatabase
                for (domain in operatingHoursList) {
                    val hours = database.operatingHoursQueries.selectByDate(domain.date).executeAsOneOrNull()
                    // A date not yet stored is written as received, and the merge below is
                    // skipped.
                    if (hours == null) {
                        val queries = database.operatingHoursQueries
                        val json = JsonUtil.json
                        val operatingsJson =
                            json.encodeToString(ListSerializer(Operating.serializer()), domain.operatings)
                        val eventsJson = json.encodeToString(
                            ListSerializer(OperatingHourEvent.serializer()),
                            domain.operatingHourEvents
                        )
                        val showsJson = json.encodeToString(ListSerializer(Show.serializer()), domain.shows)
                        queries.insertOrReplace(
                            domain.date, domain.isParkClosed, operatingsJson, eventsJson, showsJson,
                            json.encodeToString(ListSerializer(Venue.serializer()), domain.venues),
                            domain.isBuyOut
                        )
                        continue
                    }

                    // Merge the stored day with the new one
                    val stored = toOperatingHoursDomain(hours)
                    val storedOperatings = stored.operatings
                    var operatings = domain.operatings
                    // If either side has no operatings, the other side's list is used unchanged;
                    // the grouping only runs when both have entries.
                    if (storedOperatings.isNotEmpty()) {
                        if (operatings.isEmpty()) {
                            operatings = storedOperatings
                        } else {
                            // Stored operatings come first, which decides which entries win in the
                            // first-wins and last-wins steps below.
                            val combined = storedOperatings + operatings
                            val grouped = LinkedHashMap<Int, MutableList<Operating>>()
                            // Only operatings that pass OperatingFilter(14) are grouped here, and
                            // they are grouped by type id in first-seen order.
                            for (operating in combined.asSequence().filter(OperatingFilter(14))) {
                                grouped.getOrPut(operating.operatingTypeId) { ArrayList() }.add(operating)
                            }
                            // Each type id maps to the originParkId of its first grouped
                            // operating; a null there throws NullPointerException and aborts the
                            // whole write.
                            val originParkIds = grouped.mapValues { entry -> entry.value.first().originParkId!! }
                            // Operatings without an originParkId take the id recorded for their
                            // type, so operatings of the same type can fall into one group in the
                            // next step.
                            val withOrigin = combined.map { operating ->
                                val originParkId = if (operating.originParkId == null) {
                                    originParkIds[operating.operatingTypeId]
                                } else {
                                    operating.originParkId
                                }
                                if (originParkId !== operating.originParkId) {
                                    Operating(
                                        operating.operatingTypeId, operating.operatingTypeName, operating.items,
                                        originParkId
                                    )
                                } else {
                                    operating
                                }
                            }
                            // Operatings are merged per (type id, originParkId) pair; the name
                            // comes from the first operating in the group.
                            operatings = withOrigin
                                .groupBy { operating -> Pair(operating.operatingTypeId, operating.originParkId) }
                                .map { entry ->
                                    val key = entry.key
                                    val firstOperating = entry.value.first()
                                    // Items are keyed by trimmed display name, and associateBy
                                    // keeps the last item per key in the position of the first;
                                    // for example, stored "Park Hours " and new "Park Hours"
                                    // become one item, the new one.
                                    val items = entry.value
                                        .flatMap { operating -> operating.items }
                                        .associateBy { item -> item.assignmentDisplayName.trim() }
                                        .values
                                        .toList()
                                    Operating(key.first, firstOperating.operatingTypeName, items, key.second)
                                }
                        }
                    }

                    var storedVenues = stored.venues
                    var venues = domain.venues
                    // If nothing is stored, the incoming venues are used; if nothing comes in, the
                    // stored venues are kept.
                    if (storedVenues.isNotEmpty()) {
                        if (venues.isNotEmpty()) {
                            // Venues are merged by venueId; the id and name come from the first
                            // venue, which is the stored one when both sides have it.
                            storedVenues = (storedVenues + venues)
                                .groupBy { venue -> venue.venueId }
                                .map { entry ->
                                    val venue = entry.value.first()
                                    // Assignment hours are deduplicated by trimmed description and
                                    // detail hours by itemID; in both cases the later, incoming
                                    // entry wins for a repeated key.
                                    val assignmentHours = entry.value
                                        .flatMap { item -> item.assignmentHours }
                                        .associateBy { hour -> hour.assignmentDescription.trim() }
                                        .values
                                        .toList()
                                    val detailHours = entry.value
                                        .flatMap { item -> item.detailHours }
                                        .associateBy { hour -> hour.itemID }
                                        .values
                                        .toList()
                                    Venue(venue.venueId, venue.venueName, assignmentHours, detailHours)
                                }
                        }
                        venues = storedVenues
                    }

                    var storedShows = stored.shows
                    var shows = domain.shows
                    if (storedShows.isNotEmpty()) {
                        if (shows.isNotEmpty()) {
                            // Shows are merged by showId, again taking the id, location id and
                            // name from the first show found.
                            storedShows = (storedShows + shows)
                                .groupBy { show -> show.showId }
                                .map { entry ->
                                    val show = entry.value.first()
                                    // Show items are keyed by trimmed location plus trimmed
                                    // description, so an item only replaces another when both
                                    // parts match.
                                    val items = entry.value
                                        .flatMap { item -> item.items }
                                        .associateBy { item ->
                                            Pair(
                                                item.assignmentLocation.trim(),
                                                item.assignmentDescription.trim()
                                            )
                                        }
                                        .values
                                        .toList()
                                    Show(show.showId, show.extLocationID, show.showName, items)
                                }
                        }
                        shows = storedShows
                    }

                    val storedEvents = stored.operatingHourEvents
                    var events = domain.operatingHourEvents
                    // If both sides have events, the list is combined, but distinctBy keeps the
                    // first match, so a stored event wins over an incoming one with the same
                    // eventId and extLocationID, unlike the last-wins rule used for items.
                    if (storedEvents.isNotEmpty()) {
                        events = if (events.isEmpty()) {
                            storedEvents
                        } else {
                            (storedEvents + events).distinctBy { event -> Pair(event.eventId, event.extLocationID) }
                        }
                    }

                    // The merged day is closed only when both stored and incoming say closed, and
                    // it is a buyout when either one says so; for example, stored closed with
                    // incoming open gives open.
                    val merged = OperatingHoursDomain(
                        domain.date,
                        stored.isParkClosed && domain.isParkClosed, venues, shows, events,
                        operatings, stored.isBuyOut || domain.isBuyOut
                    )
                    val queries = database.operatingHoursQueries
                    val json = JsonUtil.json
                    val operatingsJson = json.encodeToString(ListSerializer(Operating.serializer()), merged.operatings)
                    val eventsJson = json.encodeToString(
                        ListSerializer(OperatingHourEvent.serializer()),
                        merged.operatingHourEvents
                    )
                    val showsJson = json.encodeToString(ListSerializer(Show.serializer()), merged.shows)
                    // Insert-or-replace overwrites the row for the date with the merged values.
                    queries.insertOrReplace(
                        merged.date, merged.isParkClosed, operatingsJson, eventsJson, showsJson,
                        json.encodeToString(ListSerializer(Venue.serializer()), merged.venues),
                        merged.isBuyOut
                    )
                }
                return Unit
            }

            11 -> {
                // Branch 11 replaces every POI row with the given domain list.
                val source = this.first as PoiLocalDataSource
                val pois = this.second as List<PoiDomain>
                val queries = source.poiQueries
                queries.deleteAll()
                for (domain in pois) {
                    // Each nested object or list is stored as its own JSON column, while scalar
                    // fields go in as they are.
                    val json = JsonUtil.json
                    val type = json.encodeToString(IdName.serializer(), domain.type)
                    val height = json.encodeToString(Height.serializer(), domain.height)
                    val area = json.encodeToString(Area.serializer(), domain.area)
                    // The thrill level is stored as its raw value, or null when the POI has none.
                    val thrillLevel = domain.thrillLevel?.value
                    val location = json.encodeToString(Location.serializer(), domain.location)
                    val fastPass = json.encodeToString(ListSerializer(IdName.serializer()), domain.fastPass)
                    val parkModes = json.encodeToString(ListSerializer(IdName.serializer()), domain.parkModes)
                    val events = json.encodeToString(ListSerializer(String.serializer()), domain.events)
                    val moreInfoButton = json.encodeToString(MoreInfoButton.serializer(), domain.moreInfoButton)
                    val mediaGallery =
                        json.encodeToString(ListSerializer(MediaGallery.serializer()), domain.mediaGallery)
                    val showType = json.encodeToString(IdName.serializer(), domain.showType)
                    val audience = json.encodeToString(ListSerializer(IdName.serializer()), domain.audience)
                    val seating = json.encodeToString(ListSerializer(IdName.serializer()), domain.seating)
                    val dietary = json.encodeToString(ListSerializer(IdName.serializer()), domain.dietary)
                    val foodTypes = json.encodeToString(ListSerializer(IdName.serializer()), domain.foodTypes)
                    val oneShotLink = json.encodeToString(OneShotLink.serializer(), domain.oneShotLink)
                    val sponsor = json.encodeToString(Sponsor.serializer(), domain.sponsor)
                    val eventDates = json.encodeToString(ListSerializer(EventDate.serializer()), domain.eventDates)
                    val diningPlans =
                        json.encodeToString(ListSerializer(DiningPlan.serializer()), domain.diningPlans)
                    // The binder also receives the query object, and its field order must match
                    // the 44 columns and 44 placeholders in the SQL text.
                    queries.driver.G0(
                        -271256723,
                        "INSERT OR REPLACE INTO Pois (\n    parkId, venueId,category, poiId, fimsId, uuid, name, isActive,isMobile, description,\n    type, waterRide,height, area, thrillLevel, location,\n    fastPass, parkModes, events, image, moreInfoButton, landmark, mediaGallery, menu, showType,\n    audience, iconPOI, isAcceptDiningPlan, isMobileOrderEligible,\n    isTastingLocation, seating, dietary, foodTypes, enableCardLink, usage, oneShotLink,isExtraCost,sponsor,\n    eventDates, poiSubcategory, imageSource, diningPlans, waitTimeEnabled, overrideText\n)\nVALUES ( ?, ?, ?, ?, ?, ?, ?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        PoiInsertBinder(
                            queries, domain.parkId, domain.venueId, domain.category.value, domain.poiId, domain.fimsId,
                            domain.uuid, domain.name, domain.isActive, domain.isMobile, domain.description, type,
                            domain.waterRide, height, area, thrillLevel, location, fastPass, parkModes, events,
                            domain.image, moreInfoButton, domain.landmark, mediaGallery, domain.menu, showType,
                            audience, domain.iconPOI, domain.isAcceptDiningPlan, domain.isMobileOrderEligible,
                            domain.isTastingLocation, seating, dietary, foodTypes, domain.enableCardLink,
                            domain.usage, oneShotLink, domain.isExtraCost, sponsor, eventDates,
                            domain.poiSubcategory, domain.imageSource, diningPlans, domain.waitTimeEnabled,
                            domain.overrideText
                        )
                    )
                    queries.notifyQueries(-271256723, PoiTableNotifier(9))
                }
                return Unit
            }

            12 -> {
                // Branch 12 replaces every venue status row.
                val source = this.first as VenueStatusLocalDataSource
                val statuses = this.second as List<PoiVenueStatus>
                val queries = source.venueStatusQueries
                queries.deleteAll()
                // The list that map builds is never used; the branch only needs the insert and
                // notify side effects of each element, and it returns Unit.
                statuses.map { status ->
                    val result = queries.driver.G0(
                        -1849401849,
                        "INSERT OR REPLACE INTO VenueStatus (venueId, poiId, venueName,fimsId, name, status)\nVALUES (?, ?, ?, ?,?, ?)",
                        VenueStatusBinder(
                            queries, status.venueId, status.poiId, status.venueName, status.fimsId, status.name,
                            status.status
                        )
                    )
                    queries.notifyQueries(-1849401849, PoiTableNotifier(13))
                    result
                }
                return Unit
            }

            13 -> {
                // Branch 13 stores the POI list and the selected POI and opens the detail screen.
                val pois = this.second as ArrayList<*>
                val poiUiModel = this.first as PoiUiModel
                val state = it as ExploreState
                // When the POI or its fimsId is null, an empty string is stored in its place.
                val fimsId = poiUiModel.poi?.fimsId
                return ExploreState.`copy$default`(
                    state, false, false, false, null, null, null, false, false, false, null, pois,
                    poiUiModel, null, null, null, false, null, null, null, null, null, null, false, false,
                    fimsId ?: "", null, 0, 0, null, null, true, false, false, null, null, null, 0,
                    false, null, null, null, null, false, -134242305, 131067
                )
            }

            14 -> {
                // Branch 14 sets up the explore screen from the navigation arguments in
                // viewModel.args.
                val viewModel = this.first as ExploreViewModel
                val selectedPoiId = this.second as String?
                val state = it as ExploreState
                val args = viewModel.args
                val categoryIds = args.categoryIds
                val fimsId = args.fimsId
                // The detail screen opens only when the arguments carry a non-empty fimsId.
                val showDetailScreen = !fimsId.isNullOrEmpty()
                // Current check-box filters are kept when there are no category ids, or when a POI
                // id is selected and no fimsId was passed; for example, category ids plus selected
                // POI "p" plus fimsId "f" clears them.
                val checkBoxFilters: List<SelectedFilter> = if (args.categoryIds.isNotEmpty()) {
                    if (selectedPoiId != null) {
                        val argsFimsId = args.fimsId
                        if (argsFimsId == null || argsFimsId.length <= 0) {
                            (viewModel.currentState() as ExploreState).selectedCheckBoxFilter
                        } else {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                } else {
                    (viewModel.currentState() as ExploreState).selectedCheckBoxFilter
                }
                // The search text stays empty unless a POI id is selected and either no fimsId was
                // passed or a filter is applied; then the current search text is kept.
                var searchText = ""
                if (selectedPoiId != null) {
                    val argsFimsId = args.fimsId
                    if (argsFimsId == null || argsFimsId.length == 0 ||
                        (viewModel.currentState() as ExploreState).isFilterApplied
                    ) {
                        searchText = (viewModel.currentState() as ExploreState).searchText
                    }
                }
                return ExploreState.`copy$default`(
                    state, false, false, false, null, null, null, false, false, false, null, null,
                    null, null, categoryIds, null, false, categoryIds, null, checkBoxFilters, null, null, null,
                    false, false, fimsId, searchText, 0, 0, null, null, showDetailScreen, false, false, null, null,
                    null, 0, false, null, null, null, null, false, 668401663, 131051
                )
            }

            15 -> return updateExplorePois(it)

            16 -> {
                // Branch 16 turns a throwable into an alert on the explore state.
                val viewModel = this.first as ExploreViewModel
                val throwable = this.second as Throwable
                return ExploreState.`copy$default`(
                    it as ExploreState, false, false, false, null, null, null, false, false, false,
                    null, null, null, null, null, null, false, null, null, null, null, null, null, false, false,
                    null, null, 0, 0, null, null, false, false, false, null,
                    SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), null, 0, false, null,
                    null, null, null, false, -2, 130943
                )
            }

            17 -> return selectExploreCategory(it)
            18 -> return updateChangePassword(it)
            19 -> return showEditProfileError(it)

            20 -> {
                // Branch 20 turns a throwable into an alert on the favourite parks state.
                val viewModel = this.first as MyFavouriteParkListViewModel
                val throwable = this.second as Throwable
                val state = it as MyFavouriteParkListState
                return MyFavouriteParkListState.`copy$default`(
                    state, false, SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), null,
                    null, null, 28
                )
            }

            21 -> return showSettingsError(it)
            22 -> return addSettingsSection(it)
            23 -> return updateCartCount(it)
            24 -> return showPurchaseDetailsError(it)
            25 -> return updateSuflProducts(it)
            26 -> return updatePurchaseCategories(it)
            27 -> return showPurchaseCategoryError(it)
            28 -> return showPassSummeryAlert(it)

            else -> {
                // Every switchArg without its own branch lands here and requires first and second
                // to be an UpgradePassViewModel and a Throwable.
                val viewModel = this.first as UpgradePassViewModel
                val throwable = this.second as Throwable
                return UpgradePassState.`copy$default`(
                    it as UpgradePassState, false, false,
                    SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), null, null, null, null,
                    null, 249
                )
            }
        }
    }

    /**
     * Branch 15 stores a new POI list, narrowed to the categories applied in the view model's
     * current state.
     */
    private fun updateExplorePois(value: Any?): Any? {
        val viewModel = this.first as ExploreViewModel
        var pois = this.second as List<PoiUiModel>
        val state = value as ExploreState
        // The badge shows whenever any category is applied, read from the current state rather
        // than the passed one.
        val showBadge = (viewModel.currentState() as ExploreState).appliedCategories.isNotEmpty()
        val clearedCheckBoxFilters = emptyList<SelectedFilter>()
        val selectedCategories = (viewModel.currentState() as ExploreState).selectedCategory
        val selectedCategory = (viewModel.currentState() as ExploreState).selectedCategory
        val clearedFilters = emptyList<Any>()
        // Only POIs whose venueId appears in appliedCategories are kept; an empty category list
        // leaves the POI list unchanged.
        if ((viewModel.currentState() as ExploreState).appliedCategories.isNotEmpty()) {
            pois = pois.filter { poiUiModel ->
                (viewModel.currentState() as ExploreState).appliedCategories.contains(poiUiModel.poi?.venueId)
            }
        }
        return ExploreState.`copy$default`(
            state, false, false, false, null, null, null, false, false, false, null, pois, null, null,
            selectedCategories, null, false, selectedCategory, null, clearedCheckBoxFilters, null, clearedFilters,
            null, showBadge, false, null, null, 0, 0, null, null, false, false, false, null, null, null, 0, false,
            null, null, null, null, false, -111747073, 131071
        )
    }

    /**
     * Branch 17 toggles a category and rebuilds the visible POIs from all selected categories,
     * filters and the search text.
     */
    private fun selectExploreCategory(value: Any?): Any? {
        val action = this.first as ExploreAction.OnCategorySelection
        val viewModel = this.second as ExploreViewModel
        val state = value as ExploreState
        val selectedCategories = state.selectedCategories
        val searchText = state.searchText
        val categoryId = action.categoryId
        // Toggling is by removal or append; for example, [a, b] with b becomes [a], and [a, b]
        // with c becomes [a, b, c].
        val updatedCategories = if (selectedCategories.contains(categoryId)) {
            selectedCategories.filter { category -> category != categoryId }
        } else {
            selectedCategories + categoryId
        }

        // With no category selected, every POI goes through getFilteredPoi together with the raw
        // POIs.
        val poisToSearch = if (updatedCategories.isEmpty()) {
            viewModel.getFilteredPoi(
                (viewModel.currentState() as ExploreState).allPois,
                (viewModel.currentState() as ExploreState).rawPois
            )
        } else {
            // Each category adds its own matches, so a POI matching two categories appears twice
            // until the distinct call at the end.
            updatedCategories.flatMap { category ->
                val categoryWiseFilter =
                    (viewModel.currentState() as ExploreState).selectedCheckBoxFilter.any { filter ->
                        filter.category == category
                    } || (viewModel.currentState() as ExploreState).sliderFilters.any { filter ->
                        filter.category == category
                    }

                val allPoi = when {
                    categoryWiseFilter -> ExploreViewModel.getPoiByCategory(
                        viewModel,
                        (viewModel.currentState() as ExploreState).filteredPois,
                        category
                    )

                    // The haunt category selects POIs whose category is MAZE rather than matching
                    // on venueId.
                    category == PoiCategoryType.HAUNT.value ->
                        (viewModel.currentState() as ExploreState).allPois.filter { poiUiModel ->
                            poiUiModel.poi?.category == PoiCategoryType.MAZE
                        }

                    // The seasonal categories below pick POIs through the view model's celebration
                    // checks, and a model without a POI never matches.
                    category == PoiCategoryType.WINTERFEST.value ->
                        (viewModel.currentState() as ExploreState).allPois.filter { poiUiModel ->
                            val poi = poiUiModel.poi
                            if (poi == null) false else ExploreViewModel.isWinterFestCelebration(viewModel, poi)
                        }

                    category == PoiCategoryType.PEANUT.value ->
                        (viewModel.currentState() as ExploreState).allPois.filter { poiUiModel ->
                            val poi = poiUiModel.poi
                            if (poi == null) false else ExploreViewModel.isPeanutCelebration(viewModel, poi)
                        }

                    else -> (if (categoryWiseFilter) {
                        (viewModel.currentState() as ExploreState).filteredPois
                    } else {
                        (viewModel.currentState() as ExploreState).allPois
                    }).filter { poiUiModel ->
                        val poi = poiUiModel.poi
                        // For any other category, a POI matches when its venueId equals the
                        // category value.
                        poi != null && poi.venueId == category
                    }
                }
                viewModel.getFilteredPoi(allPoi, (viewModel.currentState() as ExploreState).rawPois)
            }
        }

        // A search is applied after category selection; matching is case-insensitive on the POI
        // name, and POIs without a name are dropped.
        val pois = if (searchText.length > 0) {
            viewModel.getFilteredPoi(poisToSearch, (viewModel.currentState() as ExploreState).rawPois)
                .filter { poiUiModel ->
                    poiUiModel.poi?.name?.contains(searchText, ignoreCase = true) == true
                }
        } else {
            viewModel.getFilteredPoi(poisToSearch, (viewModel.currentState() as ExploreState).rawPois)
        }

        // Check-box filters of the toggled category are dropped both when it is selected and when
        // it is deselected.
        val updatedFilters = state.selectedCheckBoxFilter.filterNot { filter -> filter.category == categoryId }
        val showBadge = updatedCategories.isNotEmpty()
        return ExploreState.`copy$default`(
            state, false, false, false, null, null, null, false, false, false, null,
            pois.distinct(), null, null, updatedCategories, null, false, updatedCategories, updatedCategories,
            updatedFilters, null, null, null, showBadge, false, null, null, 0, 0, null, null, false, false, false,
            null, null, null, 0, false, null, null, null, null, false, -37298177, 131071
        )
    }

    /**
     * Branch 18 stores a new password in the nested change-password state.
     */
    private fun updateChangePassword(value: Any?): Any? {
        val password = this.first as String
        val viewModel = this.second as EditProfileViewModel
        val state = value as EditProfileState
        // The nested copy also records whether the screen was opened from the leaderboard, asked
        // from the view model each time.
        return EditProfileState.`copy$default`(
            state, false, null, null, null, null, null, null, null, null, null, null, false, null,
            null, false, false, false, null, false, false,
            ChangePasswordState.`copy$default`(
                state.changePasswordState, password, null, null, null, null, null, null, null, null,
                viewModel.isScreenOpenByLeaderboardNotYetSet(), false, false, 61438
            ),
            null, false, null, null, null, false, 0L, 0L, false, -4194305, 1
        )
    }

    /**
     * Branch 19 turns a throwable into an alert on the edit-profile state.
     */
    private fun showEditProfileError(value: Any?): Any? {
        val viewModel = this.first as EditProfileViewModel
        val throwable = this.second as Throwable
        return EditProfileState.`copy$default`(
            value as EditProfileState, false, null, null, null, null, null, null, null, null, null,
            null, false, null, null, false, false, false,
            SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), false, false, null,
            null, false, null, null, null, false, 0L, 0L, false, -524290, 1
        )
    }

    /**
     * Branch 21 rebuilds the settings sections with the current light-mode flag and shows the
     * error as an alert.
     */
    private fun showSettingsError(value: Any?): Any? {
        val viewModel = this.first as SettingsAndHelpViewModel
        val throwable = this.second as Throwable
        return SettingsAndHelpViewState.`copy$default`(
            value as SettingsAndHelpViewState, false, null,
            SettingsAndHelpViewModel.refreshSection(
                viewModel, viewModel.settingSectionList,
                viewModel.parkState.value.isLightmodeBrightModeLinkRequired
            ),
            SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), false, false, null, 114
        )
    }

    /**
     * Branch 22 rebuilds the settings sections the same way and appends the given section after
     * all of them.
     */
    private fun addSettingsSection(value: Any?): Any? {
        val viewModel = this.first as SettingsAndHelpViewModel
        val settingsSection = this.second as SettingsSection
        return SettingsAndHelpViewState.`copy$default`(
            value as SettingsAndHelpViewState, false, null,
            SettingsAndHelpViewModel.refreshSection(
                viewModel, viewModel.settingSectionList,
                viewModel.parkState.value.isLightmodeBrightModeLinkRequired
            ) + settingsSection,
            null, false, false, null, 123
        )
    }

    /**
     * Branch 23 shows the number of cart items, or marks the cart as empty.
     */
    private fun updateCartCount(value: Any?): Any? {
        val shoppingCart = this.first as ShoppingCartResult
        val viewModel = this.second as PurchaseDetailsViewModel
        val state = value as PurchaseDetailsState
        // Quantities of all line items are added up; a missing cart or line-item list gives null,
        // and an empty line-item list gives 0.
        val totalQuantity = shoppingCart.cart?.lineItems?.sumOf { item -> item.quantity }
        // For example, quantities 2 and 3 give "5" followed by the localized label; a null or zero
        // total takes the empty-cart result below instead.
        if (totalQuantity != null && totalQuantity != 0) {
            val label = viewModel.stringResolver.resolve(StringAssetIdentifiers.cartItemsLabel)
            return PurchaseDetailsState.`copy$default`(
                state, false, false, "$totalQuantity $label", false, null, null, null, null, null,
                null, null, null, null, false, null, 2097137
            )
        }
        return PurchaseDetailsState.`copy$default`(
            state, false, false, null, true, null, null, null, null, null, null, null, null,
            null, false, null, 2097141
        )
    }

    /**
     * Branch 24 shows an alert for a purchase-details error, using the localized default message
     * when none is given.
     */
    private fun showPurchaseDetailsError(value: Any?): Any? {
        var message = this.first as String?
        val viewModel = this.second as PurchaseDetailsViewModel
        val state = value as PurchaseDetailsState
        if (message == null) {
            message = viewModel.stringResolver.resolve(StringAssetIdentifiers.defaultErrorMessage)
        }
        return PurchaseDetailsState.`copy$default`(
            state, false, false, null, false, SnackState.Alert(null, message), null, null, null,
            null, null, null, null, null, false, null, 2097134
        )
    }

    /**
     * Branch 25 stores the products and shows a no-products alert when the list is empty, or
     * clears the alert otherwise.
     */
    private fun updateSuflProducts(value: Any?): Any? {
        val products = this.second as ArrayList<*>
        val stringResolver = (this.first as PurchaseDetailsViewModel).stringResolver
        val state = value as PurchaseDetailsState
        val snackState: SnackState = if (products.isEmpty()) {
            SnackState.Alert(
                stringResolver.resolve(StringAssetIdentifiers.noProductsTitle),
                stringResolver.resolve(StringAssetIdentifiers.noProductsMessage)
            )
        } else {
            SnackState.None
        }
        return PurchaseDetailsState.`copy$default`(
            state, false, false, null, false, snackState, null, null, null, products, null, null, null,
            null, false, null, 2096110
        )
    }

    /**
     * Branch 26 fills the purchase category screen with tabs and picks the selected tab.
     */
    private fun updatePurchaseCategories(value: Any?): Any? {
        val category = this.first as PurchaseCategoryUiModel
        val viewModel = this.second as PurchaseCategoryViewModel
        val state = value as PurchaseCategoryState
        // The tab named by the literal below is hidden unless the state allows single-use fast
        // lane.
        val tabNames = if (state.showSingleUseFastLane) {
            category.productTabs.map { tab -> tab.name }
        } else {
            category.productTabs.map { tab -> tab.name }.filter { name -> name != "Single Use Fast Lane" }
        }
        val productTabs = category.productTabs
        val firstTab = category.productTabs.firstOrNull()
        var selectedTab = viewModel.args.selectedTab
        // An empty tab argument, or one naming the single-use tab, falls back to the first tab's
        // name, or to an empty string when there are no tabs; any other argument is kept even if
        // no tab has that name.
        if (selectedTab.length > 0) {
            if (selectedTab == "Single Use Fast Lane") {
                selectedTab = category.productTabs.firstOrNull()?.name ?: ""
            }
        } else {
            selectedTab = category.productTabs.firstOrNull()?.name ?: ""
        }
        // A separate single-use tab model is built from the localized title, with no product
        // groups.
        val suflTitle = viewModel.stringResolver.resolve(StringAssetIdentifiers.singleUseFastLaneTitle)
        return PurchaseCategoryState.`copy$default`(
            state, false, tabNames, firstTab, productTabs, selectedTab, null,
            ProductTabsUiModel(suflTitle, "sufl", Int.MAX_VALUE, "", emptyList<ProductGroupsUiModel>()), false,
            false, null, 1952
        )
    }

    /**
     * Branch 27 turns a throwable into an alert on the purchase category state.
     */
    private fun showPurchaseCategoryError(value: Any?): Any? {
        val viewModel = this.first as PurchaseCategoryViewModel
        val throwable = this.second as Throwable
        val state = value as PurchaseCategoryState
        return PurchaseCategoryState.`copy$default`(
            state, false, null, null, null, null,
            SnackState.Alert(null, viewModel.errorMessageResolver.format(throwable)), null, false, false, null, 2014
        )
    }

    /**
     * Branch 28 shows the given message in an alert with a localized title and an action on the
     * pass summary screen.
     */
    private fun showPassSummeryAlert(value: Any?): Any? {
        val viewModel = this.first as PassSummeryViewModel
        val message = this.second as String
        val state = value as PassSummeryState
        val title = viewModel.stringResolver.resolve(StringAssetIdentifiers.errorTitle)
        return PassSummeryState.`copy$default`(
            state, false, SnackState.AlertWithAction(title, message, a_2(viewModel, 28)), null, null, 28
        )
    }

    /**
     * This constructor takes the list first but stores it as second, so the branches that cast
     * second to a list get it.
     */
    public constructor(list: ArrayList<*>, first: Any?, switchArg: Int) : this(switchArg, first, list)
}
