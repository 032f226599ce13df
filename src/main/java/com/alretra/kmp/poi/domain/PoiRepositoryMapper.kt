/*
 * Converts remote POI responses into domain POI models, filling absent values with zero, empty
 * strings, false, empty lists or default nested objects. The list conversion builds every nested
 * domain model inline. It hands each nullable id-and-name list to the helper at the end of the
 * file, so a missing list becomes an empty one. Media entries without an image get a thumbnail URL
 * worked out from their video link. Sponsor logos are passed through the Sanity image URL builder
 * at thumbnail size. Both functions keep no state and keep the input order.
 */
package com.alretra.kmp.poi.domain

import com.alretra.kmp.core.api.data.api.core.orFalse
import com.alretra.kmp.core.domain.pois.model.Area
import com.alretra.kmp.core.domain.pois.model.DiningPlan
import com.alretra.kmp.core.domain.pois.model.EventDate
import com.alretra.kmp.core.domain.pois.model.Height
import com.alretra.kmp.core.domain.pois.model.IdName
import com.alretra.kmp.core.domain.pois.model.Location
import com.alretra.kmp.core.domain.pois.model.MediaGallery
import com.alretra.kmp.core.domain.pois.model.MoreInfoButton
import com.alretra.kmp.core.domain.pois.model.OneShotLink
import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.domain.pois.model.PoiThrillLevel
import com.alretra.kmp.core.domain.pois.model.Sponsor
import com.alretra.kmp.core.domain.pois.model.SponsorLogo
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import com.alretra.kmp.poi.data.remote.model.IdNameResponse
import com.alretra.kmp.poi.data.remote.model.PoiResponse

/**
 * Maps PoiResponse to PoiDomain.
 *
 * This mapper handles the conversion from the API response model to the domain model,
 * including default values for null fields, YouTube thumbnails for media without an image,
 * and filtering out "Go Fast" items from fastPass.
 */

fun List<PoiResponse>.toPoiDomains(): ArrayList<PoiDomain> {
    // Each response item yields exactly one PoiDomain in the same position. The category is looked
    // up from the raw, possibly null venueId, while the venueId field itself falls back to 0. For
    // fastPass, a null list stays null through the safe-call filter, and toIdNames then turns it
    // into an empty list. The filter drops names such as "go fast" or "GO FAST" because it ignores
    // case. A null oneShotLink or sponsor becomes a default object rather than null, but a null
    // sponsor logo stays null.
    return map { item ->
        PoiDomain(
            parkId = item.parkId,
            venueId = item.venueId ?: 0,
            category = PoiCategoryType.fromValue(item.venueId),
            poiId = item.poiId ?: 0,
            fimsId = item.fimsId.orEmpty(),
            uuid = item.uuid.orEmpty(),
            name = item.name,
            isActive = item.isActive,
            isMobile = item.isMobile,
            description = item.description.orEmpty(),
            type = IdName(
                id = item.type?.id ?: 0,
                name = item.type?.name.orEmpty()
            ),
            waterRide = item.waterRide.orFalse(),

            height = Height(
                maxAlone = item.heightResponse?.maxAlone ?: 0,
                minAlone = item.heightResponse?.minAlone ?: 0,
                maxAccompanied = item.heightResponse?.maxAccompanied ?: 0,
                minAccompanied = item.heightResponse?.minAccompanied ?: 0,
            ),

            area = Area(
                id = item.areaResponse?.id ?: 0,
                name = item.areaResponse?.name.orEmpty()
            ),
            thrillLevel = PoiThrillLevel.fromValue(item.thrillLevel),
            location = Location(
                latitude = item.locationResponse.latitude,
                longitude = item.locationResponse.longitude,
                name = item.locationResponse.name.orEmpty()
            ),
            fastPass = item.fastPass?.filter { !it.name.equals(
                "Go Fast",
                ignoreCase = true)} .toIdNames(),
            parkModes = item.parkModes.toIdNames(),
            events = item.events.orEmpty(),
            image = item.image.orEmpty(),
            imageSource = item.imageSource.orEmpty(),
            moreInfoButton = MoreInfoButton(
                title = item.moreInfoButtonResponse?.title.orEmpty(),
                url = item.moreInfoButtonResponse?.url.orEmpty(),
                screen = item.moreInfoButtonResponse?.screen.orEmpty(),
                productId = item.moreInfoButtonResponse?.productId.orEmpty(),
                poiDetail = item.moreInfoButtonResponse?.poiDetail.orEmpty(),
                openInExternalBrowser = item.moreInfoButtonResponse?.openInExternalBrowser.orFalse(),
            ),
            landmark = item.landmark.orEmpty(),
            mediaGallery = item.mediaGalleryResponse?.map { media ->
                val imageUrl = if (!media.image.isNullOrEmpty()) {
                    // A non-empty image URL from the response is used unchanged, and no thumbnail
                    // is derived.
                    media.image
                } else {
                    // A null link becomes an empty string, so the regex below finds nothing and
                    // the image ends up empty.
                    val videoUrl = media.link ?: ""
                    val youtubeId = Regex("(?<=v=|be/|embed/)[^&#?]*")
                        .find(videoUrl)?.value.orEmpty().ifEmpty { null }
                    youtubeId?.let { "https://img.youtube.com/vi/$it/sddefault.jpg" } ?: ""
                }
                // The link is still stored even when the image came from the response, so a video
                // can have an explicit image.
                MediaGallery(
                    altText = media.altText.orEmpty(),
                    link = media.link.orEmpty(),
                    image = imageUrl,
                    type = media.type,
                    videoService = media.videoService.orEmpty())
            } ?: emptyList(),
            menu = item.menu.orEmpty(),
            showType = IdName(
                id = item.showType?.id ?: 0,
                name = item.showType?.name.orEmpty()
            ),
            audience = item.audience.toIdNames(),
            iconPOI = item.iconPOI.orEmpty(),
            isAcceptDiningPlan = item.isAcceptDiningPlan.orFalse(),
            isMobileOrderEligible = item.isMobileOrderEligible.orFalse(),
            isTastingLocation = item.isTastingLocation.orFalse(),
            seating = item.seating.toIdNames(),
            dietary = item.dietary.toIdNames(),
            foodTypes = item.foodTypes.toIdNames(),
            enableCardLink = item.enableCardLink.orFalse(),
            usage = item.usage.orEmpty(),
            oneShotLink = if (item.oneShotLink == null)
                OneShotLink("", "", "")
            else OneShotLink(
                linkType = item.oneShotLink!!.linkType,
                label = item.oneShotLink!!.label,
                url = item.oneShotLink!!.url,
            ),

            isExtraCost = item.isExtraCost,

            sponsor = if (item.sponsor == null)
                Sponsor()
            else Sponsor(
                backgroundLayoutPreference = item.sponsor!!.backgroundLayoutPreference.orEmpty(),
                brand = item.sponsor!!.brand.orEmpty(),
                longDescription = item.sponsor!!.longDescription.orEmpty(),
                sponsor = item.sponsor!!.sponsor.orEmpty(),
                title = item.sponsor!!.title.orEmpty(),
                trademarkDetails = item.sponsor!!.trademarkDetails.orEmpty(),
                logo = if (item.sponsor!!.logo == null)
                    null
                else SponsorLogo(
                    imageSource = SanityImageUrl
                        .create(
                            item.sponsor!!.logo!!.imageSource.orEmpty(),
                            "sanity")
                        .withImageType(SanityImageUrl.ImageType.THUMBNAIL)
                        .build(),
                    alt = item.sponsor!!.logo!!.alt.orEmpty(),
                    url = item.sponsor!!.logo!!.url.orEmpty(),
                )
            ),

            eventDates = item.eventDates?.map { date ->
                EventDate(
                    startDate = date.startDate.orEmpty(),
                    endDate = date.endDate.orEmpty())
            } ?: emptyList(),
            poiSubcategory = item.poiSubcategory.orEmpty(),
            diningPlans = item.diningPlans?.map { diningPlan ->
                DiningPlan(
                    id = diningPlan.id,
                    name = diningPlan.name)
            } ?: emptyList(),
            waitTimeEnabled = item.waitTimeEnabled,
            overrideText = item.overrideText.orEmpty()
        )

    } as ArrayList<PoiDomain>
}

/**
 * Extension function to convert a list of IdNameResponse to list of IdName domain models.
 *
 * Handles null input by returning an empty list.
 */

fun List<IdNameResponse>?.toIdNames(): List<IdName> {
    // Each element becomes one IdName with its id and name copied as they are, in the same order.
    // An empty input gives an empty list, just as a null one does.
    return this?.map { item ->
        IdName(id = item.id, name = item.name)
    } ?: emptyList()
}
