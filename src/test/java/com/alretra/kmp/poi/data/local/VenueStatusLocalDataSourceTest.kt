/*
 * Checks the venue status store against a real SQLite database under Robolectric. The test inserts
 * two statuses, reads the stored list once through the first emission of its flow, removes one
 * status by an id given as a string, and reads the list again. Both reads expect the statuses in
 * the order they were inserted.
 */
package com.alretra.kmp.poi.data.local

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.AndroidDatabaseDriverFactory
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.bagItemDbModelAdapter
import com.alretra.kmp.core.db.coredb.newInstance
import com.alretra.kmp.core.db.customerTableAdapter
import com.alretra.kmp.core.db.folioDbModelAdapter
import com.alretra.kmp.core.db.folioRedeemableDbModelAdapter
import com.alretra.kmp.core.db.foodOrderItemDbModelAdapter
import com.alretra.kmp.core.db.gamingReservationDbModelAdapter
import com.alretra.kmp.core.db.lastRequestAdapter
import com.alretra.kmp.core.db.parkwaitTimeAdapter
import com.alretra.kmp.core.db.poisAdapter
import com.alretra.kmp.core.db.venueStatusAdapter
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The POIs' venue statuses (open, closed) kept for the explore list (job 5.1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VenueStatusLocalDataSourceTest {
    @Test
    fun storedStatusesAreObservedAndOneVenueCanBeRemovedByItsId() = runBlocking {
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        // The database takes the same adapter set as the other tables. ParkDbModel's adapter is
        // made here with the default Json for its hours and banner columns.
        val db = AlreTraDb::class.newInstance(
            driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(ParkHoursAdapter(Json), PromotionBannerAdapter(Json)), parkwaitTimeAdapter, poisAdapter,
            venueStatusAdapter,
        )
        val source = VenueStatusLocalDataSource(db, AndroidDispatcherProvider())
        // The two statuses differ in their leading numbers, status text and fimsId, so each check
        // below can tell them apart.
        source.insertVenueStatus(
            listOf(
                PoiVenueStatus(7, 70, "Thunder Loop", "Thunder Loop", "OPEN", "HP-R1"),
                PoiVenueStatus(8, 80, "Dock Grill", "Dock Grill", "CLOSED", "HP-D1"),
            )
        )
        // Calling first() takes the list stored at that moment and does not wait for later
        // emissions.
        assertEquals(listOf("OPEN", "CLOSED"), source.observeVenueStatus().first().map { it.status })

        // The string "7" matches Thunder Loop's first number, not its 70, and removes only that
        // venue.
        source.removeVenueStatusById("7")
        // Checking by fimsId shows that Dock Grill's row is the one left.
        assertEquals(listOf("HP-D1"), source.observeVenueStatus().first().map { it.fimsId })
        driver.close()
    }
}
