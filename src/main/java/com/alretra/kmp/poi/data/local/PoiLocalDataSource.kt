/*
 * Stores and reads a park's points of interest in the local SQLDelight database and exposes reads
 * as a Flow that re-queries whenever the table changes. Writes turn nested domain objects and
 * lists into JSON text columns through the shared JsonUtil.json instance. observePoi wraps the raw
 * row flow in PoiLocalDataSourceObservePoiFlow, whose collector decodes those columns back into
 * PoiDomain. All database work runs on the dispatcher provider's default dispatcher. The parkId
 * string is converted with toInt when observePoi is called, so a non-numeric id throws
 * NumberFormatException right away rather than inside the flow.
 */
package com.alretra.kmp.poi.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.PoiDbModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.JsonUtil
import com.alretra.kmp.core.domain.pois.model.PoiDomain
import com.alretra.kmp.core.utils.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class PoiLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : PoiDao {
    /**
     * Generated query set, read once from the database; observePoi, insertPoi and removePoi all go
     * through it.
     */
    val poiQueries: PoiDbModelQueries = database.poiDbModelQueries

    /**
     * Each collector gets a freshly read list of the park's POIs whenever the table changes.
     */
    override fun observePoi(parkId: String): Flow<List<PoiDomain>> = PoiLocalDataSourceObservePoiFlow(
        poiQueries.getPoisByParkId(parkId.toInt())
            .asFlow()
            .mapToList(dispatcherProvider.default)
    )

    /**
     * Inserts each given POI as one row; an empty list runs an empty transaction and changes
     * nothing.
     */
    override suspend fun insertPoi(pois: List<PoiDomain>) {
        withContext(dispatcherProvider.default) {
            // One transaction covers the whole batch, so observers are notified once after commit
            // instead of once per row, and a failure partway through rolls back every row of the
            // batch.
            database.transaction {
                // Enum-like fields are stored by their value and structured fields as JSON
                // strings, and the collector must decode exactly these shapes.
                pois.forEach { poi ->
                    poiQueries.insertPoi(
                        parkId = poi.parkId,
                        venueId = poi.venueId,
                        category = poi.category.value,
                        poiId = poi.poiId,
                        fimsId = poi.fimsId,
                        uuid = poi.uuid,
                        name = poi.name,
                        isActive = poi.isActive,
                        isMobile = poi.isMobile,
                        description = poi.description,
                        type = JsonUtil.json.encodeToString(poi.type),
                        waterRide = poi.waterRide,
                        height = JsonUtil.json.encodeToString(poi.height),
                        area = JsonUtil.json.encodeToString(poi.area),
                        thrillLevel = poi.thrillLevel.value,
                        location = JsonUtil.json.encodeToString(poi.location),
                        fastPass = JsonUtil.json.encodeToString(poi.fastPass),
                        parkModes = JsonUtil.json.encodeToString(poi.parkModes),
                        events = JsonUtil.json.encodeToString(poi.events),
                        imageSource = poi.imageSource,
                        image = poi.image,
                        moreInfoButton = JsonUtil.json.encodeToString(poi.moreInfoButton),
                        landmark = poi.landmark,
                        mediaGallery = JsonUtil.json.encodeToString(poi.mediaGallery),
                        menu = poi.menu,
                        showType = JsonUtil.json.encodeToString(poi.showType),
                        audience = JsonUtil.json.encodeToString(poi.audience),
                        iconPOI = poi.iconPOI,
                        isAcceptDiningPlan = poi.isAcceptDiningPlan,
                        isMobileOrderEligible = poi.isMobileOrderEligible,
                        isTastingLocation = poi.isTastingLocation,
                        seating = JsonUtil.json.encodeToString(poi.seating),
                        dietary = JsonUtil.json.encodeToString(poi.dietary),
                        foodTypes = JsonUtil.json.encodeToString(poi.foodTypes),
                        enableCardLink = poi.enableCardLink,
                        usage = poi.usage,
                        oneShotLink = JsonUtil.json.encodeToString(poi.oneShotLink),
                        isExtraCost = poi.isExtraCost,
                        sponsor = JsonUtil.json.encodeToString(poi.sponsor),
                        eventDates = JsonUtil.json.encodeToString(poi.eventDates),
                        poiSubcategory = poi.poiSubcategory,
                        diningPlans = JsonUtil.json.encodeToString(poi.diningPlans),
                        waitTimeEnabled = poi.waitTimeEnabled,
                        overrideText = poi.overrideText,
                    )
                }
            }
        }
    }

    /**
     * Deletes the rows of every park, not just one, and any active observePoi flow then re-emits
     * an empty list.
     */
    override suspend fun removePoi() {
        withContext(dispatcherProvider.default) {
            poiQueries.deleteAll()
        }
    }
}
