package com.alretra.android.purchases

import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.android.core.ui.components.PaymentInterface
import com.alretra.android.keepToRealTimeUntil
import com.alretra.android.screenViews
import com.alretra.android.showYear
import com.alretra.android.startSignedIn
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import com.google.android.gms.wallet.PaymentsClient
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Purchases and checkout (jobs 9.1–9.7) from MainActivity, as a user does them: the app's purchase links, taps
 * and typing, against the stub back end, with Harbor Point as home park (its park settings in remote config).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val koin get() = KoinPlatform.getKoin()
    private var scenario: ActivityScenario<MainActivity>? = null

    /** Harbor Point is the home park; its park strings (address, country, currency) come from remote config. */
    @Before
    fun chooseThePark() {
        runBlocking {
            koin.get<ParkRepository>().getAllPark()
            koin.get<ParkSelectionHandler>().handleParkSelection("1")
        }
    }

    @After
    fun stop() {
        scenario?.close()
        // The stub back end serves the whole class: payments go back to unpaid, Google Pay to not ready.
        call("/admin/payments", """{"approve":false}""")
        PaymentsClient.readyToPay = false
        PaymentsClient.paymentDataJson = null
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /**
     * One of the app's links, up to the screen it opens ([opened]): MainActivity is started with it, or, once started
     * (signed in), handed it; the Compose clock keeps to the real one meanwhile, so a link given at the start arrives
     * after the splash has led to the park home.
     */
    private fun open(link: String, opened: () -> Boolean) {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/$link")
        scenario?.onActivity { it.onNewIntent(intent, it.initialCaller) } ?: run { scenario = ActivityScenario.launch(intent) }
        compose.keepToRealTimeUntil(opened)
    }

    private fun open(link: String, screen: String) = open(link) { screenViews().lastOrNull() == screen }

    /** Waits until [name] is the screen last logged, letting the app's compositions run their effects meanwhile. */
    private fun awaitScreen(name: String) {
        val end = System.currentTimeMillis() + 30_000
        while (screenViews().lastOrNull() != name) {
            if (System.currentTimeMillis() > end) throw AssertionError("$name after ${screenViews()} on ${shown()}")
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }

    private fun shown() = compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)

    private fun awaitText(text: String, timeout: Long = 20_000, substring: Boolean = false) {
        val end = System.currentTimeMillis() + timeout
        while (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) {
            if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not shown on ${shown()}")
            // An item of a lazy list is composed only once the list is scrolled to it.
            val lists = compose.onAllNodes(hasScrollToNodeAction())
            lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToNode(hasText(text)) } }
            Thread.sleep(50)
        }
    }

    private fun node(text: String, index: Int = 0): SemanticsNodeInteraction {
        awaitText(text)
        return compose.onAllNodesWithText(text)[index].apply { runCatching { performScrollTo() } }
    }

    private fun clickText(text: String, index: Int = 0) {
        node(text, index).tap()
    }

    /** A tap through the control's own click action: the screens' bottom bars cover the foot of their lists. */
    private fun SemanticsNodeInteraction.tap() {
        runCatching { performScrollTo() }
        performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Taps the [nth] [matcher] node of the [index]th item of the screen's list, once the list shows it at its top. */
    private fun clickInItem(index: Int, matcher: SemanticsMatcher, nth: Int = 0) {
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(index)
        val nodes = compose.onAllNodes(matcher)
        val shown = nodes.fetchSemanticsNodes().withIndex().filter { it.value.positionInRoot.y >= 0 }.sortedBy { it.value.positionInRoot.y }
        nodes[shown[nth].index].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The round icon buttons (each stepper's minus and plus, "add more") carry one tag: taps the [nth] down the screen. */
    private fun clickStepper(nth: Int) {
        val nodes = compose.onAllNodesWithTag("auto_Close")
        val order = nodes.fetchSemanticsNodes().withIndex().sortedBy { it.value.positionInRoot.y }
        nodes[order[nth].index].performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Accepts the order summary's terms and places the order. */
    private fun placeOrder() {
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(isToggleable())
        compose.onNode(isToggleable()).performClick()
        clickText("Place order")
        awaitScreen("order_payment")
    }

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).apply { runCatching { performScrollTo() } }.performTextReplacement(text)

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

    /**
     * Signed in (through More's "My account") inside Harbor Point with location on, where the fast lanes are sold.
     * Robolectric has no location fix and Radar's service is not reached, so the device is put in the park with the
     * app's own park override.
     */
    private fun signInAtThePark(email: String) {
        scenario = compose.startSignedIn(email)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        koin.get<SettingsDao>().apply {
            shouldOverrideConfig = true
            overrideParkCode = "HP"
        }
    }

    /** The fast lane link's list: [quantity] of the first fast lane and one of the second go into the cart. */
    private fun fillTheCart(quantity: Int) {
        open("product/0", "sufl_products_list")
        awaitText("Thunder Loop Single Use Fast Lane")
        repeat(quantity - 1) { clickStepper(1) }
        clickInItem(0, hasText("Buy now"))
        awaitText("$quantity added to cart")
        clickInItem(1, hasText("Buy now"))
        awaitText("${quantity + 1} added to cart")
    }

    /** Job 9.1: the purchase links open the listing on their tab, and a group opens its products. */
    @Test
    fun theLinksOpenTheListingOnTheirTabAndAGroupItsProducts() {
        open("add-ons", "browse_products")
        awaitText("Fast Lane")
        clickText("Tickets")
        clickText("Day tickets")
        awaitScreen("product_list")
        awaitText("Day Ticket")
        awaitText("$49.99")
    }

    /** Job 9.2: the fast lane link's list puts two products into the cart with their quantities. */
    @Test
    fun theFastLaneLinkPutsTwoProductsIntoTheCartWithTheirQuantities() {
        signInAtThePark("jo@example.com")
        fillTheCart(2)
        clickText("Go to cart")
        awaitScreen("order_cart")
        // Two Thunder Loop fast lanes at $15.00 and one Harbor Wheel fast lane at $10.00.
        awaitText("$30.00")
        awaitText("$10.00")
    }

    /**
     * Job 9.3: the season passes link lists the passes and sets them side by side; the listing's season-pass group
     * (beneath the link's page) compares them benefit by benefit.
     */
    @Test
    fun seasonPassesAreCompared() {
        open("product/1", "product_list")
        awaitText("Gold Season Pass")
        clickText("Compare passes")
        awaitScreen("compare_passes")
        awaitText("Free parking on weekdays")
        repeat(2) { scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        awaitScreen("browse_products")
        clickText("Season Passes")
        clickText("Season Passes", 1)
        awaitScreen("product_list")
        awaitText("Weekdays")
        awaitText("Every day")
        awaitText("Once a visit")
    }

    /**
     * Job 9.4: the cart shows its items, changes their quantities within each one's maximum (Thunder Loop's fast
     * lane is sold two at a time at most), and goes on to payment only once its terms are accepted.
     */
    @Test
    fun theCartIsReviewedAndChanged() {
        signInAtThePark("jo@example.com")
        fillTheCart(2)
        clickText("Go to cart")
        awaitScreen("order_cart")
        awaitText("$30.00")
        // The steppers down the screen: Thunder Loop's minus and plus, then Harbor Wheel's.
        clickStepper(1)
        awaitText("Item exceeds the maximum quantity restriction: 2")
        clickStepper(0)
        awaitText("$15.00")
        clickStepper(3)
        awaitText("$20.00")
        node("Place order").assertIsNotEnabled()
        placeOrder()
    }

    /** Fills the billing form and pays with a new card in the hosted form: refused unpaid, then approved by the test. */
    private fun payWithANewCard() {
        type("Email", "jo@example.com")
        type("Street address", "1 Harbor Way")
        type("City", "Harbor City")
        type("State", "NJ")
        type("ZIP code", "08501")
        // A required-field alert raised before has gone by now.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Please provide the necessary information.").fetchSemanticsNodes().isEmpty() }
        clickText("Pay with a new card")
        compose.waitUntil(20_000) { runCatching { webView() }.isSuccess }
        postCard()
        awaitText("402 Payment Required", substring = true)
        // The test's own call makes the processor answer paid.
        call("/admin/payments", """{"approve":true}""")
        postCard()
    }

    /**
     * Job 9.5: an incomplete billing form is refused with the app's message, an unpaid card payment is refused, and
     * after the test's own approval the order is placed: its tickets are in the customer's wallet on the stub.
     * Robolectric's web view runs no script, so the card processor's hosted form is answered as its page does: the
     * card's keys from the processor, posted to the app.
     */
    @Test
    fun theOrderIsPaidWithTheCardForm() {
        signInAtThePark("jo@example.com")
        fillTheCart(1)
        clickText("Go to cart")
        awaitScreen("order_cart")
        placeOrder()
        clickText("Pay with a new card")
        awaitText("Please provide the necessary information.")
        payWithANewCard()
        awaitText("Passes & Tickets")
        assertTrue(call("/v2/customer/entitlements", token = "token-jo").contains("Thunder Loop Single Use Fast Lane"))
    }

    private fun webView(): WebView {
        var found: WebView? = null
        fun search(view: View) {
            if (view is WebView) found = view
            if (view is ViewGroup) (0 until view.childCount).forEach { search(view.getChildAt(it)) }
        }
        scenario!!.onActivity { search(it.window.decorView) }
        return found!!
    }

    private fun postCard() {
        val key = JSONObject(call("/payments/key", """{"cardData":"4111111111111111|12/30|123","paymentType":1}"""))
            .getJSONArray("PaymentKeys").getString(0)
        val form = shadowOf(webView()).getJavascriptInterface("Android") as PaymentInterface
        form.receiveMessage("""{"type":3,"data":{"paymentKeys":["$key"],"paymentType":"Card","attributes":[],"isValid":true,"type":3}}""")
    }

    /**
     * Jobs 9.6 and 9.7: Alex's pass 200000000002 (Sam's) is upgraded to the Gold season pass through its holder's
     * details (no birth date less than 13 years back offered) and payment with Google Pay (9.5: the stand-in hands over
     * its wallet token); the summary's pass is then activated into Alex's wallet on the stub.
     */
    @Test
    fun aPassIsUpgradedAndActivated() {
        PaymentsClient.readyToPay = true
        PaymentsClient.paymentDataJson = """{"paymentMethodData":{"tokenizationData":{"type":"PAYMENT_GATEWAY",
            "token":"{\"protocolVersion\":\"ECv2\",\"signedMessage\":\"m\"}"}},"shippingAddress":{"name":"Alex Rivera",
            "address1":"1 Main St","locality":"Harbor City","administrativeArea":"NJ","countryCode":"US","postalCode":"08000"}}"""
        scenario = compose.startSignedIn("alex@example.com")
        open("pass-upgrade") { compose.onAllNodesWithText("Barcode: 200000000002").fetchSemanticsNodes().isNotEmpty() }
        clickText("Barcode: 200000000002")
        awaitText("Harbor Point Gold Season Pass")
        clickText("Upgrade all")
        // The holder's details start from the signed-in customer's, the birth date as My Account keeps it.
        awaitText("04/12/1990")
        type("First name", "Sam")
        type("Last name", "Rivera")
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Date of birth"))).performSemanticsAction(SemanticsActions.OnClick)
        // No day less than 13 years back can be picked; with no day tapped, OK keeps the day selected.
        compose.showYear(LocalDate.now().year - 5)
        compose.onAllNodes(hasText(", ${LocalDate.now().year - 5}", substring = true) and hasClickAction()).onFirst().assertIsNotEnabled()
        compose.showYear(1985)
        clickText("OK")
        val dob = compose.onNode(hasSetTextAction() and hasText("Date of birth")).fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        clickText("Confirm")
        // The upgrade is in the cart: the dialog's buttons show after two seconds.
        compose.keepToRealTimeUntil { compose.onAllNodesWithText("Back to cart").fetchSemanticsNodes().isNotEmpty() }
        val birthDate = LocalDate.parse(dob, DateTimeFormatter.ofPattern("MM/dd/yyyy")).toString()
        assertTrue(server.store.carts.values.toString().contains(""""customerBirthDate":"$birthDate""""))
        clickText("Back to cart")
        awaitScreen("order_cart")
        placeOrder()
        call("/admin/payments", """{"approve":true}""")
        clickText("Google Pay")
        awaitText("Ticket Upgrade")
        clickText("View")
        // The activation sheet holds the new pass's barcode, which is not yet in Alex's wallet.
        val barcode = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        assertFalse(call("/v2/customer/entitlements", token = "token-alex").contains(barcode))
        compose.onAllNodes(hasText("Activate pass") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { call("/v2/customer/entitlements", token = "token-alex").contains(barcode) }
    }

    /** Job 9.6: the holder's birth date is the day tapped in the picker, not the first of the month it shows. */
    @Test
    fun theHoldersBirthDateIsTheDayPicked() {
        scenario = compose.startSignedIn("alex@example.com")
        open("pass-upgrade") { compose.onAllNodesWithText("Barcode: 200000000002").fetchSemanticsNodes().isNotEmpty() }
        clickText("Barcode: 200000000002")
        clickText("Upgrade all")
        awaitText("04/12/1990")
        compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Date of birth"))).performSemanticsAction(SemanticsActions.OnClick)
        compose.showYear(1985)
        compose.onAllNodes(hasText(" 15, 1985", substring = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        clickText("OK")
        val dob = LocalDate.parse(
            compose.onNode(hasSetTextAction() and hasText("Date of birth")).fetchSemanticsNode().config[SemanticsProperties.EditableText].text,
            DateTimeFormatter.ofPattern("MM/dd/yyyy"),
        )
        // The picker gives the day at midnight UTC, which the app reads in the device's zone.
        val picked = LocalDate.of(1985, dob.month, 15).atStartOfDay(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
        assertEquals(picked, dob)
    }
}
