/*
 * Maps a value to a new value through one of six conversions chosen by `branch`, using `source` as
 * captured context. Each branch casts `source` and `s` to its own expected types, so a wrong
 * pairing throws `ClassCastException`. Branch 0 reacts to location permission results on the view
 * model. Branch 1 picks an event's next relevant schedule. The remaining branches return a copy of
 * a `ParkHomeState` with one or two fields taken from `source`.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.event.model.Event
import com.alretra.kmp.core.domain.home.MfoParkConfig
import com.alretra.kmp.core.domain.home.OneShotConfig
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.PermissionStatusResult
import com.alretra.kmp.events.presentation.eventlist.EventListLambdaDispatcher
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import kotlinx.datetime.LocalDate

class ParkHomeStateMapper(
    val source: Any?,
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(s: Any?): Any? {
        when (branch) {
            0 -> {
                val outer = source as ParkHomeViewModel
                val permissionResult = s as PermissionStatusResult
                val isGranted = permissionResult.permissionGranted
                // Only reacts when the permission state actually changed.
                return if (outer.cachedFlag != isGranted) {
                    // The cached flag is stored before any work is done, so a later result with
                    // the same value is ignored.
                    outer.cachedFlag = isGranted
                    if (isGranted) {
                        // When permission is granted, location handling runs as a coroutine
                        // started through `launchDefault`.
                        SalientViewModel.launchDefault(outer, outer.handleLocationPermissionSuspend())
                    } else {
                        // When permission is denied, an event is sent first and then the selected
                        // park is observed again.
                        outer.sendEvent(
                            EventListLambdaDispatcher(25),
                        )
                        outer.observeSelectedPark()
                    }
                    // Both outcomes return `Unit`, because the value only matters as a side
                    // effect.
                    Unit
                } else {
                    Unit
                }
            }

            1 -> {
                // Branch 1 needs today's date as `source` and an `Event` as `s`.
                val todayDate = source as LocalDate
                val event = s as Event
                // Earliest schedule of the event that has not ended yet.
                return event.showTimesSchedule
                    .mapNotNull { schedule ->
                        val start = DateTimeUtils.parseDate(
                            "yyyy-MM-dd",
                            schedule.startDate.orEmpty(),
                        ) ?: return@mapNotNull null
                        // A null date is passed to `parseDate` as an empty string. If the start
                        // cannot be parsed, the schedule is skipped, and if the end cannot be
                        // parsed, the schedule counts as a single day ending at its start.
                        val end = DateTimeUtils.parseDate(
                            "yyyy-MM-dd",
                            schedule.endDate.orEmpty(),
                        ) ?: start
                        // The check is strict, so a schedule ending today is kept and one that
                        // ended yesterday is dropped.
                        if (end < todayDate) {
                            null
                        } else {
                            Triple(
                                start,
                                end,
                                event,
                            )
                        }
                    }.minWithOrNull(
                        compareBy<Triple<LocalDate, LocalDate, Event>> { it.first }.thenBy { it.second },
                    )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val items = source as List<ParkHomeContent>
                // The captured list replaces `contentItems` as a whole rather than being merged
                // into it.
                return (s as ParkHomeState).copy(contentItems = items)
            }

            3 -> {
                // A null config yields `isUserSignedIn = true`.
                val config = source as MfoParkConfig?
                return (s as ParkHomeState).copy(isUserSignedIn = config?.mfoEnabled ?: true)
            }

            4 -> {
                // A null config turns one-shot off and sets the URL to an empty string.
                return (s as ParkHomeState).copy(
                    isOneShotAvailable = (source as OneShotConfig?)?.isOneShotEnabled ?: false,
                    oneShotUrl = (source as OneShotConfig?)?.flashPassStoreUrl ?: "",
                )
            }

            else -> {
                // This branch needs a non-null `RadarDataModel`, because the cast is not nullable.
                return (s as ParkHomeState).copy(
                    isActuallyInsidePark = (source as RadarDataModel).isInsidePark,
                )
            }
        }
    }
}
