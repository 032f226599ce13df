/*
 * Builds OperatingHoursDomain values from two sources: a stored OperatingHours row whose nested
 * lists are kept as JSON strings, and a list of remote OperatingHoursResponse objects. The stored
 * path decodes each JSON column with the shared JsonUtil.json parser and sets missing flags to
 * false. The remote path copies each nested structure into domain types and turns event time
 * strings into LocalDateTime pairs on the response's date. It also stamps every Operating with the
 * caller's park id and derives the buy-out flag from the operating items.
 */
package com.alretra.kmp.poi.domain

import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.OperatingHours
import com.alretra.kmp.core.domain.pois.model.AssignmentHour
import com.alretra.kmp.core.domain.pois.model.DetailHour
import com.alretra.kmp.core.domain.pois.model.Operating
import com.alretra.kmp.core.domain.pois.model.OperatingHourEvent
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.OperatingItem
import com.alretra.kmp.core.domain.pois.model.Show
import com.alretra.kmp.core.domain.pois.model.ShowItem
import com.alretra.kmp.core.domain.pois.model.SignatureEvent
import com.alretra.kmp.core.domain.pois.model.Venue
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.poi.data.remote.model.OperatingHoursResponse
import kotlinx.datetime.atTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

/**
 * A null column and a JSON literal null both end as an empty list, because each serializer is made
 * nullable and the result then passes through the elvis default. Malformed JSON is not caught
 * here, so decodeFromString's exception reaches the caller.
 */
internal fun OperatingHours.toOperatingHoursDomain(): OperatingHoursDomain {
    val venueList =
        venues?.let {
            JsonUtil.json.decodeFromString(ListSerializer(Venue.serializer()).nullable, it)
        } ?: emptyList()
    val showList =
        shows?.let {
            JsonUtil.json.decodeFromString(ListSerializer(Show.serializer()).nullable, it)
        } ?: emptyList()
    val eventList =
        events?.let {
            JsonUtil.json.decodeFromString(ListSerializer(OperatingHourEvent.serializer()).nullable, it)
        } ?: emptyList()
    val operatingList =
        operatings?.let {
            JsonUtil.json.decodeFromString(ListSerializer(Operating.serializer()).nullable, it)
        } ?: emptyList()
    return OperatingHoursDomain(
        date = date,
        isParkClosed = isParkClosed ?: false,
        venues = venueList,
        shows = showList,
        operatingHourEvents = eventList,
        operatings = operatingList,
        isBuyOut = isBuyOut ?: false,
    )
}

/**
 * Produces one domain object per response, in input order, and the same originParkId is written
 * into every Operating of every response. Every ArrayList is created with its source size, so
 * adding never needs to grow it.
 */
internal fun List<OperatingHoursResponse>.toOperatingHoursDomainList(originParkId: String): java.util.ArrayList<OperatingHoursDomain> {
    val result = ArrayList<OperatingHoursDomain>(this.size)
    for (res in this) {
        val resDate = res.date
        val resIsParkClosed = res.isParkClosed
        // Venues, their hours and their detail hours are copied field by field into new lists, so
        // no remote model object is kept in the domain result.
        val resVenues = ArrayList<Venue>(res.venues.size)
        for (venue in res.venues) {
            val venueId = venue.venueId
            val venueName = venue.venueName
            val assignmentHours = ArrayList<AssignmentHour>(venue.assignmentHours.size)
            for (h in venue.assignmentHours) {
                assignmentHours.add(
                    AssignmentHour(
                        assignmentDescription = h.assignmentDescription,
                        timeFrom = h.timeFrom,
                        timeTo = h.timeTo
                    )
                )
            }
            val detailHours = ArrayList<DetailHour>(venue.detailHours.size)
            for (dh in venue.detailHours) {
                detailHours.add(
                    DetailHour(
                        itemID = dh.itemID,
                        itemName = dh.itemName,
                        extLocationID = dh.extLocationID,
                        operatingTimeFrom = dh.operatingTimeFrom,
                        operatingTimeTo = dh.operatingTimeTo
                    )
                )
            }
            resVenues.add(
                Venue(
                    venueId = venueId,
                    venueName = venueName,
                    assignmentHours = assignmentHours,
                    detailHours = detailHours
                )
            )
        }

        val resShows = ArrayList<Show>(res.shows.size)
        for (s in res.shows) {
            val sItems = ArrayList<ShowItem>(s.items.size)
            for (si in s.items) {
                sItems.add(
                    ShowItem(
                        assignmentLocation = si.assignmentLocation,
                        assignmentDescription = si.assignmentDescription,
                        times = si.times
                    )
                )
            }
            resShows.add(
                Show(
                    showId = s.showId,
                    extLocationID = s.extLocationID,
                    showName = s.showName,
                    items = sItems
                )
            )
        }

        val resEvents = ArrayList<OperatingHourEvent>(res.events.size)
        // Event times are placed on the response's date, stored as MM/dd/yyyy; with no such date
        // every side is dropped.
        val eventDay = DateTimeUtils.parseDate("MM/dd/yyyy", resDate)
        for (e in res.events) {
            // The event name is matched case-insensitively against the SignatureEvent constant
            // names, so "abc" would match a constant named ABC. When nothing matches, the event is
            // still kept, with a null name.
            val sigEvent =
                SignatureEvent.values().firstOrNull {
                    it.name.equals(e.extEventName, ignoreCase = true)
                }
            // The event counts as all-day if any one of its items is flagged, even when its other
            // items carry time ranges.
            val isAllDay = e.items.any { it.isAllDay }
            val parsedTimeRanges = ArrayList<Pair<kotlinx.datetime.LocalDateTime, kotlinx.datetime.LocalDateTime>>()
            for (item in e.items) {
                // Each side of "h:mm AM - h:mm PM" becomes a time on the response's date; unparsable parts are skipped
                val times = item.timeRangesComma.trim().split("-").mapNotNull { timeStr ->
                    try {
                        // For example, "9:30 PM" splits into the tokens "9:30" and "PM". A side
                        // with no suffix keeps its hour as written.
                        val tokens = timeStr.trim().split(" ")
                        val time = tokens[0].split(":")
                        val hour = time[0].toInt()
                        val minute = time[1].toInt()
                        val isPM = tokens.getOrNull(1)?.equals("PM", true) == true
                        val isAM = tokens.getOrNull(1)?.equals("AM", true) == true
                        // This converts 12-hour clock values to 24-hour ones: "1:05 PM" gives
                        // 13:05, "12:15 AM" gives 0:15, and "12:00 PM" stays at 12:00.
                        val adjustedHour = when {
                            isPM && hour != 12 -> hour + 12
                            isAM && hour == 12 -> 0
                            else -> hour
                        }
                        // atTime rejects out-of-range values, so "13:00 PM" becomes hour 25 and
                        // throws. The catch below turns that into a skipped side.
                        eventDay?.atTime(adjustedHour, minute)
                    } catch (e: Exception) {
                        null
                    }
                }
                // Only the first and last surviving sides are used, so any middle pieces from
                // extra hyphens are ignored. If only one side parses, the item adds no range.
                if (times.size >= 2) {
                    parsedTimeRanges.add(Pair(times.first(), times.last()))
                }
            }
            // The label repeats extLocationID, and isOpened always starts as false on this path.
            resEvents.add(
                OperatingHourEvent(
                    eventId = e.eventId,
                    extLocationID = e.extLocationID,
                    label = e.extLocationID,
                    name = sigEvent,
                    filter = e.filter,
                    theming = e.theming,
                    isAllDay = isAllDay,
                    operatingHours = parsedTimeRanges,
                    isOpened = false
                )
            )
        }

        val resOperatings = ArrayList<Operating>(res.operatings.size)
        for (o in res.operatings) {
            val items = ArrayList<OperatingItem>(o.items.size)
            for (i in o.items) {
                items.add(
                    OperatingItem(
                        assignmentDisplayName = i.assignmentDisplayName,
                        assignmentDescription = i.assignmentDescription,
                        timeFrom = i.timeFrom,
                        timeTo = i.timeTo,
                        isBuyout = i.isBuyout
                    )
                )
            }
            resOperatings.add(
                Operating(
                    operatingTypeId = o.operatingTypeId,
                    operatingTypeName = o.operatingTypeName,
                    items = items,
                    originParkId = originParkId
                )
            )
        }
        // isBuyOut is true when any item of any operating is a buy-out. An empty operatings list
        // gives false.
        result.add(
            OperatingHoursDomain(
                date = resDate,
                isParkClosed = resIsParkClosed,
                venues = resVenues,
                shows = resShows,
                operatingHourEvents = resEvents,
                operatings = resOperatings,
                isBuyOut = res.operatings.any { it.items.any {it.isBuyout}  },
            )
        )
    }
    // The concrete java.util.ArrayList is returned, so callers may keep changing the result.
    return result
}
