/*
 * Maps one PoiDomain to a PoiModel, copying most fields and rebuilding nested values as UI model
 * types. Besides the domain object, it reads the view model's string resolver and its current
 * isInsidePark flag. It marks favourites by fimsId. The precomputed distance triple is used only
 * when the user is inside the park; outside, distanceOrArea shows the cleaned area name instead.
 */
package com.alretra.kmp.presentation

import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.domain.formatDistance
import com.alretra.kmp.events.domain.MediaType
import com.alretra.kmp.presentation.model.AreaUiModel
import com.alretra.kmp.presentation.model.DiningPlanUiModel
import com.alretra.kmp.presentation.model.HeightUiModel
import com.alretra.kmp.presentation.model.IdNameUiModel
import com.alretra.kmp.presentation.model.LocationUiModel
import com.alretra.kmp.presentation.model.MediaItemUiModel
import com.alretra.kmp.presentation.model.MoreInfoUiModel
import com.alretra.kmp.presentation.model.PoiModel

/**
 * Only the second and third elements of distance are read. A negative second value is shown as not
 * available; otherwise both values go to formatDistance. A POI whose fimsId is not in
 * favoritePoiIds is not a favourite, and an empty list marks none.
 */
internal fun buildPoiModel(
    domainModel: PoiDomain,
    viewModel: ExploreViewModel,
    favoritePoiIds: List<String>,
    distance: Triple<String, Double, String>
): PoiModel {
    val resolver = viewModel.stringResolver
    // This flag is read once, so the model keeps the same distanceOrArea choice until it is
    // rebuilt.
    val isInPark = viewModel.currentState.isInsidePark
    // isFavouriteLoading and isSUFLAvailable always start as false. A null waitTimeEnabled becomes
    // false, and a sponsor without a logo url gives an empty sponsorLogo.
    return PoiModel(
        parkId = domainModel.parkId,
        venueId = domainModel.venueId,
        category = domainModel.category,
        poiId = domainModel.poiId,
        fimsId = domainModel.fimsId,
        uuid = domainModel.uuid,
        name = domainModel.name,
        isActive = domainModel.isActive,
        isMobile = domainModel.isMobile,
        description = domainModel.description,
        type = domainModel.type.let { IdNameUiModel(it.id, it.name) },
        waterRide = domainModel.waterRide,
        height = domainModel.height.let {
            HeightUiModel(
                maxAlone = it.maxAlone,
                minAlone = it.minAlone,
                maxAccompanied = it.maxAccompanied,
                minAccompanied = it.minAccompanied
            )
        },
        // Strips a leading numeric prefix such as "12 - " or "3/4 - " from the area name
        area = domainModel.area.let { AreaUiModel(it.id, it.name.replace(Regex("^\\d+(?:/\\d+)?\\s*-\\s*"), "").trim()) },
        thrillLevel = domainModel.thrillLevel,
        location = domainModel.location.let {
            LocationUiModel(it.latitude, it.longitude, it.name)
        },
        fastPass = domainModel.fastPass.map { IdNameUiModel(it.id, it.name) },
        parkModes = domainModel.parkModes.map { IdNameUiModel(it.id, it.name) },
        events = domainModel.events,
        image = domainModel.image,
        imageSource = domainModel.imageSource,
        moreInfoButton = domainModel.moreInfoButton.let {
            MoreInfoUiModel(
                title = it.title,
                url = it.url,
                screen = it.screen,
                productId = it.productId,
                poiDetail = it.poiDetail,
                openInExternalBrowser = it.openInExternalBrowser
            )
        },
        landmark = domainModel.landmark,
        mediaGallery = domainModel.mediaGallery.map {
            MediaItemUiModel(
                altText = it.altText,
                link = it.link,
                image = it.image,
                type = MediaType.fromValue(it.type),
                videoService = it.videoService
            )
        },
        menu = domainModel.menu,
        showType = domainModel.showType.let { IdNameUiModel(it.id, it.name) },
        audience = domainModel.audience.map { IdNameUiModel(it.id, it.name) },
        iconPOI = domainModel.iconPOI,
        isAcceptDiningPlan = domainModel.isAcceptDiningPlan,
        isMobileOrderEligible = domainModel.isMobileOrderEligible,
        isTastingLocation = domainModel.isTastingLocation,
        seating = domainModel.seating.map { IdNameUiModel(it.id, it.name) },
        dietary = domainModel.dietary.map { IdNameUiModel(it.id, it.name) },
        foodTypes = domainModel.foodTypes.map { IdNameUiModel(it.id, it.name) },
        isFavourite = favoritePoiIds.contains(domainModel.fimsId),
        isFavouriteLoading = false,
        isSUFLAvailable = false,
        distanceOrArea = if (isInPark) {
            // Inside the park, a second value of -1.0 gives the short not-available string, while
            // 0.0 or more is formatted from the second and third values.
            if (distance.second < 0.0) {
                resolver.resolve(StringAssetIdentifiers.GENERAL_NOT_AVAILABLE_SHORT)
            } else {
                formatDistance(Pair(distance.second, distance.third), resolver)
            }
        } else {
            // The same prefix removal as for the area field is applied here. For example, "3/4 -
            // Lakeside" is shown as "Lakeside".
            domainModel.area.let { it.name.replace(Regex("^\\d+(?:/\\d+)?\\s*-\\s*"), "").trim() }
        },
        minimumHeightText = resolver.resolve(StringAssetIdentifiers.EXPLORE_POI_MIN_HEIGHT),
        enableCardLink = domainModel.enableCardLink,
        usage = domainModel.usage,
        oneShotLink = domainModel.oneShotLink,
        isExtraCost = domainModel.isExtraCost,
        sponsorLogo = domainModel.sponsor.logo?.url ?: "",
        poiSubcategory = domainModel.poiSubcategory,
        diningPlans = domainModel.diningPlans.map { DiningPlanUiModel(it.id, it.name) },
        waitTimeEnabled = domainModel.waitTimeEnabled ?: false
    )
}
