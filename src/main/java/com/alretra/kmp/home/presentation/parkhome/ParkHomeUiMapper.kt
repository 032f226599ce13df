/*
 * Turns a park's operating hours and optional per-park display settings into a ParkStatusComponent
 * for the park home screen. buildParkStatus reads the theme-park and water-park visibility flags,
 * then either hands off to buildClosedParkStatus or derives theme-park, water-park and extra-park
 * labels through OperatingHoursExtraLabelHelper. Both paths build the timing rows in the same
 * order: theme park, water park, then one row per extra. All user-facing labels are resolved
 * through stringResolver.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.extensions.to12HourTime
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.core.utils.UUID
import com.alretra.kmp.home.presentation.common.OperatingHoursExtraLabelHelper
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

class ParkHomeUiMapper(private val stringResolver: StringResolver) {

    fun buildParkStatus(
        operatingHoursDomain: OperatingHoursDomain,
        parkId: String,
        availability: ParkHourAvailability?,
    ): ParkHomeContent.ParkStatusComponent {
        // A null availability or no setting for parkId makes both flags default to true, so both
        // rows show unless a setting hides one.
        val setting = availability?.parkHourSettings?.get(parkId)
        val showThemePark = setting?.showThemePark ?: true
        val showWaterPark = setting?.showWaterPark ?: true

        // A closed park or an empty operatings list skips all time formatting and yields an
        // all-Closed component, though extras still come from the helper.
        if (operatingHoursDomain.isParkClosed || operatingHoursDomain.operatings.isEmpty()) {
            return buildClosedParkStatus(
                availability = availability,
                parkId = parkId,
                operatingHoursDomain = operatingHoursDomain,
                showThemePark = showThemePark,
                showWaterPark = showWaterPark,
            )
        }
        // The theme park title comes from the first operating of type 24.
        val allEntries = operatingHoursDomain.operatings.filter { it.operatingTypeId == 24 }
        // Water-park slots; the water park counts as open only when this list is non-empty.
        val wpAllEntries = OperatingHoursExtraLabelHelper.getParkOperatingHours(operatingHoursDomain, parkId, availability)
        val closedLabel = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
        // The partition supplies the parent time text, whether the parent is open, and the extra
        // entries; closedLabel is passed so the helper can use the same localized text.
        val partitioned = OperatingHoursExtraLabelHelper.partitionOperatingHours(
            operatingHoursDomain, parkId, availability, closedLabel
        )
        val parkTimingHoursItem = partitioned.parentTime
        val parkHourOpen = partitioned.parentOpen
        // Each extra's isOpen flag maps straight to Open or Closed.
        val extras = partitioned.extras.map { entry ->
            ParkHomeContent.ParkTimingEntry(
                name = entry.name,
                time = entry.time,
                status = if (entry.isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed,
            )
        }
        // The first item of the first type-24 operating supplies the title with a colon added, so
        // "Main Park" becomes "Main Park:"; with no such operating, no items or a null name, the
        // generic park title is used.
        val commonParentName = allEntries.firstOrNull()?.items?.firstOrNull()?.assignmentDisplayName?.plus(":")
            ?: stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_PARK_TITLE)
        val wpName = stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_WATER_PARK_TITLE)
        // Hours show only when the theme park is shown, not bought out, open, and has a time; the
        // same four-part test sets the row status and parkTimeStatus, so all three must stay in
        // step.
        val parkTimingHours = if (showThemePark && !operatingHoursDomain.isBuyOut && parkHourOpen && parkTimingHoursItem != null) {
            parkTimingHoursItem
        } else {
            closedLabel
        }
        // Each slot becomes "from - to" in 12-hour form, joined with ", "; the same test drives
        // both water-park statuses.
        val wpHours = if (wpAllEntries.isNotEmpty() && !operatingHoursDomain.isBuyOut && showWaterPark) {
            wpAllEntries.joinToString(", ") { slot ->
                "${slot.timeFrom.to12HourTime()} - ${slot.timeTo.to12HourTime()}"
            }
        } else {
            stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
        }
        // When the water park is hidden, extras fold into the theme-park line: hours "9-5" and one
        // extra "Cove" with time "10-4" give "9-5, Cove: 10-4".
        val combinedStatusLine = if (!showWaterPark && extras.isNotEmpty()) {
            val extrasText = extras.joinToString(", ") { "${it.name}: ${it.time}" }
            listOf(parkTimingHours, extrasText).joinToString(", ")
        } else {
            parkTimingHours
        }

        // Rows are added theme park, water park, then extras; an extra row appears even when its
        // text was already folded into combinedStatusLine.
        val primaryEntries = mutableListOf<ParkHomeContent.ParkTimingRow>()
        if (showThemePark) {
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = commonParentName,
                    label = combinedStatusLine,
                    status = if (showThemePark && !operatingHoursDomain.isBuyOut && parkHourOpen && parkTimingHoursItem != null) {
                        ParkStatusEnum.Open
                    } else {
                        ParkStatusEnum.Closed
                    },
                )
            )
        }
        if (showWaterPark) {
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = wpName,
                    label = wpHours,
                    status = if (wpAllEntries.isNotEmpty() && !operatingHoursDomain.isBuyOut && showWaterPark) {
                        ParkStatusEnum.Open
                    } else {
                        ParkStatusEnum.Closed
                    },
                )
            )
        }
        // A null or blank extra name yields an empty title; otherwise a colon is appended.
        extras.forEach { extra ->
            val name = extra.name?.takeIf { it.isNotBlank() }?.let { "$it:" }.orEmpty()
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = name,
                    label = extra.time,
                    status = extra.status,
                )
            )
        }
        // Copies into a read-only list so the component does not share the mutable builder.
        val primaryTimingsList = primaryEntries.toList()

        // UUID.generate gives every call a fresh id, even for identical input.
        return ParkHomeContent.ParkStatusComponent(
            id = UUID.generate(),
            isVisible = true,
            parkTime = combinedStatusLine,
            parkTimeDisplayLabel = commonParentName,
            parkTimeStatus = if (showThemePark && !operatingHoursDomain.isBuyOut && parkHourOpen && parkTimingHoursItem != null) {
                ParkStatusEnum.Open
            } else {
                ParkStatusEnum.Closed
            },
            waterParkTime = wpHours,
            waterParkDisplayLabel = wpName,
            waterParkStatus = if (wpAllEntries.isNotEmpty() && !operatingHoursDomain.isBuyOut && showWaterPark) {
                ParkStatusEnum.Open
            } else {
                ParkStatusEnum.Closed
            },
            showParkTiming = showThemePark,
            showWaterParkTiming = showWaterPark,
            otherParks = extras,
            parkOperatingTimesList = primaryTimingsList,
        )
    }

    /**
     * Every theme-park and water-park label is the closed text and every status is Closed, but
     * extras keep their own Open or Closed state from the partition.
     */
    private fun buildClosedParkStatus(
        availability: ParkHourAvailability?,
        parkId: String,
        operatingHoursDomain: OperatingHoursDomain,
        showThemePark: Boolean,
        showWaterPark: Boolean,
    ): ParkHomeContent.ParkStatusComponent {
        val closedLabel = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED)
        val partitioned = OperatingHoursExtraLabelHelper.partitionOperatingHours(
            operatingHoursDomain, parkId, availability, closedLabel
        )
        val extras = partitioned.extras.map { entry ->
            ParkHomeContent.ParkTimingEntry(
                name = entry.name,
                time = entry.time,
                status = if (entry.isOpen) ParkStatusEnum.Open else ParkStatusEnum.Closed,
            )
        }

        val primaryEntries = mutableListOf<ParkHomeContent.ParkTimingRow>()
        // Uses the generic park title here, never the type-24 display name used on the open path.
        if (showThemePark) {
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_PARK_TITLE),
                    label = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED),
                    status = ParkStatusEnum.Closed,
                )
            )
        }
        if (showWaterPark) {
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_WATER_PARK_TITLE),
                    label = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED),
                    status = ParkStatusEnum.Closed,
                )
            )
        }
        extras.forEach { extra ->
            val name = extra.name?.takeIf { it.isNotBlank() }?.let { "$it:" }.orEmpty()
            primaryEntries.add(
                ParkHomeContent.ParkTimingRow(
                    title = name,
                    label = extra.time,
                    status = extra.status,
                )
            )
        }
        val primaryTimingsList = primaryEntries.toList()

        // parkTime is the plain closed label, with no extras folded in, unlike the open path even
        // when the water park is hidden.
        return ParkHomeContent.ParkStatusComponent(
            id = UUID.generate(),
            isVisible = true,
            parkTime = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED),
            parkTimeDisplayLabel = stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_PARK_TITLE),
            parkTimeStatus = ParkStatusEnum.Closed,
            waterParkTime = stringResolver.resolve(StringAssetIdentifiers.GENERAL_LABEL_CLOSED),
            waterParkStatus = ParkStatusEnum.Closed,
            waterParkDisplayLabel = stringResolver.resolve(StringAssetIdentifiers.EVENT_CALENDAR_WATER_PARK_TITLE),
            showParkTiming = showThemePark,
            showWaterParkTiming = showWaterPark,
            otherParks = extras,
            parkOperatingTimesList = primaryTimingsList,
        )
    }
}
