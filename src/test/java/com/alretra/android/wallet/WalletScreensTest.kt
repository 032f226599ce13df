package com.alretra.android.wallet

import android.content.ComponentName
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.alretra.android.wallet.navigation.WalletDestination
import com.alretra.android.wallet.navigation.addQrScannerScreen
import com.alretra.kmp.core.domain.home.FimsParkCode
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkFimsCodeConfig
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.stubserver.StubServer
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import com.alretra.kmp.wallet.walletTestModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The wallet's add route (`walletAdd/{park}/{barcode}` opens ScanQrScreen(barcode)) through its registration:
 * the barcode the route carries is submitted to the add flow once and joins the customer's wallet on the stub back
 * end. The camera is not reached: Robolectric grants no camera permission, so the scanner stays closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletScreensTest {
    @get:Rule(order = 0)
    val fragmentActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val server = StubServer(port = 0).start()
    private val park = ParkDomain(
        "1", "hp", "Harbor Point", "", "", "", ParkLocation(0.0, 0.0), "", "", "", true, "", "", false, "", "", false,
    )
    private val parkRepository = Proxy.newProxyInstance(
        ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "getHomePark" -> flowOf(park)
            "getHomeParkNonFlow" -> park
            "getWalletConfig" -> emptyList<Any>()
            "observeParkFimsCodes" -> flowOf(
                StoreReadResponse.Data(ParkFimsCodeConfig(listOf(FimsParkCode("1", "Harbor Point", "hp"))), StoreReadResponseOrigin.Fetcher()),
            )
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ParkRepository

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        startKoin { modules(walletTestModules(parkRepository)) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    private fun serverBarcodes() = runBlocking {
        (KoinPlatform.getKoin().get<WalletApi>().fetchTickets("hp") as ApiResponse.Success).data.map { it.barcode }
    }

    @Test
    fun theAddRoutesBarcodeJoinsTheWallet() {
        assertFalse("300000000001" in serverBarcodes())
        compose.setContent {
            // As MainActivity provides them.
            KoinContext(KoinPlatform.getKoin()) {
                CompositionLocalProvider(LocalActivity provides compose.activity) {
                    val navController = rememberNavController()
                    NavHost(navController, startDestination = WalletDestination.ScanQrScreen("300000000001")) {
                        addQrScannerScreen(navController, onBack = {}, onGuestServiceClick = {})
                    }
                }
            }
        }
        val end = System.currentTimeMillis() + 15_000
        while ("300000000001" !in serverBarcodes()) {
            check(System.currentTimeMillis() < end) { "the route's barcode did not join the wallet" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
