/*
 * Builds the explore screen's point-of-interest category filters for one park and stores them in
 * the ExploreViewModel state. The function collects the park-config flow. Each Data emission
 * refreshes the global height limits, maps the qualifying park-mode categories to UI models, and
 * adds a signature-event category when today falls inside that event's dates. It then trims the
 * Rides category when the user is outside the park, sorts the categories by a fixed order and
 * writes both state lists in one update. An Exception response shows a snack alert instead, and
 * all other response types are ignored.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.HeightFormatter
import com.alretra.kmp.presentation.model.PoiCategory
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import kotlin.time.Clock
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Suspends for as long as the observed flow keeps emitting. hasChanged is true only when parkId
 * differs from settingsDao.parkSelected, and it is passed as the second argument to
 * observeParkConfig.
 */
internal suspend fun ExploreViewModel.fetchPoiFilters(parkId: String) {
    val hasChanged = settingsDao.parkSelected != parkId
    // collectLatest cancels the block for an earlier emission when a newer one arrives, so work
    // for a stale config is dropped at its next suspension point.
    parkRepository.observeParkConfig(parkId, hasChanged)
        .collectLatest { response ->
            when (response) {
                is StoreReadResponse.Data -> {
                    val parkConfig = response.value
                    // Height limits are cached globally; failures are ignored.
                    runCatching {
                        val heightConfig = parkRepository.getHeightConfig(parkId)
                        // The destructuring takes the first four components of the height config
                        // in declaration order.
                        val (min, max, step, extra) = heightConfig
                        // A null component leaves the formatter's earlier value in place, so
                        // limits set for a previously viewed park can carry over.
                        min?.let { HeightFormatter.minHeight = it }
                        max?.let { HeightFormatter.maxHeight = it }
                        step?.let { HeightFormatter.heightStep = it }
                        extra?.let { HeightFormatter.extraHeight = it }
                    }

                    // Only modes named exactly "Regular Season" or "Park" contribute, and the
                    // match is case-sensitive. Their values are concatenated in mode order, so a
                    // category listed under both modes appears twice.
                    val rawCategories = parkConfig.poiConfig.parkModes
                        .filter { it.name == "Regular Season" || it.name == "Park" }
                        .mapNotNull { it.category }
                        .flatMap { it.values }
                        .filter { it.showOn == "explore" || it.showOn == "all" }
                        .map { val label = it.label.ifEmpty { it.title }
                            // The label falls back to the title when it is empty. Every built
                            // model uses the source value as both categoryId and value.
                            PoiCategoryUiModel(
                                label = label,
                                categoryId = it.value,
                                filters = it.filters?.map { filter ->
                                    PoiCategoryFilterUiModel(
                                        fieldName = filter.fieldName,
                                        label = filter.label,
                                        type = filter.type.orEmpty(),
                                        value = filter.value,
                                        values = filter.values?.map { sub ->
                                            PoiCategoryFilterValueUiModel(
                                                value = sub.value,
                                                label = sub.label,
                                                image = sub.image
                                            )
                                        }.orEmpty(),
                                        categoryId = it.value
                                    )
                                }.orEmpty(),
                                labelName = when {
                                    // The localized name is chosen by a case-insensitive label
                                    // match. For example, "dining" resolves to the
                                    // DIGITAL_PROFILE_TAB_DINING string, while any label not
                                    // listed, such as "Water Park", falls through to the games
                                    // string.
                                    label.equals("Rides", true) -> stringResolver.resolve(StringAssetIdentifiers.HOME_RIDES)
                                    label.equals("Dining", true) -> stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_TAB_DINING)
                                    label.equals("Shows & Entertainment", true) -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_SHOWS)
                                    label.equals("Shops", true) -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_SHOPS)
                                    label.equals("Restrooms", true) -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_RESTROOMS)
                                    label.equals("Guest Services & Amenities", true) -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_GUEST)
                                    else -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_GAMES)
                                },
                                value = it.value
                            )
                        }

                    // The date comes from the device's default time zone, not the park's, so the
                    // event bounds are compared against the local calendar day.
                    val today = Clock.System.now()
                        .toLocalDateTime(TimeZone.currentSystemDefault())
                        .date

                    // The event name comes from the repository, while the event's start and end
                    // dates come from currentState.configSignatureEvent. These are two separate
                    // sources.
                    val signatureEvent = parkRepository.getConfigSignatureEvent(parkId)

                    val hauntEvent = currentState.configSignatureEvent
                    val start = hauntEvent?.startLocalDate
                    val end = hauntEvent?.endLocalDate

                    // Both endpoints are inclusive, so the event is active on its first and last
                    // day. A missing start or end makes it inactive.
                    val isHauntActive = start != null && end != null && today in start..end
                    // Looks up the park mode by the current event name, ignoring case. A null
                    // signatureEvent or event never matches, so no haunt category is added.
                    val activeHaunt = if (!isHauntActive) null else parkConfig.poiConfig.parkModes.firstOrNull {
                                    it.name.equals(signatureEvent?.event?.name, ignoreCase = true)
                                }

                    val hauntCategory =
                        if (activeHaunt != null) {
                            // The signature-event category drops the filters' sub-values and uses
                            // the mode for categoryId and value. Its display label comes from
                            // displayName.
                            listOf(
                                PoiCategoryUiModel(
                                    label = activeHaunt.displayName,
                                    categoryId = activeHaunt.mode,
                                    filters = activeHaunt.filters?.map {
                                        PoiCategoryFilterUiModel(
                                            fieldName = it.fieldName,
                                            label = it.label,
                                            type = it.type.orEmpty(),
                                            value = it.value,
                                            values = emptyList(),
                                            categoryId = activeHaunt.mode
                                        )
                                    }.orEmpty(),
                                    labelName = stringResolver.resolve(StringAssetIdentifiers.EXPLORE_FILTERS_HAUNT),
                                    value = activeHaunt.mode
                                )
                            )
                        }
                        else emptyList()

                    // The event category is appended after the regular ones, and its final
                    // position is decided by the sort below.
                    val mergedCategories = rawCategories + hauntCategory

                    // Outside the park, the "Rides" category (exact, case-sensitive label) loses
                    // its waitTimes filter and is dropped entirely if no filters remain, including
                    // one that had none to begin with.
                    val modifiedCategories = mergedCategories.mapNotNull { category ->
                            if (!currentState.isInsidePark && category.label == "Rides") {
                                // For example, filters [waitTimes, height] become [height], while
                                // a category whose only filter is [waitTimes] is removed.
                                val filteredFilters = category.filters.filterNot { it.fieldName == "waitTimes" }
                                if (filteredFilters.isEmpty()) null
                                else category.copy(filters = filteredFilters)
                            } else {
                                category
                            }
                        }

                    // Entries are matched by PoiCategoryType.value against each category's
                    // categoryId.
                    val order = listOf(
                        PoiCategoryType.RIDE,
                        PoiCategoryType.HAUNT,
                        PoiCategoryType.WINTERFEST,
                        PoiCategoryType.DINING,
                        PoiCategoryType.SHOW,
                        PoiCategoryType.SHOP,
                        PoiCategoryType.RESTROOM,
                        PoiCategoryType.GUEST_SERVICE,
                        PoiCategoryType.GAME,
                        PoiCategoryType.PEANUT
                    )

                    // Categories missing from the order list are placed last.
                    val sortedCategories = modifiedCategories
                        .sortedWith(
                            Comparator { a, b ->
                                val aIndex =
                                    order.indexOfFirst { it.value == a.categoryId }
                                        .takeIf { it != -1 } ?: Int.MAX_VALUE
                                // An unlisted categoryId gets Int.MAX_VALUE, so it sorts after
                                // every listed type.
                                val bIndex =
                                    order.indexOfFirst { it.value == b.categoryId }
                                        .takeIf { it != -1 } ?: Int.MAX_VALUE
                                // compareTo avoids the overflow that subtracting Int.MAX_VALUE
                                // would cause. Because sortedWith is stable, categories with equal
                                // indexes keep their merged order. For example, a SHOP category at
                                // index 5 precedes an unlisted one, and two unlisted ones stay in
                                // input order.
                                aIndex.compareTo(bIndex)
                            }
                        )

                    // poiCategories is a label-and-value projection of the same sorted list.
                    // Setting both lists in one updateState keeps them consistent with each other.
                    sortedCategories
                        .map { PoiCategory(it.label, it.value) }.let { categories ->
                            updateState { copy(filterCategories = sortedCategories, poiCategories = categories) }
                        }
                }

                is StoreReadResponse.Error.Exception -> {
                    // The error text comes from errorHandler.formatError. The filter lists already
                    // in state are left as they were.
                    updateState { copy(snackState = SnackState.Alert(null, errorHandler.formatError(response.error))) }
                    // Called right after the alert is raised, inside the same emission.
                    dismissSnackState()
                }

                else -> {
                    // Other response types are ignored.
                }
            }
        }
}
