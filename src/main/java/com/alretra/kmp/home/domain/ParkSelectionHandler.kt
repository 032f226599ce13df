/*
 * Coordinates what happens when a home park is chosen and when park-scoped caches must be dropped.
 * handleParkSelection records the choice in analytics and the park repository, then updates radar
 * from developer override settings when they are on, and reports the park code to Airship.
 * clearParkCaches refreshes or clears data held by several repositories, keeping only the
 * entitlement and all-park request records.
 */
package com.alretra.kmp.home.domain

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.cache.LastRequestDao
import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.DevSettings

class ParkSelectionHandler(
    private val eventRepository: EventRepository,
    private val parkRepository: ParkRepository,
    private val lastRequestDao: LastRequestDao,
    private val commerceToolRepository: CommerceToolRepository,
    private val settingsDao: SettingsDao,
    private val radarManager: RadarManager,
    private val airshipCustomEvent: AirshipCustomEvent,
    private val poiRepository: PoiRepository,
    private val analyticsBridge: AnalyticsBridge
) {
    suspend fun handleParkSelection(parkId: String) {
        // Step 0: Log analytics
        analyticsBridge.setParkUserProperty(parkId)

        // Step 1: Resolve the park
        parkRepository.setHomePark(parkId)

        // Step 2: Lookup park domain for airshipCustomEvent
        val selectedPark = parkRepository.getAllPark().find { it.parkId == parkId }

        // Step 3: Update radar manager with park configuration
        if (settingsDao.shouldOverrideConfig) {
            // The radar update happens only when a developer park's code matches the override code
            // case-insensitively; with no match the radar manager is not called.
            val currentPark = DevSettings.parks.find {
                it.parkCode.equals(settingsDao.overrideParkCode, ignoreCase = true)
            }

            currentPark?.let {
                // The flag is true only when the chosen id equals the override park's id as text,
                // so override id 12 with parkId "12" gives true.
                radarManager.updateParkStatus(
                    it.parkCode,
                    parkId == it.id.toString()
                )
            }
        }

        // Step 4: Track the selected park with Airship
        selectedPark?.let {
            // No event is sent when parkId is not found among all parks.
            airshipCustomEvent.trackEvent(it.parkCode)
        }
    }

    suspend fun clearParkCaches() {
        poiRepository.refresh()
        eventRepository.refresh()
        parkRepository.clearParkConfig()
        parkRepository.clearParkProducts()
        // Every stored request record except the entitlement and all-park entries is removed.
        lastRequestDao.deleteAllExcept(
            listOf(
                RequestEntity.ENTITLEMENT,
                RequestEntity.ALL_PARK
            )
        )
        // Runs after the request records are deleted, so the POI sync starts with those records
        // already gone.
        poiRepository.syncPois()
        commerceToolRepository.clearActiveSUFLProducts()
        parkRepository.clearDynamicLinks()
    }
}
