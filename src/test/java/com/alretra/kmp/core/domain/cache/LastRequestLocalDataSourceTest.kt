/*
 * Builds the app's database on a Robolectric-backed Android driver and wraps it in
 * LastRequestLocalDataSource. The test records a last-request time for two entities and then
 * deletes every entry except one. It finally checks that only the kept entity still reports a
 * time, while the removed one reads as 0. The driver is closed at the end of the test.
 */
package com.alretra.kmp.core.domain.cache

import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.AndroidDatabaseDriverFactory
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.RequestEntity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LastRequestLocalDataSourceTest {
    @Test
    fun onlyTheKeptEntitiesKeepTheirLastRequestTime() = runBlocking {
        // The driver is created for the Robolectric application context.
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        val json = Json
        // The adapters are passed positionally, so their order must match the parameters of the
        // generated database constructor. The park model's adapter is built from two Json-backed
        // adapters.
        val db = AlreTraDb::class.newInstance(
            driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(ParkHoursAdapter(json), PromotionBannerAdapter(json)), parkwaitTimeAdapter, poisAdapter,
            venueStatusAdapter,
        )
        val source = LastRequestLocalDataSource(db, AndroidDispatcherProvider())
        // Each write stores a last-request time for its entity, so both POI and WALLET have an
        // entry before the delete.
        source.writeLastRequestEntity(RequestEntity.POI)
        source.writeLastRequestEntity(RequestEntity.WALLET)

        // Only POI is on the keep list, so WALLET's entry is removed.
        source.deleteAllExcept(listOf(RequestEntity.POI))

        assertTrue(source.getLastUpdated(RequestEntity.POI) > 0)
        // Once an entity's entry has been deleted, getLastUpdated reports it as 0L.
        assertEquals(0L, source.getLastUpdated(RequestEntity.WALLET))
        driver.close()
    }
}
