package com.alretra.stubserver

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Parks, hours, POIs, wait times, venue status, events and the content lists: every GET the park,
 * POI, event, purchase and loyalty data sources make (`/content/...`, `/operating-hours/...`,
 * `/poi/park/{id}`, `/wait-times/park/{id}`, `/venue-status/park/{id}`).
 */
fun Route.contentRoutes(store: Store) {
    get("/content/all-parks") {
        call.respondJson(JsonArray(store.parks.map { it.jsonObject.withNulls(PARK_KEYS) }))
    }
    get("/operating-hours/all-parks") {
        val today = LocalDate.now()
        val list = store.parks.flatMap { p ->
            val parkId = p.jsonObject.str("parkId")!!
            (0L until 31L).map { today.plusDays(it) }.map { date ->
                val day = operatingDay(store, parkId, date)
                obj(
                    "parkId" to parkId.toInt(),
                    "date" to day["date"],
                    "isParkClosed" to day["isParkClosed"],
                    "operatings" to JsonArray(day["operatings"]!!.jsonArray.map { op ->
                        val operating = op.jsonObject
                        operating.with("items" to JsonArray(operating["items"]!!.jsonArray.map { JsonObject(it.jsonObject - "isBuyout") }))
                    }),
                )
            }
        }
        call.respondJson(JsonArray(list))
    }
    get("/operating-hours/park/{parkId}") {
        val parkId = call.parameters["parkId"]!!
        val park = store.park(parkId) ?: return@get call.notFound("park $parkId")
        val dates = datesFor(call.request.queryParameters["date"]) ?: return@get call.respondJson(
            obj("message" to "date must be yyyy-MM-dd or dd/MM/yyyy"), HttpStatusCode.BadRequest,
        )
        call.respondJson(
            obj(
                "parkId" to parkId,
                "parkAbbreviation" to park.str("abbr"),
                "parkName" to park.str("parkName"),
                "dates" to dates.map { operatingDay(store, parkId, it) },
            )
        )
    }
    get("/poi/park/{parkId}") {
        val parkId = call.parameters["parkId"]!!
        store.park(parkId) ?: return@get call.notFound("park $parkId")
        val list = store.pois[parkId]?.jsonArray.orEmpty().map { poi ->
            poi.jsonObject.withNulls(POI_KEYS).with("parkId" to parkId.toInt().toJson())
        }
        call.respondJson(JsonArray(list))
    }
    get("/wait-times/park/{parkId}") {
        val parkId = call.parameters["parkId"]!!
        val park = store.park(parkId) ?: return@get call.notFound("park $parkId")
        val open = isOpenNow(store, parkId)
        val now = LocalDateTime.now().withNano(0).toString()
        val venues = store.waitTimes[parkId]?.jsonArray.orEmpty().map { v ->
            val venue = v.jsonObject
            venue.with("details" to JsonArray(venue["details"]!!.jsonArray.map { d ->
                val detail = d.jsonObject
                // Waits are reported only while the park is open.
                val regular = if (open) detail["regularWait"]!!.jsonPrimitive.int else 0
                val fast = if (open) detail["fastlaneWait"]!!.jsonPrimitive.int else 0
                obj(
                    "id" to detail["id"], "name" to detail["name"], "isFastLane" to detail["isFastLane"],
                    "fastlaneWaittime" to obj("createdDateTime" to now, "waitTime" to fast),
                    "regularWaittime" to obj("createdDateTime" to now, "waitTime" to regular),
                    "fimsId" to detail["fimsId"],
                )
            }))
        }
        call.respondJson(
            obj(
                "parkAbbreviation" to park.str("abbr"), "parkDateTime" to now, "parkId" to parkId.toInt(),
                "parkName" to park.str("parkName"), "venues" to venues,
            )
        )
    }
    get("/venue-status/park/{parkId}") {
        val parkId = call.parameters["parkId"]!!
        val park = store.park(parkId) ?: return@get call.notFound("park $parkId")
        val open = isOpenNow(store, parkId)
        val venues = store.waitTimes[parkId]?.jsonArray.orEmpty().map { v ->
            val venue = v.jsonObject
            venue.with("details" to JsonArray(venue["details"]!!.jsonArray.map { d ->
                val detail = d.jsonObject
                obj(
                    "id" to detail["id"], "name" to detail["name"],
                    "status" to if (open) detail.str("status") else "Closed",
                    "fimsId" to detail["fimsId"],
                )
            }))
        }
        call.respondJson(
            obj(
                "parkDateTime" to LocalDateTime.now().withNano(0).toString(), "parkId" to parkId.toInt(),
                "parkAbbreviation" to park.str("abbr"), "parkName" to park.str("parkName"), "venues" to venues,
            )
        )
    }
    get("/content/events/park/{parkId}") {
        val parkId = call.parameters["parkId"]!!
        store.park(parkId) ?: return@get call.notFound("park $parkId")
        val today = LocalDate.now().toString()
        // Events whose every schedule has ended are no longer listed.
        val list = store.events[parkId]?.jsonArray.orEmpty().map { it.jsonObject.withNulls(EVENT_KEYS) }.filter { e ->
            val schedules = (e["showTimesSchedule"] as? JsonArray).orEmpty()
            schedules.isEmpty() || schedules.any { (it.jsonObject.str("endDate") ?: today) >= today }
        }
        call.respondJson(JsonArray(list))
    }
    parkList(store, "/content/poi-list/park/{parkId}", "poiLists")
    parkList(store, "/content/link-list/park/{parkId}", "linkLists")
    parkList(store, "/content/product-list/park/{parkId}", "productLists")
    parkList(store, "/content/product-taxonomy/park/{parkId}", "productTaxonomy")
    parkList(store, "/content/loyalty-entitlement/park/{parkId}", "loyaltyEntitlements")
    get("/content/product-highlight/park/{parkId}") {
        // The app sends no park here (the segment reads "null"): then every park's highlights.
        val parkId = call.parameters["parkId"]!!
        val byPark = store.content["productHighlights"]!!.jsonObject
        val list = if (parkId == "null") byPark.values.flatMap { it.jsonArray } else byPark[parkId]?.jsonArray.orEmpty()
        val type = call.request.queryParameters["productType"]
        call.respondJson(JsonArray(list.filter { type == null || it.jsonObject.str("productType") == type }))
    }
}

private fun Route.parkList(store: Store, path: String, key: String) {
    get(path) {
        val parkId = call.parameters["parkId"]!!
        store.park(parkId) ?: return@get call.notFound("park $parkId")
        call.respondJson(store.content[key]!!.jsonObject[parkId] ?: JsonArray(emptyList()))
    }
}

suspend fun ApplicationCall.notFound(what: String) =
    respondJson(obj("statusCode" to 404, "message" to "$what not found"), HttpStatusCode.NotFound)

/** Keys the app's models require (nullable, no default) that the data files may leave out. */
private val PARK_KEYS = listOf("city", "mapId", "location", "state", "image", "imageSource", "parkType", "hideFromParkSelector")
private val POI_KEYS = listOf(
    "type", "height", "area", "fastPass", "parkModes", "events", "mediaGallery", "audience", "seating",
    "dietary", "foodTypes",
)
private val EVENT_KEYS = listOf("description", "image", "fimsId", "overrideText", "hideFromMobileAppFeaturedList")

private fun JsonObject.withNulls(keys: List<String>): JsonObject =
    JsonObject(keys.filter { it !in this }.associateWith { JsonNull } + this)

private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** Dates are served as the app stores them, `MM/dd/yyyy`. */
private val SERVED_DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy")

/** A `dd/MM/yyyy` date asks for that day, a `yyyy-MM-dd` date for its month; none for the next 31 days. */
private fun datesFor(date: String?): List<LocalDate>? {
    if (date == null) return (0L until 31L).map { LocalDate.now().plusDays(it) }
    runCatching { return listOf(LocalDate.parse(date, DAY)) }
    runCatching {
        val month = YearMonth.from(LocalDate.parse(date))
        return (1..month.lengthOfMonth()).map { month.atDay(it) }
    }
    return null
}

/** Whether the park's schedule opens it on [date]: a season holding the date, on one of its weekdays. */
private fun openHours(store: Store, parkId: String, date: LocalDate): JsonObject? {
    val park = store.hours[parkId]?.jsonObject ?: return null
    if (park["closed"]!!.jsonArray.any { it.jsonPrimitive.content == date.toString() }) return null
    return park["seasons"]!!.jsonArray.map { it.jsonObject }.firstOrNull { s ->
        date >= LocalDate.parse(s.str("from")) && date <= LocalDate.parse(s.str("to")) &&
            s["days"]!!.jsonArray.any { DayOfWeek.valueOf(it.jsonPrimitive.content) == date.dayOfWeek }
    }
}

private fun isOpenNow(store: Store, parkId: String): Boolean {
    val zone = store.hours[parkId]?.jsonObject?.str("timeZone")?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
    val now = LocalDateTime.now(zone)
    val season = openHours(store, parkId, now.toLocalDate()) ?: return false
    val time = now.toLocalTime().toString()
    return time >= season.str("open")!! && time < season.str("close")!!
}

/** One date of a park's hours: the park's own hours from its season, then its venues, shows and events. */
private fun operatingDay(store: Store, parkId: String, date: LocalDate): JsonObject {
    val season = openHours(store, parkId, date)
    val park = store.hours[parkId]?.jsonObject
    if (season == null || park == null) {
        return obj(
            "date" to date.format(SERVED_DAY), "isParkClosed" to true, "venues" to emptyList<Any>(), "shows" to emptyList<Any>(),
            "events" to emptyList<Any>(), "operatings" to emptyList<Any>(),
        )
    }
    fun at(time: String?) = "${date}T$time:00"
    val parkItem = obj(
        "assignmentDisplayName" to "Park", "assignmentDescription" to "Park Hours",
        "timeFrom" to at(season.str("open")), "timeTo" to at(season.str("close")), "isBuyout" to false,
    )
    // The park's own hours stand under the operating type the app reads: 24 theme park, 70 water park.
    val waterPark = store.park(parkId)?.get("parkType")?.jsonArray?.any { it.jsonPrimitive.content == "water-park" } == true
    val operatings = listOf(obj("operatingTypeId" to (if (waterPark) 70 else 24), "operatingTypeName" to "Park", "items" to listOf(parkItem))) +
        park["operatings"]!!.jsonArray.map { op ->
            val operating = op.jsonObject
            operating.with("items" to JsonArray(operating["items"]!!.jsonArray.map { i ->
                val item = i.jsonObject
                item.with("timeFrom" to at(item.str("timeFrom")).toJson(), "timeTo" to at(item.str("timeTo")).toJson())
            }))
        }
    val venues = park["venues"]!!.jsonArray.map { v ->
        val venue = v.jsonObject
        venue.with(
            "assignmentHours" to JsonArray(venue["assignmentHours"]!!.jsonArray.map { h ->
                val hours = h.jsonObject
                hours.with("timeFrom" to at(hours.str("timeFrom")).toJson(), "timeTo" to at(hours.str("timeTo")).toJson())
            }),
            "detailHours" to JsonArray(venue["detailHours"]!!.jsonArray.map { h ->
                val hours = h.jsonObject
                hours.with(
                    "operatingTimeFrom" to at(hours.str("operatingTimeFrom")).toJson(),
                    "operatingTimeTo" to at(hours.str("operatingTimeTo")).toJson(),
                )
            }),
        )
    }
    return obj(
        "date" to date.format(SERVED_DAY), "isParkClosed" to false, "venues" to venues, "shows" to park["shows"],
        "events" to park["events"], "operatings" to operatings,
    )
}

private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
