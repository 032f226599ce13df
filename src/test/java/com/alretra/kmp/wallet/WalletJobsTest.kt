package com.alretra.kmp.wallet

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.core.ui.components.PaymentInterface
import com.alretra.android.deviceAccount
import com.alretra.android.keepToRealTimeUntil
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.stubserver.StubServer
import com.amplifyframework.kotlin.core.Amplify
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.urbanairship.Airship
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

/**
 * The wallet's jobs (8.1–8.12) from MainActivity's Wallet tab on the stub back end: Alex (season passes 200000000001/2,
 * one saved card) is signed in through the app's sign-in, with Harbor Point (hp) as home park, and each job is done by
 * tapping and typing on the wallet's screens. Each test has its own stub back end.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(port = 0).start()
    private val koin get() = KoinPlatform.getKoin()
    private val json = Json { ignoreUnknownKeys = true }
    private val email = "alex@example.com"
    private val password = "Secret#123"
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Remote config as the parks publish it: their FIMS codes and the wallet's categories. */
    private val config get() = File(FirebaseApp.getInstance().applicationContext.filesDir, FirebaseRemoteConfig.SETTINGS_FILE)

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        config.writeText(
            """{"fimsParkCodes": {"1": {"parkName": "Harbor Point", "fimsParkCode": "hp"}, "2": {"parkName": "Pine Ridge", "fimsParkCode": "pr"}},
               "appConfigJson": {"parkId": 1, "parkName": "Harbor Point", "park_strings": [], "service_cache": [],
                 "poi_config": {"parkModes": []}, "product_marketing": {"season_pass_benefits": []}, "signature_event": null,
                 "wallet_config": {"categories": [{"category": "SeasonPass", "wallet": "season", "label": "Season Passes"},
                   {"category": "DAY", "wallet": "daily", "label": "Daily Tickets"}, {"category": "FD", "wallet": "perks", "label": "Free drink"}]}}}""",
        )
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activate()
        runBlocking {
            koin.get<ParkRepository>().getAllPark()
            koin.get<ParkSelectionHandler>().handleParkSelection("1")
        }
        deviceAccount(email, password)
        val login = koin.get<LoginViewModel> { parametersOf(LoginViewModel.Args()) }
        login.onViewAction(LoginAction.OnEmailEntered(email))
        login.onViewAction(LoginAction.OnPasswordEntered(password))
        await({ login.currentState }) { it.isLoginButtonEnabled }
        login.onViewAction(LoginAction.OnPasswordSubmit)
        await({ koin.get<SessionManagerDao>().isUserLoggedIn }) { it }
    }

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        config.delete()
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    /** State updates run on the main looper, which the test thread drives. */
    private fun <T> await(read: () -> T, until: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 15_000
        while (!until(read())) {
            check(System.currentTimeMillis() < end) { "timed out in ${read()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return read()
    }

    private fun serverBarcodes() = server.store.customers.getValue("token-alex").barcodes.toList()

    private fun post(path: String, body: String, token: String? = null): String =
        (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(body.toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }

    private fun shown(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun awaitText(text: String, substring: Boolean = false) =
        compose.waitUntil("\"$text\" shown", 20_000) { shown(text, substring) }

    private fun clickText(text: String, substring: Boolean = false) {
        awaitText(text, substring)
        compose.onAllNodes(hasText(text, substring) and hasClickAction()).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    private fun type(label: String, text: String) = compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst().run {
        performTextClearance()
        performTextInput(text)
    }

    private fun <T> onActivity(block: (MainActivity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        return result!!
    }

    private fun screens() = Airship.analytics.events.filter { it.eventName == "screen_view" }.map { it.properties["screen_name"] }

    /**
     * MainActivity on the park home, then its Wallet tab, where [job] runs. The camera permission is held (the system's
     * dialog is not shown here); the device has no camera.
     */
    private fun onWalletTab(job: () -> Unit) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ActivityScenario.launch(MainActivity::class.java).use {
            scenario = it
            compose.waitUntil(20_000) { shown("Harbor Point") }
            clickText("Wallet")
            job()
        }
    }

    /** Alex also holds Jo's day ticket 300000000001 (added on the back end, as another device of his would). */
    private fun holdDayTicket() {
        post("/v2/customer/addBarcode", """{"barcodes": ["300000000001"]}""", token = "token-alex")
    }

    /** Opens the details of the pass whose card shows [text] in the wallet list. */
    private fun openPass(text: String) {
        clickText(text, substring = true)
        awaitText("Share")
    }

    /**
     * Job 8.1: the customer's passes grouped under their wallet categories, a category's tab showing only its own; the
     * tabs log their screens.
     */
    @Test
    fun theWalletListsThePassesUnderTheirCategoriesAndATabShowsOnlyItsOwn() {
        holdDayTicket()
        onWalletTab {
            awaitText("All(3)")
            awaitText("Alex Rivera", substring = true)
            assertTrue(shown("Sam Rivera", substring = true) && shown("DAY TICKET", substring = true))
            assertEquals(2, compose.onAllNodesWithText("Daily Tickets").fetchSemanticsNodes().size)
            clickText("Daily Tickets")
            compose.waitUntil(5_000) { !shown("Alex Rivera", substring = true) }
            assertTrue(shown("DAY TICKET", substring = true))
            clickText("Season Passes")
            awaitText("Sam Rivera", substring = true)
            assertTrue(!shown("DAY TICKET", substring = true))

            clickText("Pay")
            clickText("Passes & Tickets")
            compose.waitUntil(5_000) { screens().takeLast(2) == listOf("wallet_pay", "wallet_tickets") }
        }
    }

    /** Job 8.2: a pass removed from its details leaves the list and the customer's wallet on the server. */
    @Test
    fun aPassRemovedFromItsDetailsLeavesTheListAndTheServer() = onWalletTab {
        openPass("Sam Rivera")
        clickText("Remove pass")
        clickText("OK")
        compose.waitUntil(20_000) { "200000000002" !in serverBarcodes() }
        compose.onAllNodes(hasContentDescription("back button")).onFirst().performClick()
        awaitText("All(1)")
        assertTrue(!shown("Sam Rivera", substring = true))
    }

    /** Job 8.3: a typed number that is no pass is refused; a day ticket's number joins the wallet. */
    @Test
    fun aTypedNumberThatIsNoPassIsRefusedAndADayTicketsNumberJoins() = onWalletTab {
        clickText("Scan QR code")
        clickText("enter passcode")
        type("Pass ID", "999")
        clickText("SUBMIT")
        awaitText("Not Found", substring = true)
        type("Pass ID", "300000000001")
        clickText("SUBMIT")
        awaitText("Success!")
        assertTrue("300000000001" in serverBarcodes())
    }

    /** Job 8.3's link: MainActivity opens the scanner with its barcode, which joins the wallet at the home park. */
    @Test
    fun theWalletAddLinkAddsItsPassToTheCustomersWallet() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/walletAdd/1/300000000001")
        ActivityScenario.launch<MainActivity>(link).use {
            compose.keepToRealTimeUntil { "300000000001" in serverBarcodes() }
        }
    }

    /** A birth date picked on the date picker the field opens: the year from the year list, then the month, then the day. */
    private fun pickDate(date: LocalDate) {
        compose.onAllNodes(hasContentDescription("change the year", substring = true)).onFirst().performClick()
        val years = hasScrollToNodeAction() and hasAnyDescendant(hasText("Navigate to year", substring = true))
        compose.waitUntil(5_000) { compose.onAllNodes(years).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(years).onFirst().performScrollToNode(hasText("Navigate to year ${date.year}"))
        clickText("Navigate to year ${date.year}")
        val shownMonth = LocalDate.now().monthValue
        val arrow = if (shownMonth > date.monthValue) "Change to previous month" else "Change to next month"
        repeat(abs(shownMonth - date.monthValue)) { compose.onAllNodes(hasContentDescription(arrow)).onFirst().performClick() }
        clickText(date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)))
        clickText("OK")
    }

    /** A one-time code typed into the code sheet's six digit fields (the last text fields shown). */
    private fun enterCode(code: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        val count = fields.fetchSemanticsNodes().size
        code.forEachIndexed { i, digit -> fields[count - 6 + i].run { performTextClearance(); performTextInput("$digit") } }
    }

    /**
     * Jobs 8.4 and 8.5: a malformed e-mail leads to the search by name; Jo's day ticket, found by her name and birth date,
     * joins Alex's wallet once the code the stub mails Jo is entered (a wrong code is refused).
     */
    @Test
    fun aPassFoundByNameJoinsOnceTheMailedCodeIsEntered() = onWalletTab {
        clickText("Scan QR code")
        clickText("Trouble scanning the QR code?")
        clickText("Birthdate")
        pickDate(LocalDate.of(1985, 2, 2))
        awaitText("02/02/1985")
        type("Email address", "jo.example.com")
        clickText("Submit")
        awaitText("First name")
        type("First name", "Jo")
        type("Last name", "Park")
        clickText("Submit")
        awaitText("Jo Park")
        compose.onAllNodes(isToggleable() and isEnabled()).onFirst().performClick()
        clickText("Add pass")
        clickText("Email")
        awaitText("Enter code")
        val sent = json.parseToJsonElement(URL("${server.baseUrl}/admin/codes/email").readText()).jsonObject["code"]!!.jsonPrimitive.content
        enterCode(if (sent == "000000") "111111" else "000000")
        clickText("Confirm")
        awaitText("400", substring = true)
        assertTrue("300000000001" !in serverBarcodes())
        compose.waitUntil(10_000) { !shown("400", substring = true) }
        enterCode(sent)
        clickText("Confirm")
        awaitText("Success!")
        assertTrue("300000000001" in serverBarcodes())
    }

    /** Job 8.6: a pass's details show its QR code, number and perks; a tap on the number copies it. */
    @Test
    fun aPassesDetailsShowItsBarcodeAndPerksAndItsNumberCopies() = onWalletTab {
        openPass("Alex Rivera")
        assertTrue(compose.onAllNodes(hasContentDescription("200000000001")).fetchSemanticsNodes().isNotEmpty())
        awaitText("Free drink")
        clickText("200000000001")
        compose.waitUntil(5_000) {
            onActivity { it.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString() } == "200000000001"
        }
        awaitText("copied", substring = true)
    }

    /**
     * Jobs 8.7 and 8.8: Share hands the system's chooser a walletAdd link to the day ticket; Add to Google Wallet has the
     * wallet-pass service (the stub) generate the pass from the pass template.
     */
    @Test
    fun aDayTicketIsSharedAsAnAddLinkAndGeneratedAsAGoogleWalletPass() {
        holdDayTicket()
        onWalletTab {
            openPass("DAY TICKET")
            clickText("Share")
            compose.waitUntil(10_000) { onActivity { shadowOf(it).peekNextStartedActivity() != null } }
            val chooser = onActivity { shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("/walletAdd/1/300000000001"))

            clickText("Add to Google Wallet")
            clickText("Buy passes")
            compose.waitUntil(20_000) { server.store.walletPasses.isNotEmpty() }
            assertEquals("300000000001", server.store.walletPasses.values.single()["barcode_value"]!!.jsonPrimitive.content)
        }
    }

    /** Job 8.9: the holder's edited city is saved on the server once the phone number is a valid one. */
    @Test
    fun aPassHoldersEditedCityIsSavedOnTheServer() = onWalletTab {
        openPass("Alex Rivera")
        clickText("Edit pass holder")
        compose.waitUntil(20_000) { shown("Alex") }
        type("City", "Bayview")
        type("Phone number", "555")
        awaitText("Invalid phone number", substring = true)
        type("Phone number", "5550100100")
        clickText("Save")
        compose.waitUntil(20_000) { server.store.passes.getValue("200000000001").holder["city"]?.jsonPrimitive?.content == "Bayview" }
    }

    /**
     * Job 8.10: Sam's season pass is activated once the holder's state and a valid phone number are given and a photo is
     * picked (the test answers the system's picker with a file).
     */
    @Test
    fun aSeasonPassIsActivatedWithTheHoldersDetailsAndAPhoto() = onWalletTab {
        openPass("Sam Rivera")
        clickText("Activate pass")
        clickText("Select")
        clickText("New Jersey")
        type("Phone number", "555")
        awaitText("Invalid phone number", substring = true)
        type("Phone number", "5550101000")
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "holder.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        clickText("Upload photo")
        onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        clickText("Submit")
        awaitText("Success!")
        assertEquals("true", server.store.passes.getValue("200000000002").record["isActivated"]!!.jsonPrimitive.content)
    }

    /**
     * Job 8.11: the Pay tab lists the saved card; a card added through the hosted form joins it, and a deleted one
     * leaves. Robolectric's web view runs no page script: the test plays the hosted form's part, tokenising the card
     * on the processor (the stub) and posting the form's answer to the page's "Android" bridge, as the form's page does.
     */
    @Test
    fun thePayTabAddsACardThroughTheHostedFormAndDeletesOne() = onWalletTab {
        clickText("Pay")
        awaitText("************1111", substring = true)
        clickText("Add card")
        clickText("OK")
        awaitText("Billing address")
        type("Address", "1 Main St")
        type("City", "Harbor City")
        type("ZIP code", "08000")
        // The hosted form's card holder field, under its label: the last text field of the form.
        awaitText("Card holder name")
        val holder = compose.onAllNodes(hasSetTextAction()).onLast()
        holder.performTextInput("Alex R1vera")
        awaitText("Invalid card name")
        holder.performTextClearance()
        holder.performTextInput("Alex Rivera")
        val keys = json.parseToJsonElement(post("/payments/key", """{"cardData": "4242424242424242|12/30|123", "paymentType": 1}""")).jsonObject["PaymentKeys"]
        val form = onActivity { activity -> webViews(activity.window.decorView).single() }
        (shadowOf(form).getJavascriptInterface("Android") as PaymentInterface)
            .receiveMessage("""{"type": 3, "data": {"paymentKeys": $keys, "paymentType": "Card", "attributes": [], "isValid": true, "type": 3}}""")
        awaitText("************4242", substring = true)
        assertTrue(server.store.customers.getValue("token-alex").cards.any { it["maskedCardNumber"]!!.jsonPrimitive.content.endsWith("4242") })

        compose.onAllNodesWithText("************1111", substring = true).onFirst().performTouchInput { swipeLeft() }
        clickText("Remove")
        clickText("OK")
        compose.waitUntil(20_000) { !shown("************1111", substring = true) }
        assertTrue(server.store.customers.getValue("token-alex").cards.none { it["token"]!!.jsonPrimitive.content == "card-alex-1" })
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Job 8.12: a pass's perk opens the available passes and perks, where picking an owner shows that owner's perk. */
    @Test
    fun aPerkOpensTheAvailablePerksFilteredByOwner() = onWalletTab {
        openPass("Alex Rivera")
        clickText("Free drink")
        awaitText("Free drink with a meal")
        assertTrue(shown("200000000001") && !shown("200000000002"))
        clickText("Alex Rivera")
        clickText("Sam Rivera")
        awaitText("200000000002")
        assertTrue(!shown("200000000001"))
    }
}
