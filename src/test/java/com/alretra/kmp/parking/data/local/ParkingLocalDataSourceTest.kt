/*
 * Checks the parking spot store against a real SQLite database that the Android driver opens under
 * Robolectric. The test builds the generated AlreTraDb with its column adapters, wraps it in the
 * data source with a dispatcher provider, and then calls insert, read and delete in order. It
 * expects the store to hold a single spot: after two inserts, the read gives back only the second.
 */
package com.alretra.kmp.parking.data.local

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
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Saving and removing the parking spot (job 11.1) in the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingLocalDataSourceTest {
    @Test
    fun aNewSpotReplacesTheSavedOneAndRemovingLeavesNone() = runBlocking {
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        val json = Json
        // newInstance takes the driver and then one adapter per table with custom column types, in
        // the order the generated code declares them. ParkDbModel's adapter is built here because
        // it needs Json for its hours and banner columns.
        val db = AlreTraDb::class.newInstance(
            driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(ParkHoursAdapter(json), PromotionBannerAdapter(json)), parkwaitTimeAdapter, poisAdapter,
            venueStatusAdapter,
        )
        val source = ParkingLocalDataSource(db, AndroidDispatcherProvider())
        // Before anything is saved, the read gives null rather than an empty spot.
        assertNull(source.getParkingLocation())

        source.insertParkingLocation(51.5, -0.1, 1_000L, "first.jpg")
        // The second spot differs in every field from the first, so the check below shows it
        // replaced the first spot instead of sitting beside it.
        source.insertParkingLocation(52.25, 4.75, 2_000L, "second.jpg")
        val saved = source.getParkingLocation()!!
        // Comparing one four-item list puts every field that does not match into a single failure
        // message.
        assertEquals(listOf(52.25, 4.75, 2_000L, "second.jpg"), listOf(saved.latitude, saved.longitude, saved.timestamp, saved.image))

        source.deleteParkingLocation()
        // After the delete, the read is null again, the same as on an empty database.
        assertNull(source.getParkingLocation())
        // The driver is closed at the end so the database connection is not left open.
        driver.close()
    }
}
