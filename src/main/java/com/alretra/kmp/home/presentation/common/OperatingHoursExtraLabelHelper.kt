package com.alretra.kmp.home.presentation.common

import com.alretra.kmp.core.domain.config.model.ParkHourAvailability
import com.alretra.kmp.core.domain.pois.model.OperatingHoursDomain
import com.alretra.kmp.core.domain.pois.model.OperatingItem
import com.alretra.kmp.core.extensions.to12HourTime

/**
 * Resolves other-park operating hour labels from BQL config settings.
 *
 * Priority:
 * 1. Use ordered "otherParks" from app config for the given parkId.
 * 2. Fall back to the set of other-park IDs if config entries are unavailable.
 * 3. Filter out "Park" label from descriptions.
 */
object OperatingHoursExtraLabelHelper {

    /**
     * Result of partitioning operating hours for display.
     *
     * @property parentTime Formatted parent park time string.
     *                      Null if the parent entry is absent or closed.
     * @property parentOpen Whether the parent park is open.
     * @property extras List of extra/secondary time entries with resolved park names.
     */
    data class PartitionResult(
        val parentTime: String?,
        val parentOpen: Boolean,
        val extras: List<ExtraEntry>
    )

    /**
     * The name is null when no label resolves or when it is a park label. The time holds the
     * caller's closedText when the entry is not open.
     */
    data class ExtraEntry(
        val name: String?,
        val time: String,
        val isOpen: Boolean
    )

    /**
     * Partitions the operatings of type 24 in operatingHours into:
     * - **parentTime**: time of the first item of the entry whose originParkId is parkId or absent
     *   (or of the first item overall if no entry has an originParkId)
     * - **extras**: the remaining entries resolved to park names:
     *   - originParkId → OtherParks lookup → label. Falls back to the configured sub-property
     *     labels and then to assignmentDisplayName.
     *   - Unused configured labels are appended as closed entries.
     *   - Filters out "Park" label from descriptions.
     */
    fun partitionOperatingHours(
        operatingHours: OperatingHoursDomain,
        parkId: String,
        parkHourAvailability: ParkHourAvailability?,
        closedText: String
    ): PartitionResult {
        // Build otherParksList from BQL for this park
        val hours = parkHourAvailability?.parkHourSettings?.get(parkId)
        val currentFimsSiteCode = hours?.code
        val currentParkOtherParks = hours?.otherParks ?: emptyList()

        /**
         * Queue of configured sub-property labels in config order. Every branch takes labels off
         * the front with removeFirst, so each label names at most one extra, and any labels left
         * over are appended as closed entries.
         */
        val currentParkOtherParkLabels = currentParkOtherParks
            .asSequence()
            .filter { currentFimsSiteCode == null || it.fimsSiteCode?.equals(currentFimsSiteCode, ignoreCase = true) == true }
            .mapNotNull { it.subProperty?.trim()?.takeIf(String::isNotEmpty) }
            .toCollection(ArrayDeque())

        /**
         * Same site-code scoping as the label queue, but keeps the whole config entries. A null
         * site code means every other park is in scope.
         */
        val scopedOtherParks = currentParkOtherParks.filter {
            currentFimsSiteCode == null || it.fimsSiteCode?.equals(currentFimsSiteCode, ignoreCase = true) == true
        }
        
        // Extract labels from BQL for the secondary (extra) entries, skipping type "70"
        val fallbackBsIdToLabel: Map<String, String> = scopedOtherParks
            .filter { it.operatingHoursTypeID?.trim() != "70" }
            .mapNotNull { p ->
                val bsIdRaw = p.fimsId?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                // A non-blank label wins over subProperty. A result of "Park" or "Theme Park" is
                // dropped, so that fimsId gets no configured name.
                val anyLabelRaw = p.label?.takeIf { it.isNotBlank() } ?: p.subProperty
                val anyLabel = anyLabelRaw?.trim()?.takeIf { it.isNotEmpty() }?.takeUnless { isParkLabel(it) }
                anyLabel?.let { bsIdRaw to it }
            }
            .toMap()

        // Create a map of bsId to bsTypeId from the scoped config
        val bsIdToBsTypeId = scopedOtherParks
            .mapNotNull { p ->
                val bsIdRaw = p.fimsId?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                // Entries without a type ID are left out, so an unknown origin never matches the
                // "70" check below.
                val typeId = p.operatingHoursTypeID?.trim()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                bsIdRaw to typeId
            }
            .toMap()

        val otherParkIds = getOtherParkIds(parkId, parkHourAvailability)

        val entries = operatingHours.operatings
            .filter { it.operatingTypeId == 24 }

        /**
         * Used only for comparing labels, never for display.
         */
        fun normalizeLabel(label: String?): String? = label?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }

        // Entries tagged with an origin park: the own park's entry is the parent, other parks' entries are extras
        if (entries.any { it.originParkId != null }) {
            // Origin parks that have a BSTypes.UNIT_TYPE_ID entry are never turned into extras
            // here.
            val visibleParkBsIds = operatingHours.operatings
                .asSequence()
                .filter { it.operatingTypeId == BSTypes.UNIT_TYPE_ID }
                .mapNotNull { it.originParkId }
                .toSet()

            val topLevelOperatingHoursEntries = entries
                .filter { it.originParkId == null || it.originParkId == parkId }
            // Extras come only from origins that are not this park, not typed "70" in config,
            // among the configured other-park IDs, and not visible unit-type parks.
            val nestedOriginParkOperatingHoursEntries = entries
                .filter {
                    val originParkId = it.originParkId
                    originParkId != null &&
                        originParkId != parkId &&
                        bsIdToBsTypeId[originParkId] != "70" &&
                        originParkId in otherParkIds &&
                        originParkId !in visibleParkBsIds
                }

            // Only the first item of the first top-level entry sets the parent time. Later items
            // in that entry are ignored.
            val parentItem = topLevelOperatingHoursEntries.firstOrNull()?.items?.firstOrNull()
            // An item counts as open only when both times are non-blank and it is not a buyout, so
            // a buyout shows as closed.
            val isParentOpen = parentItem != null && parentItem.timeFrom.isNotBlank() && parentItem.timeTo.isNotBlank() && !parentItem.isBuyout
            val formattedParentTime = if (parentItem != null && isParentOpen) {
                "${parentItem.timeFrom.to12HourTime()} - ${parentItem.timeTo.to12HourTime()}"
            } else null

            // Holds trimmed, lowercased names so leftover queued labels that match an extra
            // already shown are not added twice.
            val usedLabels = mutableSetOf<String>()
            val repetitiveTimingEntries = mutableListOf<ExtraEntry>()
            nestedOriginParkOperatingHoursEntries.forEach { entry ->
                entry.items.forEach { item ->
                    val nestedIsOpen = item.timeFrom.isNotBlank() && item.timeTo.isNotBlank() && !item.isBuyout
                    val fromTime = item.timeFrom.to12HourTime()
                    val toTime = item.timeTo.to12HourTime()
                    val displayName = item.assignmentDisplayName.trim()

                    // Configured label first, then the next configured sub-property, then the display name
                    val configuredLabel = entry.originParkId?.let { fallbackBsIdToLabel[it] }
                    val resolvedName = if (configuredLabel.isNullOrBlank()) {
                        if (currentParkOtherParkLabels.isNotEmpty()) {
                            // Consuming the label here keeps it out of the closed-label pass
                            // below.
                            currentParkOtherParkLabels.removeFirst()
                        } else {
                            displayName.ifEmpty { null }
                        }
                    } else {
                        configuredLabel
                    }
                    // A name resolving to "Park" or "Theme Park" becomes null instead of being
                    // shown.
                    val name = if (isParkLabel(resolvedName)) null else resolvedName

                    normalizeLabel(name)?.let { usedLabels += it }
                    repetitiveTimingEntries += ExtraEntry(
                        name = name,
                        time = if (nestedIsOpen) "$fromTime - $toTime" else closedText,
                        isOpen = nestedIsOpen
                    )
                }
            }

            // Remaining configured labels not used yet are shown as closed
            while (currentParkOtherParkLabels.isNotEmpty()) {
                val label = currentParkOtherParkLabels.removeFirst()
                val normalizedLabel = normalizeLabel(label)
                // The comparison ignores case and whitespace. For example, if " water park " is
                // queued after "Water Park" was used, it is skipped.
                if (normalizedLabel != null && normalizedLabel !in usedLabels && !isParkLabel(label)) {
                    repetitiveTimingEntries += ExtraEntry(label, closedText, false)
                    usedLabels += normalizedLabel
                }
            }

            return PartitionResult(formattedParentTime, isParentOpen, repetitiveTimingEntries)
        }

        /**
         * With no origin tags, items from all type-24 entries are flattened in order, and position
         * decides the parent.
         */
        val allItems = entries.flatMap { it.items }
        if (allItems.isEmpty()) {
            // With no items, the parent is closed and every queued label is shown as closed.
            return PartitionResult(null, false, currentParkOtherParkLabels.map { ExtraEntry(it, closedText, false) })
        }

        /**
         * A single item is the parent only when its display name is a park label. Otherwise it
         * becomes the only open-or-closed extra, and the parent is reported closed.
         */
        if (allItems.size == 1) {
            val item = allItems.first()
            val isOpen = item.timeFrom.isNotBlank() && item.timeTo.isNotBlank() && !item.isBuyout
            
            // If the single item is a "Park" label, it becomes the parent time.
            if (isParkLabel(item.assignmentDisplayName)) {
                return PartitionResult(
                    parentTime = if (isOpen) "${item.timeFrom.to12HourTime()} - ${item.timeTo.to12HourTime()}" else null,
                    parentOpen = isOpen,
                    extras = currentParkOtherParkLabels.map { ExtraEntry(it, closedText, false) }
                )
            }
            
            val fromTime = item.timeFrom.to12HourTime()
            val toTime = item.timeTo.to12HourTime()
            
            // Prioritize BQL labels for single entries
            val finalName = if (currentParkOtherParkLabels.isNotEmpty()) {
                // A configured label overrides the item's display name.
                currentParkOtherParkLabels.removeFirst()
            } else {
                item.assignmentDisplayName.trim().ifBlank { null }
            }
            
            val displayName = if (isParkLabel(finalName)) null else finalName
            
            val extras = mutableListOf(
                ExtraEntry(
                    name = displayName,
                    time = if (isOpen) "$fromTime - $toTime" else closedText,
                    isOpen = isOpen
                )
            )
            currentParkOtherParkLabels.forEach { label ->
                extras.add(ExtraEntry(label, closedText, false))
            }
            
            return PartitionResult(
                parentTime = null,
                parentOpen = false,
                extras = extras
            )
        }

        /**
         * With several items, the first one is always the parent, whatever its display name. The
         * rest become extras. For example, with 3 items and 1 queued label, item 2 takes the label
         * and item 3 keeps its display name.
         */
        val parentInMultiEntries = allItems.first()
        val parentIsOpenAny = parentInMultiEntries.timeFrom.isNotBlank() &&
                parentInMultiEntries.timeTo.isNotBlank() &&
                !parentInMultiEntries.isBuyout
        val parentTimeAny = if (parentIsOpenAny) {
            "${parentInMultiEntries.timeFrom.to12HourTime()} - ${parentInMultiEntries.timeTo.to12HourTime()}"
        } else null

        val extrasAny = mutableListOf<ExtraEntry>()
        allItems.drop(1).forEach { item ->
            val fromTime = item.timeFrom.to12HourTime()
            val toTime = item.timeTo.to12HourTime()
            val isOpen = item.timeFrom.isNotBlank() &&
                    item.timeTo.isNotBlank() &&
                    !item.isBuyout
            val name = if (currentParkOtherParkLabels.isNotEmpty()) {
                currentParkOtherParkLabels.removeFirst()
            } else {
                item.assignmentDisplayName.trim().ifBlank { null }
            }
            val displayName = if (isParkLabel(name)) null else name

            extrasAny.add(
                ExtraEntry(
                    name = displayName,
                    time = if (isOpen) "$fromTime - $toTime" else closedText,
                    isOpen = isOpen
                )
            )
        }

        /**
         * Unlike the origin-tagged branch, leftover labels here are appended without
         * de-duplication.
         */
        currentParkOtherParkLabels.forEach { label ->
            extrasAny.add(ExtraEntry(label, closedText, false))
        }

        return PartitionResult(
            parentTime = parentTimeAny,
            parentOpen = parentIsOpenAny,
            extras = extrasAny
        )
    }

    fun getParkOperatingHours(
        operatingHours: OperatingHoursDomain,
        parkId: String,
        parkHourAvailability: ParkHourAvailability?
    ): List<OperatingItem> {
        // A null site code disables site-code filtering below.
        val currentFimsSiteCode = parkHourAvailability?.parkHourSettings?.get(parkId)?.code
        val configuredOtherParks = parkHourAvailability
            ?.parkHourSettings
            ?.get(parkId)
            ?.otherParks
            .orEmpty()

        val visibleConfiguredParkBsIds = configuredOtherParks
            .asSequence()
            .filter { otherPark ->
                currentFimsSiteCode?.let { code ->
                    otherPark.fimsSiteCode?.equals(code, ignoreCase = true) == true
                } ?: true
            }
            .mapNotNull { it.fimsId?.trim()?.takeIf(String::isNotEmpty) }
            .toSet()

        // Falls back to every configured fimsId when none survive the site-code scope.
        val visibleParkBsIds = visibleConfiguredParkBsIds.ifEmpty { getOtherParkIds(parkId, parkHourAvailability) }

        // The main park's hours are unit-type entries with no origin, or with an origin that is
        // not one of the other parks.
        val mainParkOperatingHours = operatingHours.operatings
            .asSequence()
            .filter { it.operatingTypeId == BSTypes.UNIT_TYPE_ID }
            .filter { it.originParkId == null || it.originParkId !in visibleParkBsIds }
            .flatMap { it.items.asSequence() }
            .toList()

        // Other parks' hours are used only when the main park has none.
        val fallbackParkEntries = if (mainParkOperatingHours.isNotEmpty()) {
            emptyList()
        } else if (visibleParkBsIds.isNotEmpty()) {
            operatingHours.operatings
                .asSequence()
                .filter { it.operatingTypeId == BSTypes.UNIT_TYPE_ID }
                .filter { it.originParkId in visibleParkBsIds }
                .flatMap { it.items.asSequence() }
                .toList()
        } else {
            emptyList()
        }

        return (mainParkOperatingHours + fallbackParkEntries)
            .asSequence()
            .filter {
                // Buyouts, total-ride items and items with a blank time are never returned.
                !it.isBuyout &&
                    !it.hasTotalRide &&
                    it.timeFrom.isNotBlank() &&
                    it.timeTo.isNotBlank()
            }
            .map { it.copy(assignmentDisplayName = it.assignmentDisplayName.trim()) }
            .toList()
    }

    /**
     * Gets all bsIds (fimsIds) of the other parks configured for the given parkId.
     */
    fun getOtherParkIds(
        parkId: String,
        parkHourAvailability: ParkHourAvailability?
    ): Set<String> {
        // Includes every configured other park regardless of site code. Blank fimsIds are dropped,
        // and the rest are kept as configured without trimming.
        val configLinked = (parkHourAvailability?.parkHourSettings?.get(parkId)?.otherParks ?: emptyList())
            .asSequence()
            .filter { it.fimsId?.isNotBlank() == true }
            .mapNotNull { it.fimsId }
            .toSet()

        return configLinked
    }

    /**
     * Trimmed and case-insensitive. A null value is not a park label.
     */
    fun isParkLabel(value: String?): Boolean =
        value?.trim().orEmpty().let { normalized ->
            normalized.equals("Park", ignoreCase = true) ||
                normalized.equals("Theme Park", ignoreCase = true)
        }
}
