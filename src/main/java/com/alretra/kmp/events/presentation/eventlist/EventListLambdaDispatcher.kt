/*
 * Packs many small one-argument functions behind one function type, chosen by the index given at
 * construction: state reducers, predicates over operating data, field mappers, time-range
 * formatters and a JSON builder setting. Each case casts its argument, so an index paired with the
 * wrong input type throws ClassCastException.
 */
package com.alretra.kmp.events.presentation.eventlist

import com.alretra.kmp.core.extensions.to12HourTime

internal class EventListLambdaDispatcher(private val caseIndex: Int) :
    (Any?) -> Any? {
    /**
     * Any index outside 0 to 28, negative ones included, falls to the else branch and is treated
     * as a ParkHomeState.
     */
    override fun invoke(p: Any?): Any? = when (caseIndex) {
        0 -> (p as com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState).let { s -> s.copy(snackState = com.alretra.kmp.core.ui.presentation.core.model.SnackState.None) }
        1 -> (p as com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState).let { s -> s.copy(inProgress = true) }
        2 -> (p as com.alretra.kmp.core.domain.pois.model.ShowItem).let { item -> item.times }
        // The let body is an assignment, so this case returns Unit; its only effect is the flag
        // set on the builder.
        3 -> (p as kotlinx.serialization.json.JsonBuilder).let { it.ignoreUnknownKeys = true }
        4 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).let { it.operatingTypeId == 70 }
        // Yields the trimmed fimsId, or null when it is null or only whitespace; " 12 " gives
        // "12".
        5 -> (p as com.alretra.kmp.core.domain.config.model.OtherParks).fimsId?.trim()?.takeIf { it.isNotEmpty() }
        6 -> (p as com.alretra.kmp.core.domain.config.model.OtherParks).let { park ->
            park.operatingHoursTypeID?.trim() == "70"
        }
        7 -> (p as com.alretra.kmp.core.domain.config.model.OtherParks).fimsId?.trim()?.takeIf { it.isNotEmpty() }
        8 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).let { it.operatingTypeId == 24 }
        9 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).let { op -> op.items.asSequence() }
        10 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).originParkId
        // Keeps an item only when both times have text and it is not a buyout; a blank timeFrom
        // alone drops it.
        11 -> (p as com.alretra.kmp.core.domain.pois.model.OperatingItem).let { it.timeFrom.isNotBlank() && it.timeTo.isNotBlank() && !it.isBuyout }
        12 -> (p as com.alretra.kmp.core.domain.pois.model.OperatingItem).let { it.timeFrom.to12HourTime() to it.timeTo.to12HourTime() }
        13 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).let { it.operatingTypeId == 70 }
        14 -> (p as com.alretra.kmp.core.domain.pois.model.Operating).let { op -> op.items.asSequence() }
        15 -> (p as com.alretra.kmp.core.domain.config.model.OtherParks).let { park ->
            val temp = (park.label?.takeIf { it.isNotBlank() } ?: park.subProperty)
            temp.takeIf { it.isNotBlank() && !com.alretra.kmp.home.presentation.common.OperatingHoursExtraLabelHelper.isParkLabel(it) }
        }
        // Joins both sides of any Pair with a dash, so ("10:00", "18:00") becomes "10:00 - 18:00".
        16 -> (p as Pair<*, *>).let { (from, to) -> "$from - $to" }
        // A null name leaves only the time; name "Pool" with time "9 AM" gives "Pool: 9 AM".
        17 -> (p as com.alretra.kmp.home.presentation.common.OperatingHoursExtraLabelHelper.ExtraEntry).let { entry -> (entry.name?.let { "$it: " } ?: "") + entry.time }
        18 -> (p as com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState).let { s -> s.copy(inProgress = true) }
        19 -> (p as com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState).let { s -> s.copy(inProgress = true) }
        20 -> (p as com.alretra.kmp.core.domain.pois.model.ShowItem).let { item -> item.times }
        21 -> (p as Pair<*, *>).let { (from, to) -> "$from - $to" }
        22 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent.ParkTimingEntry).let { entry -> (entry.name?.let { "$it: " } ?: "") + entry.time }
        23 -> (p as com.alretra.kmp.core.domain.event.model.Event).let { it.hideFromMobileAppFeaturedList.not() }
        24 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(isLoading = true) }
        25 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(isFavouriteLoading = false) }
        26 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(isLoading = true) }
        27 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(snackState = com.alretra.kmp.core.ui.presentation.core.model.SnackState.None) }
        28 -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(isLoading = true) }
        else -> (p as com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState).let { s -> s.copy(isRefreshing = false) }
    }
}
