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
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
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
import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.FimsParkCode
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkFimsCodeConfig
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DefaultDateTimeProvider
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.EventBusImpl
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.AirshipHeadersStore
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.LoyaltyEntitlementsStore
import com.alretra.kmp.wallet.data.PaymentCardsStore
import com.alretra.kmp.wallet.data.WalletStore
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.alretra.kmp.wallet.di.AddPassOrTicketViewModelFactory
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import com.skydoves.sandwich.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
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
    private val json = Json { ignoreUnknownKeys = true }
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
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        startKoin {
            modules(module {
                single {
                    AlreTraDb::class.newInstance(
                        driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
                        foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
                        ParkDbModel.Adapter(ParkHoursAdapter(Json), PromotionBannerAdapter(Json)), parkwaitTimeAdapter, poisAdapter,
                        venueStatusAdapter,
                    )
                }
                single<Settings> { MapSettings() }
                single { SettingsDao(get()) }
                single { SessionManagerDao(get(), get()) }
                single<DispatcherProvider> { AndroidDispatcherProvider() }
                single<DateTimeProvider> { DefaultDateTimeProvider() }
                single { AnalyticsHandler(emptyList()) }
                single<EventBus> { EventBusImpl() }
                single { parkRepository }
                single { HomeParkFimsCode(get()) }
                single<StringResolver> {
                    object : StringResolver {
                        override fun resolve(key: String) = key
                        override fun format(key: String, vararg args: Any) = key
                    }
                }
                single<ErrorHandler> {
                    object : ErrorHandler {
                        override fun report(exception: Throwable) = Unit
                        override fun formatError(exception: Throwable) = exception.message.orEmpty()
                    }
                }
                single<AuthTokenProvider> { object : AuthTokenProvider { override suspend fun fetchToken() = "token-alex" } }
                single {
                    HttpClient(OkHttp) {
                        expectSuccess = false
                        install(ContentNegotiation) { json(json) }
                        defaultRequest { bearerAuth("token-alex") }
                    }
                }
                single { json }
                single { WalletRemoteDateSource(client = get(), json = get()) } bind WalletApi::class
                single { LastRequestLocalDataSource(get(), get()) }
                single { WalletLocalDataSource(database = get(), dispatcherProvider = get()) }
                single { LoyaltyEntitlementsLocalDataSource(database = get(), dispatcherProvider = get()) }
                single { AirshipHeaderLocalDataSource(database = get(), dispatcherProvider = get()) }
                single { WalletStore(remoteDateSource = get(), localDateSource = get(), lastRequestDao = get()) }
                single { PaymentCardsStore(remoteDateSource = get(), settingsDao = get(), parkRepository = get()) }
                single { LoyaltyEntitlementsStore(get(), get(), get(), get()) }
                single { AirshipHeadersStore(remoteDateSource = get(), airshipHeaderLocalDataSource = get()) }
                single {
                    DefaultWalletRepository(
                        walletStore = get(), loyaltyEntitlementsStore = get(), paymentCardsStore = get(),
                        airshipHeadersStore = get(), dispatcherProvider = get(), parkRepository = get(),
                        walletLocalDataSource = get(), walletRemoteDataSource = get(), settingsDao = get(),
                        dateTimeProvider = get(), analyticsHandler = get(),
                    )
                } bind WalletRepository::class
                factory(definition = AddPassOrTicketViewModelFactory())
                factory { VerifyPassViewModel(walletRepository = get(), parkRepository = get(), stringResolver = get(), getHomeParkFimsCode = get()) }
            })
        }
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
