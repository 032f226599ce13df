package com.alretra.kmp.home.presentation

import com.alretra.kmp.core.domain.event.EventRepository
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.DefaultParkRepository
import com.alretra.kmp.home.data.remote.ParkApi
import com.alretra.kmp.home.data.remote.ParkRemoteDateSource
import com.alretra.kmp.home.data.store.AllParkOperatingStore
import com.alretra.kmp.home.data.store.DynamicLinksStore
import com.alretra.kmp.home.data.store.MfoHomeButtonConfigStore
import com.alretra.kmp.home.data.store.ParkConfigStore
import com.alretra.kmp.home.data.store.ParkFastLaneStore
import com.alretra.kmp.home.data.store.ParkFimsCodeStore
import com.alretra.kmp.home.data.store.ParkOneShotStore
import com.alretra.kmp.home.data.store.ParkProductStore
import com.alretra.kmp.home.data.store.ParkStore
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.poi.di.poiModule
import com.alretra.stubserver.StubServer
import android.os.Looper
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Park selection (job 3.1) from the app's start: the park layer bound as homeModule binds it (homeModule itself
 * joins once ParkHomeViewModel compiles), against the stub server's parks.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ParkSelectionTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer(port = 0).start()
            System.setProperty("alretra.backendUrl", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun parkChosenFromTheServedListIsStoredAsHomePark() {
        loadKoinModules(
            listOf(
                poiModule,
                module {
                    factoryOf(::SelectParkViewModel)
                    singleOf(::DefaultParkRepository) bind ParkRepository::class
                    singleOf(::ParkRemoteDateSource) bind ParkApi::class
                    singleOf(::ParkSelectionHandler)
                    singleOf(::HomeParkReselectionValidator)
                    singleOf(::ParkLocalDataSource)
                    singleOf(::ParkStore)
                    singleOf(::ParkConfigStore)
                    singleOf(::ParkOneShotStore)
                    singleOf(::ParkFastLaneStore)
                    singleOf(::MfoHomeButtonConfigStore)
                    singleOf(::ParkFimsCodeStore)
                    singleOf(::ParkProductStore)
                    singleOf(::DynamicLinksStore)
                    singleOf(::AllParkOperatingStore)
                    // Parts not joined to the start yet; selecting a park calls none of them.
                    single { absent<EventRepository>() }
                    single { absent<CommerceToolRepository>() }
                    single { absent<ProfileRepository>() }
                },
            ),
        )
        val koin = KoinPlatform.getKoin()
        val viewModel = koin.get<SelectParkViewModel>()

        // No home park yet: both served parks that have a map are listed (Sunset Bay has none).
        val listed = awaitValue { viewModel.state.value.parkList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("HP", "PR"), listed.map { it.parkCode }.sorted())

        viewModel.onViewAction(SelectParkHomeAction.OnParkSelected("2", "PR"))
        val parkRepository = koin.get<ParkRepository>()
        val home = awaitValue { runBlocking { parkRepository.getHomeParkNonFlow() } }
        assertEquals("Pine Ridge", home.parkName)
    }

    /** The view model updates its state on the main looper, which the test thread runs. */
    private fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private inline fun <reified T> absent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T
}
