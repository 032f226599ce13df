package com.alretra.kmp.poi.data

import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.stubserver.AppBackEndTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.robolectric.RobolectricTestRunner
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

/** A park's POIs with their wait times for the explore list (job 5.1), from the app's start (its Koin modules) and the stub back end. */
@RunWith(RobolectricTestRunner::class)
class DefaultPoiRepositoryTest : AppBackEndTest() {
    @After
    fun stop() = stopKoin()

    @Test
    fun parkPoisAndWaitTimesComeFromTheBackEndAndAreKept() = runBlocking {
        val koin = KoinPlatform.getKoin()
        val repository = koin.get<PoiRepository>()

        val pois = repository.observePois("1").first { it is StoreReadResponse.Data }.dataOrNull().orEmpty()
        assertEquals(
            listOf("Thunder Loop", "Harbor Wheel", "Dock Grill", "Pirates of the Pier", "Harbor Lights Parade", "Lantern Night", "Anchor Gifts",
                "Captain's Hide and Seek", "Fog House", "Guest Relations"),
            pois.map { it.name },
        )
        val waits = repository.observeWaitTimes("1").first { it is StoreReadResponse.Data }.dataOrNull().orEmpty()
        assertEquals(listOf("HP-R1", "HP-R2", "HP-S1"), waits.map { it.fimsId })

        // Kept in the device's database and read back whole.
        assertEquals(pois, koin.get<PoiLocalDataSource>().observePoi("1").first())

        // Another day's event hours are dated that day, not the day they were read.
        val day = Clock.System.now() + 2.days
        val hours = repository.observeOperatingHours("1", false, day.toEpochMilliseconds()).first { it is StoreReadResponse.Data }.dataOrNull()!!
        assertEquals(day.toLocalDateTime(TimeZone.currentSystemDefault()).date, hours.operatingHourEvents.first().operatingHours.first().first.date)
    }
}
