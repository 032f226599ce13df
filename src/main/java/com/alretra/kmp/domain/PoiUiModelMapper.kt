/*
 * Builds the display rows for a list of POIs by joining each one with its wait time, venue status
 * and operating hours, all matched by id. mapPois first indexes the three side lists by id, then
 * walks poiList in order. When a POI has no entry in a side list, it gets a default model. It then
 * works out flags for purchase, mobile ordering, seasonal events and dining plans, and most of
 * them depend on isEnabled and isActive. The dining plan label text comes from the StringResolver
 * given to the constructor.
 */
package com.alretra.kmp.domain

import com.alretra.kmp.core.domain.pois.model.VenueStatus
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.presentation.model.IdNameUiModel
import com.alretra.kmp.presentation.model.OperatingHourShowUiModel
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel
import com.alretra.kmp.presentation.model.VenueStatusUiModel

/**
 * The class holds only the resolver, and mapPois keeps no state between calls.
 */
class PoiUiModelMapper(
    private val stringResolver: StringResolver,
) {
    /**
     * Returns a new list with exactly one PoiUiModel per POI. A null operatingHourShowList gives
     * every POI the fromFimsId default.
     */
    fun mapPois(
        poiList: List<PoiModel>,
        waitTimes: List<PoiWaitTimeUiModel>,
        venueStatusList: List<VenueStatusUiModel>,
        operatingHourShowList: List<OperatingHourShowUiModel>?,
        isEnabled: Boolean,
        isActive: Boolean
    ): ArrayList<PoiUiModel> {
        // Dining plan ids that count as meal plans, and the one that counts as a snack plan
        val mealDiningIds = listOf(76, 77, 104)
        val snackDiningId = 105

        // associateBy keeps the last entry when ids repeat, and each lookup below is a map get
        // rather than a list scan.
        val waitTimeMap = waitTimes.associateBy { it.fimsId }
        val venueStatusMap = venueStatusList.associateBy { it.fimsId }
        // Hours are keyed by extLocationID but looked up with poi.fimsId. A null list leaves this
        // map null, so the lookup falls through to the default.
        val operatingHourMap = operatingHourShowList?.associateBy { it.extLocationID }
        val poiUiModelList = ArrayList<PoiUiModel>()

        for (poi in poiList) {
            // Picks the first fast pass whose name is exactly "SUFL", or null when there is none.
            val suflFastPass = poi.fastPass.find { it.name == "SUFL" }
            val showSUFL = suflFastPass != null && poi.isSUFLAvailable && isEnabled && isActive
            // The subcategory checks below use exact, case-sensitive string equality against
            // poiSubcategory.
            val winterfestSubcategories = listOf(
                "winterfest.dining",
                "winterfest.show",
                "winterfest.activity",
                "winterfest.themedArea"
            )
            val peanutsCelebrationSubcategories = listOf(
                "peanutsCelebration.shows",
                "peanutsCelebration.dining",
                "peanutsCelebration.activity"
            )
            // A missing wait time becomes an empty model, and a missing venue status becomes a
            // closed one.
            val waitTimeUiModel = waitTimeMap[poi.fimsId] ?: PoiWaitTimeUiModel.empty(poi.fimsId)
            val venueStatusUiModel = venueStatusMap[poi.fimsId] ?: VenueStatusUiModel.createClosed(poi.fimsId)
            val operatingHourPoi = operatingHourMap?.get(poi.fimsId) ?: OperatingHourShowUiModel.fromFimsId(poi.fimsId)

            // This reads the raw map, not the closed default above, so a POI with no status entry
            // gives false. It needs isEnabled but not isActive.
            val hasOperatingStatus = (isEnabled && venueStatusMap[poi.fimsId]?.status != VenueStatus.Open
                    && venueStatusMap[poi.fimsId]?.status != null)

            // Turns the status into fixed English text, and gives an empty string when the POI has
            // no status entry.
            val hasVenueStatusInfo = venueStatusMap[poi.fimsId]?.status?.let { status ->
                when (status) {
                    is VenueStatus.Open -> "Open"
                    is VenueStatus.TempClosed -> "Temporarily Closed"
                    is VenueStatus.TempClosedDueToWeather -> "Temporarily Closed Due to Weather"
                    is VenueStatus.Closed -> "Closed"
                }
            } ?: ""
            // Mobile ordering needs a status entry that equals Open. A missing entry counts as not
            // open.
            val isMobileOrderAvailable = isEnabled && isActive && venueStatusMap[poi.fimsId]?.status == VenueStatus.Open && poi.isMobileOrderEligible
            // Unlike showSUFL, this needs at least one fast pass of any name, not one named
            // "SUFL".
            val showExpandAndCollapseForPoi = isEnabled && isActive && poi.isSUFLAvailable && poi.fastPass.isNotEmpty()
            val isWinterfest = winterfestSubcategories.contains(poi.poiSubcategory)
            val isPeanutsCelebration = peanutsCelebrationSubcategories.contains(poi.poiSubcategory)
            // Example: plan ids [77, 105] with isAcceptDiningPlan true make hasMeal and hasSnack
            // true, so hasBoth is true. The same ids with isAcceptDiningPlan false make all three
            // false.
            val hasMeal = poi.diningPlans.any { it.id in mealDiningIds } && poi.isAcceptDiningPlan
            val hasSnack = poi.diningPlans.any { it.id == snackDiningId } && poi.isAcceptDiningPlan
            val hasBoth = hasMeal && hasSnack

            // hasBoth must come first, or a POI with both plans would match hasMeal and get only
            // the meals label.
            val labelResolve = when {
                hasBoth -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_DINING_PLAN_MEALS_SNACKS)
                hasMeal -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_DINING_PLAN_MEALS)
                hasSnack -> stringResolver.resolve(StringAssetIdentifiers.EXPLORE_DINING_PLAN_SNACKS)
                else -> ""
            }

            // These use the same tests as hasMeal and hasSnack, so the flags match the chosen
            // label.
            val isMealAccept = poi.diningPlans.any { it.id in mealDiningIds } && poi.isAcceptDiningPlan
            val isSnackAccept = poi.diningPlans.any { it.id == snackDiningId } && poi.isAcceptDiningPlan

            // With no SUFL pass, eligibleFastPass gets the id -1 with an empty name.
            poiUiModelList.add(
                PoiUiModel(
                    poi = poi,
                    waitTime = waitTimeUiModel,
                    venueStatus = venueStatusUiModel,
                    operatingHoursShow = operatingHourPoi,
                    isUserInsideParkAuthenticated = isEnabled && isActive,
                    isPoiClosed = hasOperatingStatus,
                    poiStatus = hasVenueStatusInfo,
                    eligibleFastPass = suflFastPass ?: IdNameUiModel(-1, ""),
                    showFastPassBuy = showSUFL,
                    isEligibleForMFO = isMobileOrderAvailable,
                    isHauntSUFLAvailable = showExpandAndCollapseForPoi,
                    isWinterfestAvailable = isWinterfest,
                    isPeanutAvailable = isPeanutsCelebration,
                    isDiningPlanMeals = isMealAccept,
                    isDiningPlanSacks = isSnackAccept,
                    diningPlan = labelResolve
                )
            )
        }

        // The output follows the order of poiList.
        return poiUiModelList
    }
}
