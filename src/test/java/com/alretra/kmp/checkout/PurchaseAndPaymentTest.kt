package com.alretra.kmp.checkout

import android.os.Looper
import com.alretra.android.checkout.data.AndroidCommerceToolDataSource
import com.alretra.android.di.commerceModule
import com.alretra.kmp.checkout.di.checkoutModule
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.payment.PaymentAction
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductCategory
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.ProductUpgrade
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.findActiveCart
import com.alretra.kmp.core.domain.home.ParkConfig
import com.alretra.kmp.core.domain.home.FimsParkCode
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkFimsCodeConfig
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkString
import com.alretra.kmp.core.domain.home.PoiConfig
import com.alretra.kmp.core.domain.home.ProductMarketing
import com.alretra.kmp.core.domain.home.WalletConfig
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.ui.di.coreUiModule
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.kmp.purchase.di.purchaseModule
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryEvent
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryAction
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.kmp.wallet.data.AirshipHeadersStore
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.LoyaltyEntitlementsStore
import com.alretra.kmp.wallet.data.PaymentCardsStore
import com.alretra.kmp.wallet.data.WalletStore
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.stubserver.StubServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 9.1, 9.2, 9.4, 9.5, 9.6 and 9.7 through the purchase, checkout and commerce modules with the app's core set, against the
 * stub back end: the listing's tabs and a group sent to its details, a product into a new cart, the empty cart, and paying with the card form (missing billing field,
 * unpaid, paid), upgrading a pass (signed in only), and activating a purchased pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseAndPaymentTest {
    private val server = StubServer(port = 0).start()
    private val store = "harbor-point"
    /** The signed-in customer's token; null stands for signed out. */
    private var token: String? = "token-jo"
    private val customer = HttpClient(OkHttp) {
        expectSuccess = false
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest { token?.let { bearerAuth(it) } }
    }

    private val park = ParkDomain(
        "1", store, "Harbor Point", "", "local", "", ParkLocation(40.1376, -74.4407), "Harbor City", "NJ", "", true,
        "theme", store, false, "", "", false,
    )
    private val parkConfig = ParkConfig(
        store, "1", "Harbor Point",
        listOf(ParkString("park_city", "Harbor City"), ParkString("tax_state", "NJ"), ParkString("park_zip", "08501"),
            ParkString("country_code", "US"), ParkString("currency", "USD")),
        emptyList(), PoiConfig(emptyList()), WalletConfig(emptyList()), ProductMarketing(emptyList()), emptyList(),
    )

    /** The home park and its configuration, as the park repository gives them; other members answer nothing. */
    private inline fun <reified T> parts(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.name) {
            "getHomeParkNonFlow" -> park
            "getHomePark" -> flowOf(park)
            "getWalletConfig" -> parkConfig.walletConfig.categories
            "observeParkWithStatus" -> flowOf(StoreReadResponse.Data(parkConfig, StoreReadResponseOrigin.Fetcher()))
            "observeParkFimsCodes" -> flowOf(StoreReadResponse.Data(ParkFimsCodeConfig(listOf(FimsParkCode("1", "Harbor Point", "HP"))), StoreReadResponseOrigin.Fetcher()))
            else -> when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Flow::class.java -> emptyFlow<Any>()
                else -> null
            }
        }
    } as T

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, coreUiModule, platformModule, persistenceModule, sharedModule,
                commerceModule, purchaseModule, checkoutModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    // Bound by the start-up's module initializer.
                    single<CommerceToolDataSource> { AndroidCommerceToolDataSource() }
                    // Parts whose modules are not in the build yet: the home park, POIs, the signed-in customer.
                    single { parts<ParkRepository>() }
                    single { parts<com.alretra.kmp.core.domain.pois.PoiRepository>() }
                    single { parts<com.alretra.kmp.core.domain.profile.ProfileRepository>() }
                    // The wallet's data part as walletModule declares it; the customer's token stands for a sign-in.
                    single { WalletRemoteDateSource(customer, get()) }
                    single { WalletLocalDataSource(get(), get()) }
                    single { LoyaltyEntitlementsLocalDataSource(get(), get()) }
                    single { AirshipHeaderLocalDataSource(get(), get()) }
                    single { WalletStore(get<WalletRemoteDateSource>(), get(), get()) }
                    single { PaymentCardsStore(get<WalletRemoteDateSource>(), get(), get()) }
                    single { LoyaltyEntitlementsStore(get<WalletRemoteDateSource>(), get(), get(), get()) }
                    single { AirshipHeadersStore(get<WalletRemoteDateSource>(), get()) }
                    single<WalletRepository> {
                        DefaultWalletRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        customer.close()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    private val koin get() = KoinPlatform.getKoin()

    /** State updates run on the main looper, which the test thread drives. */
    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(until: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 15_000
        while (!until(state.value)) {
            check(System.currentTimeMillis() < end) { "timed out in ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    private fun cart() = koin.get<CommerceToolDataSource>().getCart(store).findActiveCart()

    private fun cartWithADayTicket() = runBlocking {
        koin.get<SettingsDao>().cartCreatedAt = System.currentTimeMillis()
        val dataSource = koin.get<CommerceToolDataSource>()
        val created = CompletableDeferred<CreateShoppingCartResult>()
        dataSource.applyPromoCode(store, "USD", "US") { created.complete(it) }
        val cart = withTimeout(10_000) { created.await() }.shoppingCart!!
        val added = CompletableDeferred<ShoppingCartResult>()
        dataSource.addToCart(store, "prod-hp-day", 1, 1, cart.id, cart.version, "Tickets", null) { added.complete(it) }
        withTimeout(10_000) { added.await() }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theListingSwitchesTabsAndSendsAGroupToItsDetails() {
        val viewModel = koin.get<PurchaseCategoryViewModel> { parametersOf(PurchaseCategoryViewModel.Args("")) }
        val listed = viewModel.awaitState { it.categories.isNotEmpty() }
        assertEquals(listOf("Tickets", "Season Passes", "Add-Ons"), listed.categories)

        viewModel.handleAction(PurchaseCategoryAction.OnTabCategorySelected("Add-Ons"))
        val addOns = viewModel.awaitState { it.selectedCategory == "Add-Ons" }
        val group = addOns.groups.first()
        // Subscribed before the action: the view model's events are not replayed.
        val event = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.handleAction(
            PurchaseCategoryAction.OnNavigateToProductDetails(group.groupLabel, group.groupLabel, group.products, group.disclaimer, null)
        )
        viewModel.awaitState { event.isCompleted }
        assertEquals(group.products, (event.getCompleted() as PurchaseCategoryEvent.RedirectToOtherPassesDetailsScreen).productList)
    }

    @Test
    fun aProductGoesIntoANewCartWithTheParkAddress() {
        val viewModel = koin.get<PurchaseDetailsViewModel> {
            parametersOf(PurchaseDetailsViewModel.Args("Day tickets", "", "", null, ""))
        }
        viewModel.awaitState { it.country.currency == "USD" }
        val dayTicket = Product(
            "prod-hp-day", "", "Harbor Point Day Ticket", "", emptyList(), "49.99", "USD", null,
            ProductCategory("cat-tickets", "Tickets"),
            CustomProductVariant(1, "HP-DAY-ADULT", "HP-DAY-ADULT", emptyList(), emptyList(), emptyList()), emptyList(),
        )
        viewModel.handleAction(PurchaseDetailAction.OnSuflBuyNowClick(dayTicket, 2))

        assertEquals("2 added to cart", viewModel.awaitState { it.cartText.isNotEmpty() }.cartText)
        val cart = cart()!!
        assertEquals(2, cart.lineItems.single { it.productId == "prod-hp-day" }.quantity)
        assertEquals("08501", cart.shippingAddress?.postalCode)
    }

    @Test
    fun withNoCartTheSummaryShowsNone() {
        val viewModel = koin.get<OrderSummeryViewModel>()
        // The load takes a few local round trips; afterwards no cart and no error stand.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) viewModel.awaitState { true }.also { Thread.sleep(20) }
        val summary = viewModel.awaitState { !it.inProgress }
        assertEquals(null, summary.shoppingCart)
        assertEquals(SnackState.None, summary.snackState)
    }

    /** Fills the billing form, submits it and answers the card form as its page would, with the card's keys. */
    private fun PaymentViewModel.payWithTheCardForm(): PaymentState {
        val shown = state.value.snackState
        handleAction(PaymentAction.OnEmailEntered("jo@example.com"))
        handleAction(PaymentAction.OnStreetNameEntered("1 Harbor Way"))
        handleAction(PaymentAction.OnCityEntered("Harbor City"))
        handleAction(PaymentAction.OnStateEntered("NJ"))
        handleAction(PaymentAction.OnPostalCodeEntered("08501"))
        awaitState { it.shouldEnablePayment }
        handleAction(PaymentAction.OnPayNowClick())
        val form = awaitState { it.showPaymentWebView }
        assertTrue(form.iFrameUrl, form.iFrameUrl.contains("sessionKey="))
        val keys = runBlocking {
            customer.post("${server.baseUrl}/payments/key") {
                contentType(ContentType.Application.Json)
                setBody("""{"cardData":"4111111111111111|12/30|123","paymentType":1}""")
            }.bodyAsText()
        }.let { Json.parseToJsonElement(it).jsonObject }
        val key = keys["PaymentKeys"]!!.jsonArray.single().jsonPrimitive.content
        handleAction(PaymentAction.OnWebViewStateUpdated(
            """{"type":3,"data":{"paymentKeys":["$key"],"paymentType":"Card","attributes":[],"isValid":true,"type":3}}"""
        ))
        return awaitState { it.snackState != shown || it.navigateToSuccess }
    }

    @Test
    fun payingNeedsTheBillingFieldsAndAnUnpaidPaymentShowsTheProcessorsAnswer() {
        cartWithADayTicket()
        val viewModel = koin.get<PaymentViewModel>()
        viewModel.awaitState { it.shoppingCart != null }

        viewModel.handleAction(PaymentAction.OnPayNowClick())
        val missing = viewModel.awaitState { it.snackState is SnackState.Alert }.snackState as SnackState.Alert
        assertEquals("Please provide the necessary information.", missing.message)

        val unpaid = viewModel.payWithTheCardForm()
        assertEquals(false, unpaid.navigateToSuccess)
        // The processor declines an unpaid payment (402); its answer is the alert.
        assertTrue((unpaid.snackState as SnackState.Alert).message.contains("402 Payment Required"))
    }

    @Test
    fun aPurchasedPassIsActivatedIntoTheWalletAndAnUnknownOneIsRefused() {
        val viewModel = koin.get<PassSummeryViewModel> { parametersOf(PassSummeryViewModel.Args(emptyList())) }
        viewModel.awaitState { it.parkCode == "HP" }
        viewModel.activatePass(PassSummeryAction.OnActivatePass("300000000001"))
        val inWallet = { runBlocking { customer.get("${server.baseUrl}/v2/customer/entitlements").bodyAsText() }.contains("300000000001") }
        assertEquals(SnackState.None, viewModel.awaitState { !it.inProgress && inWallet() }.snackState)

        viewModel.activatePass(PassSummeryAction.OnActivatePass("999999999999"))
        assertTrue(viewModel.awaitState { it.snackState is SnackState.Alert }.snackState is SnackState.Alert)
    }

    @Test
    fun upgradesNeedASignInAndOfferTheSeasonPassItsUpgrade() {
        token = null
        val signedOut = koin.get<UpgradePassViewModel>().awaitState { it.snackState is SnackState.Alert }
        assertEquals(emptyList<Any>(), signedOut.productUpgrades)

        token = "token-jo"
        val offer = koin.get<UpgradePassViewModel>().awaitState { it.productUpgrades.isNotEmpty() }.productUpgrades.single()
        assertEquals(ProductUpgrade("200000000003", true, listOf("prod-hp-gold")), offer.productUpgrade)
    }

    @Test
    fun aPaidPaymentPlacesTheOrder() {
        runBlocking {
            customer.post("${server.baseUrl}/admin/payments") {
                contentType(ContentType.Application.Json)
                setBody("""{"approve":true}""")
            }
        }
        cartWithADayTicket()
        val viewModel = koin.get<PaymentViewModel>()
        viewModel.awaitState { it.shoppingCart != null }
        val paid = viewModel.payWithTheCardForm()
        assertEquals(SnackState.None, paid.snackState)
        assertTrue(paid.navigateToSuccess)
    }
}
