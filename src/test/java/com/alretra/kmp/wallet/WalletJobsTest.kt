package com.alretra.kmp.wallet

import android.os.Looper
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
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DefaultDateTimeProvider
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.EventBusImpl
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.radar.DefaultRadarStatusRepository
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.core.domain.wallet.model.TicketCategory
import com.alretra.kmp.core.ui.service.AndroidDeviceWalletService
import com.alretra.kmp.core.ui.service.DeviceWalletService
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.di.walletModule
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.content.Intent
import com.alretra.android.wallet.screens.passDetailShareEvent
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.ui.service.model.AndroidWalletItem
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailEvent
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.basic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.GlobalScope
import java.time.LocalDate
import java.time.ZoneOffset
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.net.URL

/**
 * The wallet's jobs (8.1 view, 8.2 remove, 8.3 add by number, 8.4 find my pass ID, 8.5 verify with a one-time
 * code, 8.6 details, 8.7 share, 8.8 Google Wallet pass, 8.9 edit holder, 8.10 activate, 8.11 saved cards, 8.12
 * perks) through the wallet's view models and repository, on the stub back end, signed in as the customer
 * holding passes 200000000001/2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletJobsTest {
    private val server = StubServer(port = 0).start()
    private val json = Json { ignoreUnknownKeys = true }
    private val park = ParkDomain(
        "1", "hp", "Harbor Point", "", "", "", ParkLocation(0.0, 0.0), "", "", "", true, "", "", false, "", "", false,
    )

    /** The home park and its FIMS code, the only park calls the wallet makes here. */
    private val parkRepository = Proxy.newProxyInstance(
        ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java),
    ) { _, method, _ ->
        when (method.name) {
            "getHomePark" -> flowOf(park)
            "getHomeParkNonFlow" -> park
            "getWalletConfig" -> listOf(
                WalletCategory(TicketCategory.SEASON_PASS.type, WalletFilterType.SEASON_PASS.value, "Season Passes"),
                WalletCategory("FD", "perks", "Free drink"),
            )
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

    /** State updates run on the main looper, which the test thread drives. */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 15_000
        while (!until(read())) {
            check(System.currentTimeMillis() < end) { "timed out in ${read()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    private fun serverBarcodes() = runBlocking {
        KoinPlatform.getKoin().get<WalletApi>().fetchTickets("hp").let { (it as com.skydoves.sandwich.ApiResponse.Success).data.map { p -> p.barcode } }
    }

    @Test
    fun theWalletShowsTheCustomersPassesAndARemovedOneLeavesItAndTheServer() {
        val viewModel = KoinPlatform.getKoin().get<WalletViewModel>()
        viewModel.handleAction(WalletAction.OnWalletRefresh)
        val shown = await({ viewModel.state.value }) { it.allTickets.size == 2 }
        assertEquals(setOf("200000000001", "200000000002"), shown.allTickets.map { it.barcode }.toSet())

        val removed = shown.allTickets.single { it.barcode == "200000000002" }
        viewModel.handleAction(WalletAction.OnRemoveTicket(removed))
        viewModel.handleAction(WalletAction.OnConfirmRemoveTicket)
        val after = await({ viewModel.state.value }) { it.allTickets.size == 1 }
        assertEquals(listOf("200000000001"), after.allTickets.map { it.barcode })
        assertEquals(listOf("200000000001"), serverBarcodes())
    }

    @Test
    fun aWrongOneTimeCodeIsRefusedAndTheRightOneAddsThePass() {
        val viewModel = KoinPlatform.getKoin().get<VerifyPassViewModel>()
        await({ viewModel.state.value }) { it.parkCode == "hp" }
        val pass = PassLookupData(
            "300000000001", "1985-02-02", "jo@example.com", "", "Jo", "", "Lee", "", "",
            PassLookupData.PassLookupSeasonPassType(), isSelected = true, isDisable = false,
        )
        viewModel.onAction(VerifyPassAction.ShowVerifyAccountPopup(listOf(pass)))
        viewModel.onAction(VerifyPassAction.OnVerifyWithEmail)
        await({ viewModel.state.value }) { it.showOtpSheet }
        val sent = json.parseToJsonElement(URL("${server.baseUrl}/admin/codes/email").readText())
            .jsonObject["code"]!!.jsonPrimitive.content

        viewModel.onAction(VerifyPassAction.OTPAction.OnOtpEntered(if (sent == "000000") "111111" else "000000"))
        viewModel.onAction(VerifyPassAction.OTPAction.OnOtpSubmit)
        val refused = await({ viewModel.state.value }) { it.otpState.snackState is SnackState.AlertWithAction }
        assertEquals("Error.Snack.Title", (refused.otpState.snackState as SnackState.AlertWithAction).title)
        assertTrue((refused.otpState.snackState as SnackState.AlertWithAction).message.contains("400"))
        assertTrue("300000000001" !in serverBarcodes())

        viewModel.onAction(VerifyPassAction.OTPAction.OnOtpEntered(sent))
        viewModel.onAction(VerifyPassAction.OTPAction.OnOtpSubmit)
        await({ viewModel.state.value }) { it.isVerificationCompleted }
        assertTrue("300000000001" in serverBarcodes())
    }

    @Test
    fun aTypedNumberThatIsNoPassIsRefusedAndAPassNumberJoinsTheWallet() {
        val viewModel = KoinPlatform.getKoin().get<AddPassOrTicketViewModel>()
        await({ viewModel.state.value }) { it.parkId == "1" }
        viewModel.onAction(AddPassOrTicketAction.OnSubmit("999"))
        val refused = await({ viewModel.state.value }) { it.error is SnackState.Alert }
        assertTrue(!refused.isBarcodeAddedSuccess)
        assertTrue("999" !in serverBarcodes())

        viewModel.onAction(AddPassOrTicketAction.OnSubmit("300000000001"))
        await({ viewModel.state.value }) { it.isBarcodeAddedSuccess }
        assertTrue("300000000001" in serverBarcodes())
    }

    @Test
    fun thePayTabListsTheSavedCardsAndADeletedCardLeavesIt() {
        val viewModel = KoinPlatform.getKoin().get<WalletPayViewModel>()
        val shown = await({ viewModel.state.value }) { it.paymentCards.isNotEmpty() && !it.isLoading }
        val card = shown.paymentCards.first()
        viewModel.handleAction(WalletPayAction.OnDeleteCardPress(card.token))
        viewModel.handleAction(WalletPayAction.OnConfirmDeleteCardPress)
        val after = await({ viewModel.state.value }) { it.paymentCards.size == shown.paymentCards.size - 1 }
        assertTrue(after.paymentCards.none { it.token == card.token })
    }

    /** The customer's passes as the wallet list stores them, before a pass is opened. */
    private fun storedPasses() = KoinPlatform.getKoin().get<WalletViewModel>().let { wallet ->
        wallet.handleAction(WalletAction.OnWalletRefresh)
        await({ wallet.state.value }) { it.allTickets.size == 2 }.allTickets
    }

    private fun serverPass(barcode: String) = runBlocking {
        (KoinPlatform.getKoin().get<WalletApi>().fetchTickets("hp") as com.skydoves.sandwich.ApiResponse.Success).data.single { it.barcode == barcode }
    }

    @Test
    fun aSeasonPassOpensWithTheCustomersPassesAndItsNumberCopies() {
        val pass = storedPasses().single { it.barcode == "200000000001" }
        val viewModel = KoinPlatform.getKoin().get<TicketDetailsViewModel> {
            parametersOf(TicketDetailsViewModel.Args(TicketDetailsDest(WalletFilterType.SEASON_PASS, selectedTicketId = pass.id)))
        }
        val shown = await({ viewModel.state.value }) { it.tickets.size == 2 }
        assertEquals(pass.barcode, shown.findSelectedTicket()?.barcode)
        assertEquals(listOf("Alex Rivera", "Sam Rivera"), shown.customers.map { it.customerName }.sorted())

        viewModel.onViewAction(TicketDetailsAction.OnCopyBarcode(pass.barcode))
        await({ viewModel.state.value }) { it.error == SnackState.PositiveAlert(message = "Wallet.PassNumberCopied") }
    }

    @Test
    fun aPassHoldersEditedAddressIsSavedOnTheServer() {
        val viewModel = KoinPlatform.getKoin().get<EditPassHolderViewModel>()
        viewModel.onViewAction(EditPassHolderAction.ShowEditPassDialog("200000000001"))
        val shown = await({ viewModel.state.value }) { it.editPassHolderInfo != null }
        assertEquals("NJ", shown.selectedState.first)

        viewModel.onViewAction(EditPassHolderAction.OnCityEntered("Bayview"))
        viewModel.onViewAction(EditPassHolderAction.OnMobileNumberEntered("5550100100"))
        await({ viewModel.state.value }) { it.isSubmitEnabled }
        viewModel.onViewAction(EditPassHolderAction.OnEditPassSubmit)
        await({ viewModel.state.value }) { !it.isVisible && !it.isLoading }
        val saved = runBlocking { KoinPlatform.getKoin().get<DefaultWalletRepository>().getTicketByBarCode("200000000001", "hp") }
        assertEquals("Bayview", (saved as com.skydoves.sandwich.ApiResponse.Success).data.editPassHolderCustomer.city)
    }

    @Test
    fun aSeasonPassIsActivatedOnceItsHolderDetailsAreCompleteAndAPhotoTaken() {
        val pass = storedPasses().single { it.barcode == "200000000002" }
        val viewModel = KoinPlatform.getKoin().get<ActivatePassViewModel> {
            parametersOf(ActivatePassViewModel.Args(pass.barcode, pass.id))
        }
        val opened = await({ viewModel.state.value }) { it.editPassHolderCustomer != null }
        assertEquals(SnackState.None, opened.snackState)
        viewModel.handleAction(ActivatePassHolderAction.OnStateEntered("NJ" to "New Jersey"))
        viewModel.handleAction(ActivatePassHolderAction.OnImageCaptured("aGVsbG8="))
        viewModel.handleAction(ActivatePassHolderAction.OnMobileNumberEntered("555"))
        await({ viewModel.state.value }) { it.phoneError != null && !it.isSubmitEnabled }

        viewModel.handleAction(ActivatePassHolderAction.OnMobileNumberEntered("5550101000"))
        await({ viewModel.state.value }) { it.isSubmitEnabled }
        viewModel.handleAction(ActivatePassHolderAction.OnEditPassSubmit)
        await({ viewModel.state.value }) { it.showSuccessDialog }
        assertEquals(true, serverPass(pass.barcode).isActivated)
    }

    @Test
    fun aPassFoundByEmailAndBirthDateIsPickedAndGoesToOwnershipVerification() {
        val viewModel = KoinPlatform.getKoin().get<AddPassOrTicketViewModel>()
        await({ viewModel.state.value }) { it.parkCode == "hp" }
        val birthDate = LocalDate.of(1985, 2, 2).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()
        viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(birthDate, "jo.example.com"))
        await({ viewModel.state.value }) { it.showPassLookUpFailCasePopUp }

        viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(birthDate, "jo@example.com"))
        val found = await({ viewModel.state.value }) { it.showCustomerSearchBarcode && !it.isLoading }
        assertTrue("300000000001" in found.passLookupList.map { it.barcode })
        viewModel.onAction(AddPassOrTicketAction.OnTicketSelected("300000000001"))
        viewModel.onAction(AddPassOrTicketAction.OnSubmitAddPass)
        val picked = await({ viewModel.state.value }) { it.allowVerifyPopup }

        // As QRScannerScreen hands the picked passes on while allowVerifyPopup stands.
        val verify = KoinPlatform.getKoin().get<VerifyPassViewModel>()
        verify.onAction(VerifyPassAction.ShowVerifyAccountPopup(picked.passLookupList))
        val asked = await({ verify.state.value }) { it.showAccountVerifyPopup }
        assertEquals(listOf("300000000001"), asked.userPassList.filter { it.isSelected }.map { it.barcode })
        assertEquals("j*****@example.com", asked.maskEmail)
    }

    @Test
    fun aDayTicketIsSharedAsAnAddLinkAndASeasonPassBecomesAGoogleWalletPass() {
        runBlocking { KoinPlatform.getKoin().get<DefaultWalletRepository>().transferItems(listOf("300000000001"), "hp", "1") }
        val wallet = KoinPlatform.getKoin().get<WalletViewModel>()
        wallet.handleAction(WalletAction.OnWalletRefresh)
        val tickets = await({ wallet.state.value }) { it.allTickets.size == 3 }.allTickets
        val viewModel = KoinPlatform.getKoin().get<TicketDetailsViewModel> {
            parametersOf(TicketDetailsViewModel.Args(TicketDetailsDest(WalletFilterType.SEASON_PASS, selectedTicketId = tickets.first { it.isSeasonPass }.id)))
        }
        await({ viewModel.state.value }) { it.tickets.size == 2 }

        val shared = GlobalScope.async(Dispatchers.IO) { viewModel.events.first() }
        Thread.sleep(100)
        viewModel.onViewAction(TicketDetailsAction.OnShare(true, tickets.first { it.isSeasonPass }))
        viewModel.onViewAction(TicketDetailsAction.OnShare(false, tickets.single { it.barcode == "300000000001" }))
        val event = await({ shared.isCompleted }) { it }.let { runBlocking { shared.await() } } as TicketDetailEvent.ShareContentEvent
        assertEquals("300000000001", event.barcode)
        val app = RuntimeEnvironment.getApplication()
        runBlocking { passDetailShareEvent(app, event) }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://deeplink.app.example/walletAdd/1/300000000001 "))

        viewModel.onViewAction(TicketDetailsAction.OnShowAddPassDialog(true))
        await({ viewModel.state.value }) { it.showAddPassDialog }
        viewModel.onViewAction(TicketDetailsAction.AddToWallet(0, app))
        val generated = await({ viewModel.state.value }) { it.deviceWalletItem != null && !it.isGoogleWalletLoading }
        val pass = json.parseToJsonElement((generated.deviceWalletItem as AndroidWalletItem).jsonBody).jsonObject
        assertEquals(generated.tickets[0].barcode, pass["barcode_value"]!!.jsonPrimitive.content)
        assertEquals("tmpl-generic", pass["templateId"]!!.jsonPrimitive.content)
    }

    @Test
    fun addingACardOpensTheHostedCardFormAndBackReturnsToTheCards() {
        val viewModel = KoinPlatform.getKoin().get<WalletPayViewModel>()
        await({ viewModel.state.value }) { it.paymentCards.isNotEmpty() && !it.isLoading }
        viewModel.handleAction(WalletPayAction.OnShowPaymentView)
        await({ viewModel.state.value }) { it.showPaymentView && it.showPaymentWebView && it.iFrameUrl.isEmpty() }
        viewModel.handleAction(WalletPayAction.OnAddPaymentMethod())
        val opened = await({ viewModel.state.value }) { it.iFrameUrl.isNotEmpty() }
        assertTrue(opened.iFrameUrl.startsWith("${server.baseUrl}/payments/freedom/form?sessionKey="))
        viewModel.handleAction(WalletPayAction.OnAddBackPress)
        await({ viewModel.state.value }) { !it.showPaymentView && it.iFrameUrl.isEmpty() }
    }

    @Test
    fun aPassHoldersAvailablePerksAreListedForTheirPass() {
        val pass = storedPasses().single { it.barcode == "200000000001" }
        val viewModel = KoinPlatform.getKoin().get<TicketDetailsViewModel> {
            parametersOf(TicketDetailsViewModel.Args(TicketDetailsDest(WalletFilterType.SEASON_PASS, selectedTicketId = pass.id)))
        }
        val shown = await({ viewModel.state.value }) { it.perks.isNotEmpty() }
        val perk = shown.perks.single()
        assertEquals("Free drink" to "200000000001", perk.name to perk.barcode)
        viewModel.onViewAction(TicketDetailsAction.OnSelectedOwner(perk.passId))
        assertEquals(listOf(perk), await({ viewModel.state.value }) { it.filteredPerks.isNotEmpty() }.filteredPerks)
    }
}

/**
 * The app's walletModule with what the rest of the app hands it: a local database, settings, the stub back end
 * signed in as its customer Alex, and [parkRepository].
 */
internal fun walletTestModules(parkRepository: ParkRepository): List<Module> {
    val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
    val settings = MapSettings()
    val json = Json { ignoreUnknownKeys = true }
    return listOf(
        module {
            single {
                AlreTraDb::class.newInstance(
                    driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
                    foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
                    ParkDbModel.Adapter(ParkHoursAdapter(Json), PromotionBannerAdapter(Json)), parkwaitTimeAdapter, poisAdapter,
                    venueStatusAdapter,
                )
            }
            single<Settings> { settings }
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
            // As coreApiModule builds it: the wallet-pass template calls sign in with basic auth.
            single(named("basicAuthClient")) {
                HttpClient(OkHttp) {
                    expectSuccess = false
                    install(Auth) {
                        basic {
                            credentials { BasicAuthCredentials(AlreTraBuildConfig.basicAuthUsernameUat, AlreTraBuildConfig.basicAuthPasswordUat) }
                            sendWithoutRequest { true }
                        }
                    }
                    install(ContentNegotiation) { json(json) }
                }
            }
            single { LastRequestLocalDataSource(get(), get()) }
            single<RadarStatusRepository> { DefaultRadarStatusRepository() }
            single<DeviceWalletService> { AndroidDeviceWalletService(get(), get()) }
            factory { WalletViewModel.Args(isRefresh = true) }
            factory { WalletPayViewModel.Args(isRefreshStoredCards = true) }
        },
        walletModule,
    )
}
