package com.alretra.kmp.parking.presentation.parking

import com.alretra.kmp.events.awaitState
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/** Save and find my parking spot (job 11.1) from the app's own start-up, on the app's database (no server call). */
@RunWith(RobolectricTestRunner::class)
class ParkingSearchViewModelTest {
    private val viewModels = mutableListOf<ParkingSearchViewModel>()

    /** The view models' collectors stop with the test, as when the screen goes. */
    @After
    fun stop() {
        viewModels.forEach { it.destroy() }
        stopKoin()
    }

    @Test
    fun noSpotOffersTheSaveSheetAndASavedSpotIsFoundOnTheNextVisit() {
        val first = KoinPlatform.getKoin().get<ParkingSearchViewModel>().also { viewModels += it }
        first.handleAction(ParkingAction.GetParkingDetails)
        first.awaitState { it.withoutCarParkedBottomSheetVisible && !it.isCarParked }

        first.handleAction(ParkingAction.SaveImage(40.14, -74.44, "content://spot.jpg"))
        first.awaitState { it.isCarParked }

        val next = KoinPlatform.getKoin().get<ParkingSearchViewModel>().also { viewModels += it }
        next.handleAction(ParkingAction.GetParkingDetails)
        val found = next.awaitState { it.withCarParkedBottomSheetVisible }
        assertEquals(listOf(40.14, -74.44, "content://spot.jpg"), listOf(found.latitude, found.longitude, found.carParkingImage))
    }
}
