package com.alretra.android.purchases

import android.os.Looper
import com.alretra.android.lastMailedCode
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryAction
import com.alretra.kmp.checkout.presentation.payment.PaymentAction
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductCategory
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.ProductUpgrade
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.domain.findActiveCart
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.listing.BenefitStatus
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryEvent
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.PassSummeryViewModel
import com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model.PassSummeryAction
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Purchases and checkout (jobs 9.1–9.7) from the app's own start-up (TestAlreTraApp's Koin modules) against the stub
 * back end, with Harbor Point chosen as the park list does and its park settings in remote config.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest : AppBackEndTest() {
    private val koin get() = KoinPlatform.getKoin()
    private val viewModels = mutableListOf<SalientViewModel<*, *, *>>()

    /** The park's strings (address, country, currency) and FIMS code come from remote config; the park list picks it. */
    @Before
    fun chooseThePark() {
        val selectPark = viewModel<SelectParkViewModel>()
        await { selectPark.currentState.parkList.isNotEmpty() }
        selectPark.onViewAction(SelectParkHomeAction.OnParkSelected("1", "HP"))
        await { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } != null }
    }

    /** The view models' collectors stop with the test, as when their screens go. */
    @After
    fun stop() {
        viewModels.forEach { it.scope.cancel() }
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    private inline fun <reified T : SalientViewModel<*, *, *>> viewModel(vararg args: Any): T =
        koin.get<T> { parametersOf(*args) }.also { viewModels += it }

    private fun await(state: () -> Any? = { null }, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out in ${state()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** State updates run on the main looper, which the test thread drives. */
    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(until: (S) -> Boolean): S {
        await({ state.value }) { until(state.value) }
        return state.value
    }

    /** A call of the test's own to the stub back end (a POST when [body] is given). */
    private fun call(path: String, body: String? = null, token: String? = null): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().readText()
    }

    /** jo@example.com, whom the stub back end knows, signs up on the device and signs in through the app. */
    private fun signIn() {
        val amplify = koin.get<AmplifyDataSource>()
        var step = ""
        amplify.signUp(SignUpParams("Jo", "Lee", "jo@example.com", "1990-01-01", "Secret#123", null, false, false, "1")) {
            step = "signed up"
        }
        await { step == "signed up" }
        runBlocking { Amplify.Auth.confirmSignUp("jo@example.com", lastMailedCode()) }
        amplify.loginWithPassword("jo@example.com", "Secret#123") { if (it.isCompleted) step = "signed in" }
        await { step == "signed in" }
    }

    private val dayTicket = Product(
        "prod-hp-day", "", "Harbor Point Day Ticket", "", emptyList(), "49.99", "USD", null,
        ProductCategory("cat-tickets", "Tickets"),
        CustomProductVariant(1, "HP-DAY-ADULT", "HP-DAY-ADULT", emptyList(), emptyList(), emptyList()), emptyList(),
    )

    /** A day ticket put into a new cart from the product details screen (9.2). */
    private fun addDayTickets(quantity: Int): String {
        val details = viewModel<PurchaseDetailsViewModel>(PurchaseDetailsViewModel.Args("Day tickets", "", "", null, ""))
        details.awaitState { it.country.currency == "USD" }
        details.handleAction(PurchaseDetailAction.OnSuflBuyNowClick(dayTicket, quantity))
        return details.awaitState { it.cartText.isNotEmpty() }.cartText
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun theListingShowsItsTabsAndSendsAGroupToItsDetails() {
        val viewModel = viewModel<PurchaseCategoryViewModel>(PurchaseCategoryViewModel.Args(""))
        val listed = viewModel.awaitState { it.categories.isNotEmpty() }
        assertEquals(listOf("Tickets", "Season Passes", "Add-Ons"), listed.categories)
        // The fast lane tab is added only inside the park while fast lanes are on sale.
        assertEquals("Single Use Fast Lane", listed.updateTabContent(isInsidePark = true, isSuFlAvailable = true).categories.last())
        assertEquals(listed.categories, listed.updateTabContent(isInsidePark = true, isSuFlAvailable = false).categories)

        viewModel.handleAction(PurchaseCategoryAction.OnTabCategorySelected("Add-Ons"))
        val group = viewModel.awaitState { it.selectedCategory == "Add-Ons" }.groups.first()
        // Subscribed before the action: the view model's events are not replayed.
        val event = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.handleAction(
            PurchaseCategoryAction.OnNavigateToProductDetails(group.groupLabel, group.groupLabel, group.products, group.disclaimer, null)
        )
        await { event.isCompleted }
        assertEquals(group.products, (event.getCompleted() as PurchaseCategoryEvent.RedirectToOtherPassesDetailsScreen).productList)
    }

    @Test
    fun aProductGoesIntoANewCartWithTheParkAddress() {
        assertEquals("2 added to cart", addDayTickets(2))
        val cart = koin.get<CommerceToolDataSource>().getCart("hp").findActiveCart()!!
        assertEquals(2, cart.lineItems.single { it.productId == "prod-hp-day" }.quantity)
        assertEquals("08501", cart.shippingAddress?.postalCode)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun seasonPassesAreComparedBenefitByBenefit() {
        val listing = viewModel<PurchaseCategoryViewModel>(PurchaseCategoryViewModel.Args(""))
        listing.awaitState { it.categories.isNotEmpty() }
        listing.handleAction(PurchaseCategoryAction.OnTabCategorySelected("Season Passes"))
        val group = listing.awaitState { it.selectedCategory == "Season Passes" }.groups.single()
        val event = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { listing.events.first() }
        listing.handleAction(PurchaseCategoryAction.OnNavigateToProductDetails(
            group.groupLabel, group.groupLabel, group.products, group.disclaimer, group.mobileComparisonGrid,
        ))
        await { event.isCompleted }
        val passes = event.getCompleted() as PurchaseCategoryEvent.RedirectToSeasonPassesDetailsScreen

        val compare = viewModel<PurchaseDetailsSeasonPassesViewModel>(PurchaseDetailsSeasonPassesViewModel.Args(
            passes.type, passes.header, passes.seasonPassesList, passes.membershipList, passes.mobileComparisonGrid,
        ))
        val shown = compare.awaitState { it.comparePassesList.isNotEmpty() }
        assertEquals(listOf("Free parking", "Fast lane"), shown.comparePassesList.map { it.guestFacingLabel })
        assertEquals(listOf("Weekdays", "Every day"), shown.comparePassesList[0].let { listOf(it.firstPass!!.benefitText, it.secondPass!!.benefitText) })
        assertEquals(BenefitStatus.NO_BENEFIT, shown.comparePassesList[1].firstPass!!.benefitStatus)

        compare.onAction(PurchaseDetailSeasonPassesAction.OnComparePassClick(0, "Gold Season Pass"))
        val gold = compare.awaitState { it.firstSelectedPass == "Gold Season Pass" }
        assertEquals(BenefitStatus.SINGLE_CHECK, gold.comparePassesList[1].firstPass!!.benefitStatus)
    }

    @Test
    fun theOrderSummaryChangesQuantitiesWithinTheMaximumAndShowsNoCartWhenEmpty() {
        val empty = viewModel<OrderSummeryViewModel>()
        // The load takes a few local round trips; afterwards no cart and no error stand.
        await { !empty.currentState.inProgress }
        Thread.sleep(1_000)
        assertEquals(null, empty.awaitState { !it.inProgress }.shoppingCart)
        assertEquals(SnackState.None, empty.currentState.snackState)

        addDayTickets(2)
        val viewModel = viewModel<OrderSummeryViewModel>()
        val item = viewModel.awaitState { it.shoppingCart != null }.shoppingCart!!.items.single()
        viewModel.onAction(OrderSummeryAction.OnQuantityUpdate(true, item.copy(maxQuantity = 2), 3))
        val refused = viewModel.awaitState { it.snackState is SnackState.Alert }
        assertEquals("Item exceeds the maximum quantity restriction: 2", (refused.snackState as SnackState.Alert).message)

        viewModel.onAction(OrderSummeryAction.OnQuantityUpdate(false, item, 1))
        val updated = viewModel.awaitState { it.shoppingCart?.items?.singleOrNull()?.quantity == 1 }
        assertEquals(4999, updated.shoppingCart!!.totalPrice.centAmount)
        assertEquals("$49.99", updated.shoppingCart!!.items.single().price)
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
        val key = JSONObject(call("/payments/key", """{"cardData":"4111111111111111|12/30|123","paymentType":1}"""))
            .getJSONArray("PaymentKeys").getString(0)
        handleAction(PaymentAction.OnWebViewStateUpdated(
            """{"type":3,"data":{"paymentKeys":["$key"],"paymentType":"Card","attributes":[],"isValid":true,"type":3}}"""
        ))
        return awaitState { it.snackState != shown || it.navigateToSuccess }
    }

    @Test
    fun payingNeedsTheBillingFieldsAnUnpaidPaymentIsRefusedAndAPaidOnePlacesTheOrder() {
        signIn()
        addDayTickets(1)
        val viewModel = viewModel<PaymentViewModel>()
        viewModel.awaitState { it.shoppingCart != null }

        viewModel.handleAction(PaymentAction.OnPayNowClick())
        val missing = viewModel.awaitState { it.snackState is SnackState.Alert }.snackState as SnackState.Alert
        assertEquals("Please provide the necessary information.", missing.message)

        val unpaid = viewModel.payWithTheCardForm()
        assertEquals(false, unpaid.navigateToSuccess)
        // The processor declines an unpaid payment (402); its answer is the alert.
        assertTrue((unpaid.snackState as SnackState.Alert).message.contains("402 Payment Required"))

        // The test's own call makes the processor answer paid.
        call("/admin/payments", """{"approve":true}""")
        try {
            val paid = viewModel<PaymentViewModel>().apply { awaitState { it.shoppingCart != null } }.payWithTheCardForm()
            assertEquals(SnackState.None, paid.snackState)
            assertTrue(paid.navigateToSuccess)
        } finally {
            call("/admin/payments", """{"approve":false}""")
        }
    }

    @Test
    fun upgradesNeedASignInAndOfferTheSeasonPassItsUpgrade() {
        val signedOut = viewModel<UpgradePassViewModel>().awaitState { it.snackState is SnackState.Alert }
        assertEquals(emptyList<Any>(), signedOut.productUpgrades)

        signIn()
        val offers = viewModel<UpgradePassViewModel>().awaitState { it.productUpgrades.isNotEmpty() }.productUpgrades
        assertEquals(ProductUpgrade("200000000003", true, listOf("prod-hp-gold")), offers.single { it.productUpgrade.barcode == "200000000003" }.productUpgrade)
    }

    @Test
    fun aPurchasedPassIsActivatedIntoTheWalletAndAnUnknownOneIsRefused() {
        signIn()
        val viewModel = viewModel<PassSummeryViewModel>(PassSummeryViewModel.Args(emptyList()))
        viewModel.awaitState { it.parkCode == "hp" }
        viewModel.activatePass(PassSummeryAction.OnActivatePass("300000000001"))
        val token = runBlocking { koin.get<AmplifyDataSource>().getAccessToken() }
        await { call("/v2/customer/entitlements", token = token).contains("300000000001") }
        assertEquals(SnackState.None, viewModel.awaitState { !it.inProgress }.snackState)

        viewModel.activatePass(PassSummeryAction.OnActivatePass("999999999999"))
        assertTrue(viewModel.awaitState { it.snackState is SnackState.Alert }.snackState is SnackState.Alert)
    }
}
