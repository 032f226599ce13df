package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.PoiDbModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Writes and clears the locally stored POI rows through the generated POI queries of the shared
 * database.
 */
class PoiLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : PoiDao {
    val poiQueries: PoiDbModelQueries = database.poiDbModelQueries

    override suspend fun insertPoi(pois: List<PoiDomain>) {
        // Runs on the default dispatcher, so callers may invoke it from the main thread. The call
        // suspends until the whole transaction has finished.
        withContext(dispatcherProvider.default) {
            // All rows from one call are committed together. If any insert throws, none of this
            // call's rows are kept.
            database.transaction {
                pois.forEach { poi ->
                    val image = poi.mediaGallery.firstOrNull()
                    // When there is no primary media image, the image column is written as null.
                    val influencerImage = poi.getPrimaryMediaImageUrl()
                    // The source comes from the first gallery entry, independent of the primary
                    // image. An empty gallery stores an empty string, not null.
                    val influencerImageSource = image?.source ?: ""

                    poiQueries.insertPoi(
                        parkId = poi.parkId,
                        venueId = poi.venueId,
                        category = poi.category.name,
                        poiId = poi.poiId,
                        fimsId = poi.fimsId,
                        uuid = poi.uuid,
                        name = poi.name,
                        isActive = poi.isActive,
                        isMobile = poi.isMobile,
                        description = poi.description,
                        type = poi.type.toString(),
                        waterRide = poi.waterRide.toString(),
                        height = poi.height.toString(),
                        area = poi.area.toString(),
                        thrillLevel = poi.thrillLevel.name,
                        location = poi.location.toString(),
                        fastPass = poi.fastPass.toString(),
                        parkModes = poi.parkModes.toString(),
                        events = poi.events.toString(),
                        imageSource = influencerImageSource,
                        image = influencerImage?.imageUrl,
                        moreInfoButton = poi.moreInfoButton.toString(),
                        landmark = poi.landmark,
                        mediaGallery = poi.mediaGallery.toString(),
                        menu = poi.menu,
                        showType = poi.showType.toString(),
                        audience = poi.audience.toString(),
                        iconPOI = poi.iconPOI,
                        isAcceptDiningPlan = poi.isAcceptDiningPlan.toString(),
                        isMobileOrderEligible = poi.isMobileOrderEligible.toString(),
                        isTastingLocation = poi.isTastingLocation.toString(),
                        seating = poi.seating.toString(),
                        dietary = poi.dietary.toString(),
                        foodTypes = poi.foodTypes.toString(),
                        enableCardLink = poi.enableCardLink.toString(),
                        usage = poi.usage,
                        oneShotLink = poi.oneShotLink.toString(),
                        isExtraCost = poi.isExtraCost,
                        sponsor = poi.sponsor.toString(),
                        eventDates = poi.eventDates.toString(),
                        poiSubcategory = poi.poiSubcategory,
                        diningPlans = poi.diningPlans.toString(),
                        waitTimeEnabled = poi.waitTimeEnabled,
                        extraNotes = poi.extraNotes,
                    )
                }
            }
        }
    }

    override suspend fun removePoi() {
        withContext(dispatcherProvider.default) {
            // No park or venue filter is applied here, and nothing is inserted afterwards.
            poiQueries.deleteAll()
        }
    }
}
