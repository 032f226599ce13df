package com.alretra.kmp.wallet

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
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
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.core.ui.components.PaymentInterface
import com.alretra.android.awaitText
import com.alretra.android.screenViews
import com.alretra.android.showYear
import com.alretra.android.startSignedIn
import com.alretra.android.tap
import com.alretra.android.typeCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.stubserver.KoinLeftoversDropped
import com.alretra.stubserver.Pass
import com.alretra.stubserver.StubServer
import com.alretra.stubserver.with
import com.amplifyframework.kotlin.core.Amplify
import com.google.android.gms.pay.Pay
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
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
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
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
    @get:Rule(order = Int.MIN_VALUE)
    val leftovers = KoinLeftoversDropped()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(port = 0).start()
    private val koin get() = KoinPlatform.getKoin()
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        runBlocking {
            koin.get<ParkRepository>().getAllPark()
            koin.get<ParkSelectionHandler>().handleParkSelection("1")
        }
    }

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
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

    private fun type(label: String, text: String) =
        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst().performTextReplacement(text)

    private fun <T> onActivity(block: (MainActivity) -> T): T {
        var result: T? = null
        scenario.onActivity { result = block(it) }
        return result!!
    }

    /**
     * MainActivity with Alex signed in through its screens, then its Wallet tab once it lists his passes, where [job]
     * runs. The camera permission is held (the system's dialog is not shown here); the device has no camera.
     */
    private fun onWalletTab(job: () -> Unit) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        compose.startSignedIn("alex@example.com").use {
            scenario = it
            compose.tap("Wallet")
            compose.awaitText("Alex Rivera")
            job()
        }
    }

    /** Alex also holds Jo's day ticket 300000000001 (added on the back end, as another device of his would). */
    private fun holdDayTicket() {
        post("/v2/customer/addBarcode", """{"barcodes": ["300000000001"]}""", token = "token-alex")
    }

    /** Opens the details of the pass whose card shows [text] in the wallet list. */
    private fun openPass(text: String) {
        compose.tap(text)
        compose.awaitText("Share")
    }

    /**
     * Job 8.1: the customer's passes grouped under their wallet categories, a category's tab showing only its own; the
     * tabs log their screens. A day ticket dated ten days ago (added to Jo's pass) is listed apart, among the expired.
     */
    @Test
    fun theWalletListsThePassesUnderTheirCategoriesAndATabShowsOnlyItsOwn() {
        val pass = server.store.passes.getValue("300000000001")
        val tickets = pass.record["tickets"]!!.jsonArray
        val past = tickets[0].jsonObject.with(
            "globalTicketId" to JsonPrimitive("T5-PAST"), "ticketName" to JsonPrimitive("Past Day Ticket"),
            "chosenDate" to JsonPrimitive("${LocalDate.now().minusDays(10)}T10:00:00"),
        )
        pass.record = pass.record.with("tickets" to JsonArray(tickets + past))
        holdDayTicket()
        onWalletTab {
            compose.awaitText("All(3)")
            compose.awaitText("Alex Rivera", substring = true)
            assertTrue(shown("Sam Rivera", substring = true) && shown("Day Ticket") && !shown("Past Day Ticket"))
            assertEquals(2, compose.onAllNodesWithText("Daily Tickets").fetchSemanticsNodes().size)
            compose.tap("Daily Tickets")
            compose.waitUntil(5_000) { !shown("Alex Rivera", substring = true) }
            assertTrue(shown("Day Ticket"))
            compose.tap("Season Passes")
            compose.awaitText("Sam Rivera", substring = true)
            assertTrue(!shown("Day Ticket"))

            compose.tap("Pay")
            compose.tap("Passes & Tickets")
            compose.waitUntil(5_000) { screenViews().takeLast(2) == listOf("wallet_pay", "wallet_tickets") }
            compose.tap("Total passes  1 Passes")
            compose.awaitText("Past Day Ticket")
        }
    }

    /**
     * Job 8.2: a pass removed from its details leaves the list and the customer's wallet on the server; so does one
     * swiped away in the list.
     */
    @Test
    fun aPassRemovedFromItsDetailsLeavesTheListAndTheServer() = onWalletTab {
        openPass("Sam Rivera")
        compose.tap("Remove pass")
        compose.tap("OK")
        compose.waitUntil(20_000) { "200000000002" !in serverBarcodes() }
        compose.onAllNodes(hasContentDescription("back button")).onFirst().performClick()
        compose.awaitText("All(1)")
        assertTrue(!shown("Sam Rivera", substring = true))

        compose.onAllNodesWithText("Alex Rivera", substring = true).onFirst().performTouchInput { swipeLeft() }
        compose.tap("Remove")
        compose.tap("OK")
        compose.waitUntil(20_000) { "200000000001" !in serverBarcodes() && !shown("Alex Rivera", substring = true) }
    }

    /** Job 8.2: a pass's card dragged to the right, past its swipe limit, offers no removal. */
    @Test
    fun aPassDraggedToTheRightOffersNoRemoval() = onWalletTab {
        compose.onAllNodesWithText("Alex Rivera", substring = true).onFirst().performTouchInput {
            down(center)
            moveBy(Offset(150.dp.toPx(), 0f))
            up()
        }
        compose.waitForIdle()
        assertTrue(!shown("Remove"))
    }

    /** Job 8.2: a pass swiped away from a wallet holding several categories leaves the others listed, in their order. */
    @Test
    fun aPassSwipedAwayLeavesTheOtherCategoriesListed() {
        holdDayTicket()
        onWalletTab {
            compose.awaitText("All(3)")
            compose.onAllNodesWithText("Sam Rivera", substring = true).onFirst().performTouchInput { swipeLeft() }
            compose.tap("Remove")
            compose.tap("OK")
            compose.waitUntil(20_000) { "200000000002" !in serverBarcodes() && !shown("Sam Rivera", substring = true) }
            compose.awaitText("All(2)")
            val top = { text: String -> compose.onAllNodesWithText(text, substring = true).onFirst().fetchSemanticsNode().boundsInRoot.top }
            assertTrue(top("Alex Rivera") < top("Day Ticket"))
        }
    }

    /** Job 8.3: a typed number that is no pass is refused; a day ticket's number joins the wallet. */
    @Test
    fun aTypedNumberThatIsNoPassIsRefusedAndADayTicketsNumberJoins() = onWalletTab {
        compose.tap("Scan QR code")
        compose.tap("enter passcode")
        type("Pass ID", "999")
        compose.tap("SUBMIT")
        compose.awaitText("Not Found", substring = true)
        type("Pass ID", "300000000001")
        compose.tap("SUBMIT")
        compose.awaitText("Success!")
        assertTrue("300000000001" in serverBarcodes())
    }

    /**
     * Job 8.3: an activated season pass's number (Jo's pass, here one of Harbor Point's) asks for the holder's last
     * name; closing that check gives the scanner back.
     */
    @Test
    fun closingTheLastNameCheckOfATypedNumberGivesTheScannerBack() = onWalletTab {
        val jos = server.store.passes.getValue("200000000003")
        server.store.passes["200000000003"] = Pass("hp", jos.record, jos.holder)
        compose.tap("Scan QR code")
        compose.tap("enter passcode")
        type("Pass ID", "200000000003")
        compose.tap("SUBMIT")
        compose.awaitText("Verification unsuccessful")
        // Both sheets close: the last-name check and the number's.
        repeat(2) { n ->
            compose.tap(hasContentDescription("Close"))
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().size == 1 - n }
        }
        compose.awaitText("enter passcode")
        assertTrue("200000000003" !in serverBarcodes())
    }

    /** Job 8.3's link: handed to the running MainActivity, it opens the scanner with its barcode, which joins the wallet. */
    @Test
    fun theWalletAddLinkAddsItsPassToTheCustomersWallet() {
        compose.startSignedIn("alex@example.com").use { scenario ->
            val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("AlreTra:DeepLink", "https://example.com/walletAdd/1/300000000001")
            scenario.onActivity { it.onNewIntent(link, it.initialCaller) }
            compose.awaitText("Success!")
            assertTrue("300000000001" in serverBarcodes())
        }
    }

    /** A birth date picked on the date picker the field opens: the year from the year list, then the month, then the day. */
    private fun pickDate(date: LocalDate) {
        compose.showYear(date.year)
        // The picker shows the chosen year's month of the day it opened on (a UTC day): it moves from there to the date's.
        val header = compose.onAllNodes(hasContentDescription("Activate to change", substring = true)).onFirst().fetchSemanticsNode()
        val shown = YearMonth.parse(header.config[SemanticsProperties.Text].first().text, DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))
        val months = ChronoUnit.MONTHS.between(shown, YearMonth.from(date))
        val arrow = if (months < 0) "Change to previous month" else "Change to next month"
        repeat(abs(months).toInt()) { compose.onAllNodes(hasContentDescription(arrow)).onFirst().performClick() }
        compose.tap(date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)))
        compose.tap("OK")
    }

    /** Picks Jo's found pass, has her code mailed, and returns the code the stub sent. */
    private fun mailJoTheCodeForHerFoundPass(): String {
        compose.awaitText("Jo Park")
        compose.onAllNodes(isToggleable() and isEnabled()).onFirst().performClick()
        compose.tap("Add pass")
        compose.tap("Email")
        compose.awaitText("Enter code")
        return json.parseToJsonElement(URL("${server.baseUrl}/admin/codes/email").readText()).jsonObject["code"]!!.jsonPrimitive.content
    }

    /**
     * Jobs 8.4 and 8.5: a malformed e-mail leads to the search by name; Jo's day ticket, found by her name and birth date,
     * joins Alex's wallet once the code the stub mails Jo is entered (a wrong code is refused).
     */
    @Test
    fun aPassFoundByNameJoinsOnceTheMailedCodeIsEntered() = onWalletTab {
        compose.tap("Scan QR code")
        compose.tap("Trouble scanning the QR code?")
        compose.tap("Birthdate")
        pickDate(LocalDate.of(1985, 2, 2))
        compose.awaitText("02/02/1985")
        type("Email address", "jo.example.com")
        compose.awaitText("Enter a valid email address.")
        compose.tap("Submit")
        compose.awaitText("First name")
        type("First name", "Jo")
        type("Last name", "Park")
        compose.tap("Submit")
        val sent = mailJoTheCodeForHerFoundPass()
        compose.typeCode(if (sent == "000000") "111111" else "000000")
        compose.tap("Confirm")
        compose.awaitText("400", substring = true)
        assertTrue("300000000001" !in serverBarcodes())
        compose.waitUntil(10_000) { !shown("400", substring = true) }
        compose.typeCode(sent)
        compose.tap("Confirm")
        compose.awaitText("Success!")
        assertTrue("300000000001" in serverBarcodes())
    }

    /** Job 8.5: a found pass whose transfer fails once the mailed code is entered (the connection drops) shows why. */
    @Test
    fun aFoundPassWhoseTransferFailsShowsTheFailure() {
        koin.get<HttpClient>().plugin(HttpSend).intercept { request ->
            if ("/addBarcode" in request.url.buildString()) throw IOException("Connection lost") else execute(request)
        }
        onWalletTab {
            compose.tap("Scan QR code")
            compose.tap("Trouble scanning the QR code?")
            compose.tap("Birthdate")
            pickDate(LocalDate.of(1985, 2, 2))
            type("Email address", "jo@example.com")
            compose.tap("Submit")
            compose.typeCode(mailJoTheCodeForHerFoundPass())
            compose.tap("Confirm")
            compose.awaitText("Connection lost", substring = true)
            assertTrue("300000000001" !in serverBarcodes())
        }
    }

    /** Job 8.6: a pass's details show its QR code, number and perks; a tap on the number copies it. */
    @Test
    fun aPassesDetailsShowItsBarcodeAndPerksAndItsNumberCopies() = onWalletTab {
        openPass("Alex Rivera")
        assertTrue(compose.onAllNodes(hasContentDescription("200000000001")).fetchSemanticsNodes().isNotEmpty())
        compose.awaitText("Free drink")
        compose.tap("200000000001")
        compose.waitUntil(5_000) {
            onActivity { it.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text?.toString() } == "200000000001"
        }
        compose.awaitText("copied", substring = true)
    }

    /**
     * Jobs 8.7 and 8.8: Share hands the system's chooser a walletAdd link to the day ticket; Add to Google Wallet has the
     * wallet-pass service (the stub) generate the pass from the pass template and hands it on to Google Wallet (the
     * stand-in), closing the sheet.
     */
    @Test
    fun aDayTicketIsSharedAsAnAddLinkAndGeneratedAsAGoogleWalletPass() {
        holdDayTicket()
        onWalletTab {
            openPass("Day Ticket")
            compose.tap("Share")
            compose.waitUntil(10_000) { onActivity { shadowOf(it).peekNextStartedActivity() != null } }
            val chooser = onActivity { shadowOf(it).nextStartedActivity }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("/walletAdd/1/300000000001"))

            compose.tap("Add to Google Wallet")
            compose.tap("Buy passes")
            compose.waitUntil(20_000) { server.store.walletPasses.isNotEmpty() }
            assertEquals("300000000001", server.store.walletPasses.values.single()["barcode_value"]!!.jsonPrimitive.content)
            compose.waitUntil(20_000) { !shown("Buy passes") }
            assertEquals(server.store.walletPasses.values.single(), json.parseToJsonElement(Pay.savedPasses.last()))
        }
    }

    /** Job 8.9: the holder's edited city is saved on the server once the phone number is a valid one. */
    @Test
    fun aPassHoldersEditedCityIsSavedOnTheServer() = onWalletTab {
        openPass("Alex Rivera")
        compose.tap("Edit pass holder")
        compose.waitUntil(20_000) { shown("Alex") }
        type("City", "Bayview")
        type("Phone number", "555")
        compose.awaitText("Invalid phone number", substring = true)
        type("Phone number", "5550100100")
        compose.tap("Save")
        compose.waitUntil(20_000) { server.store.passes.getValue("200000000001").holder["city"]?.jsonPrimitive?.content == "Bayview" }
    }

    /** Job 8.9: the holder's birth date, picked on the date picker its field opens, is saved on the server (with a valid phone number). */
    @Test
    fun aPassHoldersBirthDatePickedOnItsDatePickerIsSavedOnTheServer() = onWalletTab {
        openPass("Alex Rivera")
        compose.tap("Edit pass holder")
        compose.waitUntil(20_000) { shown("Alex") }
        compose.tap(hasClickAction() and hasAnyAncestor(hasSetTextAction() and hasText("Date of birth", substring = true)))
        val date = LocalDate.of(1991, 5, 20)
        pickDate(date)
        // The picker hands on the day's UTC midnight; the sheet shows it as a day of the device's zone.
        val saved = Instant.ofEpochMilli(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()).atZone(ZoneId.systemDefault()).toLocalDate()
        type("Phone number", "5550100100")
        compose.tap("Save")
        compose.waitUntil(20_000) { server.store.passes.getValue("200000000001").holder["birthDate"]?.jsonPrimitive?.content == "$saved" }
    }

    /**
     * Job 8.10: Sam's season pass is activated once a valid phone number is given and a photo is picked (the test answers
     * the system's picker with a file); the form opens with the holder's stored state.
     */
    @Test
    fun aSeasonPassIsActivatedWithTheHoldersDetailsAndAPhoto() = onWalletTab {
        openPass("Sam Rivera")
        compose.tap("Activate pass")
        compose.awaitText("New Jersey")
        type("Phone number", "555")
        compose.awaitText("Invalid phone number", substring = true)
        type("Phone number", "5550101000")
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "holder.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        compose.tap("Upload photo")
        onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        compose.tap("Submit")
        compose.awaitText("Success!")
        assertEquals("true", server.store.passes.getValue("200000000002").record["isActivated"]!!.jsonPrimitive.content)
    }

    /**
     * Job 8.11: the Pay tab lists the saved card; a card added through the hosted form joins it, and a deleted one
     * leaves. Robolectric's web view runs no page script: the test plays the hosted form's part, tokenising the card
     * on the processor (the stub) and posting the form's answer to the page's "Android" bridge, as the form's page does.
     */
    @Test
    fun thePayTabAddsACardThroughTheHostedFormAndDeletesOne() = onWalletTab {
        compose.tap("Pay")
        compose.awaitText("************1111", substring = true)
        compose.tap("Add card")
        compose.tap("OK")
        compose.awaitText("Billing address")
        type("Address", "1 Main St")
        type("City", "Harbor City")
        type("ZIP code", "08000")
        // The hosted form's card holder field, under its label: the last text field of the form.
        compose.awaitText("Card holder name")
        val holder = compose.onAllNodes(hasSetTextAction()).onLast()
        holder.performTextReplacement("Alex R1vera")
        compose.awaitText("Invalid card name")
        holder.performTextReplacement("Alex Rivera")
        val keys = json.parseToJsonElement(post("/payments/key", """{"cardData": "4242424242424242|12/30|123", "paymentType": 1}""")).jsonObject["PaymentKeys"]
        val form = onActivity { activity -> webViews(activity.window.decorView).single() }
        (shadowOf(form).getJavascriptInterface("Android") as PaymentInterface)
            .receiveMessage("""{"type": 3, "data": {"paymentKeys": $keys, "paymentType": "Card", "attributes": [], "isValid": true, "type": 3}}""")
        compose.awaitText("************4242", substring = true)
        assertTrue(server.store.customers.getValue("token-alex").cards.any { it["maskedCardNumber"]!!.jsonPrimitive.content.endsWith("4242") })

        compose.onAllNodesWithText("************1111", substring = true).onFirst().performTouchInput { swipeLeft() }
        compose.tap("Remove")
        compose.tap("OK")
        // The list gives way to its loader while the card is deleted.
        compose.waitUntil(20_000) { shown("************4242", substring = true) && !shown("************1111", substring = true) }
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
        compose.tap("Free drink")
        compose.awaitText("Free drink with a meal")
        compose.awaitText("Harbor Point")
        assertTrue(shown("200000000001") && !shown("200000000002") && !shown("null"))
        compose.tap("Alex Rivera")
        compose.tap("Sam Rivera")
        compose.awaitText("200000000002")
        assertTrue(!shown("200000000001"))
    }
}
