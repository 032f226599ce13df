package com.alretra.kmp.parking.presentation.parking

import android.os.Looper
import com.alretra.android.utils.AndroidAirshipLocationStatus
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.utils.AirshipLocationStatus
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.parking.di.parkingModule
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.PermissionsControllerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Save and find my parking spot (job 11.1) through parkingModule on the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkingSearchViewModelTest {
    private lateinit var koin: Koin

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Airship.takeOff(app, AirshipConfigOptions.Builder().build())
        koin = startKoin {
            androidContext(app)
            modules(
                coreModule, coreApiModule, platformModule, persistenceModule, parkingModule,
                // The device singletons the start-up binds.
                module {
                    single<PermissionsController> { PermissionsControllerImpl(applicationContext = app) }
                    single<AirshipLocationStatus> { AndroidAirshipLocationStatus() }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
    }

    private fun ParkingSearchViewModel.await(test: (ParkingUIState) -> Boolean): ParkingUIState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(currentState())) return currentState()
            Thread.sleep(50)
        }
        throw AssertionError("state never matched: ${currentState()}")
    }

    @Test
    fun noSpotOffersTheSaveSheetAndASavedSpotIsFoundOnTheNextVisit() {
        val first = koin.get<ParkingSearchViewModel>()
        first.handleAction(ParkingAction.GetParkingDetails)
        first.await { it.withoutCarParkedBottomSheetVisible && !it.isCarParked }

        first.handleAction(ParkingAction.SaveImage(40.14, -74.44, "content://spot.jpg"))
        first.await { it.isCarParked }

        val next = koin.get<ParkingSearchViewModel>()
        next.handleAction(ParkingAction.GetParkingDetails)
        val found = next.await { it.withCarParkedBottomSheetVisible }
        assertEquals(listOf(40.14, -74.44, "content://spot.jpg"), listOf(found.latitude, found.longitude, found.carParkingImage))
    }
}
