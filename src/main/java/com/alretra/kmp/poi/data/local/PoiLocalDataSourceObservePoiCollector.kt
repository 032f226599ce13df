/*
 * Turns each emission of raw POI rows into domain objects before passing it downstream, as the
 * mapping step between the SQLDelight row flow and whoever observes observePoi. Nullable text
 * columns fall back to empty strings, nullable booleans to false, and JSON list columns to empty
 * lists. Enum-like columns are resolved through fromValue. JSON object columns that are NULL or
 * hold the JSON literal null raise IllegalArgumentException, and malformed JSON raises a
 * serialization exception, so one bad row fails the whole emission.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.api.data.api.core.orFalse
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.db.Pois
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
import com.alretra.kmp.core.domain.utils.SanityImageUrl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

/**
 * Wraps the downstream collector. PoiLocalDataSourceObservePoiFlow creates one instance per
 * collection, and it holds no state beyond that collector.
 */
class PoiLocalDataSourceObservePoiCollector (private val collector: FlowCollector<List<PoiDomain>>) : FlowCollector<List<Pois>> {
    /**
     * Keeps the row order of the query result, and an empty row list is passed on as an empty
     * domain list.
     */
    override suspend fun emit(value: List<Pois>) {
        // An exception thrown while mapping escapes emit and ends the upstream collection. It then
        // reaches the code collecting observePoi, and that collector no longer sees later table
        // changes.
        collector.emit(
            value.map {
                // Example: a stored fastPass of "[]" and one of "null" both become an empty list,
                // because nullable decoding turns "null" into null and the elvis falls back to
                // emptyList(). A sponsor of "null" instead throws, since its elvis branch rejects
                // null. The image URL is rebuilt from image and imageSource with the banner image
                // type on every read, while imageSource itself is kept as stored.
                PoiDomain(
                    parkId = it.parkId,
                    venueId = it.venueId,
                    category = PoiCategoryType.fromValue(it.category),
                    poiId = it.poiId,
                    fimsId = it.fimsId.orEmpty(),
                    uuid = it.uuid.orEmpty(),
                    name = it.name,
                    isActive = it.isActive,
                    isMobile = it.isMobile,
                    description = it.description.orEmpty(),
                    // Single objects have no default value: a missing column is rejected
                    type = it.type?.let { json ->
                        JsonUtil.json.decodeFromString<IdName?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${IdName::class}"),
                    waterRide = it.waterRide.orFalse(),
                    height = it.height?.let { json ->
                        JsonUtil.json.decodeFromString<Height?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${Height::class}"),
                    area = it.area?.let { json ->
                        JsonUtil.json.decodeFromString<Area?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${Area::class}"),
                    thrillLevel = PoiThrillLevel.fromValue(it.thrillLevel),
                    location = it.location?.let { json ->
                        JsonUtil.json.decodeFromString<Location?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${Location::class}"),
                    fastPass = it.fastPass?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    parkModes = it.parkModes?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    events = it.events?.let { json ->
                        JsonUtil.json.decodeFromString<List<String>?>(json)
                    } ?: emptyList(),
                    image = SanityImageUrl.create(
                        it.image.orEmpty(),
                        it.imageSource.orEmpty()
                    ).withImageType(SanityImageUrl.ImageType.BANNER).build(),
                    imageSource = it.imageSource.orEmpty(),
                    moreInfoButton = it.moreInfoButton?.let { json ->
                        JsonUtil.json.decodeFromString<MoreInfoButton?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${MoreInfoButton::class}"),
                    landmark = it.landmark.orEmpty(),
                    mediaGallery = it.mediaGallery?.let { json ->
                        JsonUtil.json.decodeFromString<List<MediaGallery>?>(json)
                    } ?: emptyList(),
                    menu = it.menu.orEmpty(),
                    showType = it.showType?.let { json ->
                        JsonUtil.json.decodeFromString<IdName?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${IdName::class}"),
                    audience = it.audience?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    iconPOI = it.iconPOI.orEmpty(),
                    isAcceptDiningPlan = it.isAcceptDiningPlan.orFalse(),
                    isMobileOrderEligible = it.isMobileOrderEligible.orFalse(),
                    isTastingLocation = it.isTastingLocation.orFalse(),
                    seating = it.seating?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    dietary = it.dietary?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    foodTypes = it.foodTypes?.let { json ->
                        JsonUtil.json.decodeFromString<List<IdName>?>(json)
                    } ?: emptyList(),
                    enableCardLink = it.enableCardLink == true,
                    usage = it.usage,
                    oneShotLink = it.oneShotLink?.let { json ->
                        JsonUtil.json.decodeFromString<OneShotLink?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${OneShotLink::class}"),
                    isExtraCost = it.isExtraCost,
                    sponsor = it.sponsor?.let { json ->
                        JsonUtil.json.decodeFromString<Sponsor?>(json)
                    } ?: throw IllegalArgumentException("Unsupported type: ${Sponsor::class}"),
                    eventDates = it.eventDates?.let { json ->
                        JsonUtil.json.decodeFromString<List<EventDate>?>(json)
                    } ?: emptyList(),
                    poiSubcategory = it.poiSubcategory,
                    diningPlans = it.diningPlans?.let { json ->
                        JsonUtil.json.decodeFromString<List<DiningPlan>?>(json)
                    } ?: emptyList(),
                    waitTimeEnabled = it.waitTimeEnabled ?: false,
                    overrideText = it.overrideText.orEmpty(),
                )
            }
        )
    }
}
