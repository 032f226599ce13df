package com.alretra.kmp.wallet

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.deviceAccount
import com.alretra.android.keepToRealTimeUntil
import com.alretra.android.wallet.screens.passDetailShareEvent
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.service.model.AndroidWalletItem
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.wallet.activatepass.presentation.ActivatePassViewModel
import com.alretra.kmp.wallet.activatepass.presentation.model.ActivatePassHolderAction
import com.alretra.kmp.wallet.add.presentation.AddPassOrTicketViewModel
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketAction
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailEvent
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel
import com.alretra.kmp.wallet.manage.presentation.model.EditPassHolderAction
import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.verify.VerifyPassViewModel
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.stubserver.StubServer
import com.amplifyframework.kotlin.core.Amplify
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The wallet's jobs (8.1 view, 8.2 remove, 8.3 add by number, 8.4 find my pass ID, 8.5 verify with a
 * one-time code, 8.6 details, 8.7 share, 8.8 Google Wallet pass, 8.9 edit holder, 8.10 activate, 8.11 saved cards,
 * 8.12 perks) from the app's start (TestAlreTraApp's Koin start-up) on the stub back end, signed in through the
 * app's sign-in as Alex, who holds passes 200000000001/2, with Harbor Point (hp) as home park.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StubServer(port = 0).start()
    private val koin get() = KoinPlatform.getKoin()
    private val json = Json { ignoreUnknownKeys = true }
    private val email = "alex@example.com"
    private val password = "Secret#123"

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        selectHomePark("1")
        signIn()
    }

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    /** The stub knows Alex; the device sign-in gets his account, then the app's sign-in signs him in. */
    private fun signIn() {
        deviceAccount(email, password)
        val login = koin.get<LoginViewModel> { parametersOf(LoginViewModel.Args()) }
        login.onViewAction(LoginAction.OnEmailEntered(email))
        login.onViewAction(LoginAction.OnPasswordEntered(password))
        await({ login.currentState }) { it.isLoginButtonEnabled }
        login.onViewAction(LoginAction.OnPasswordSubmit)
        await({ koin.get<SessionManagerDao>().isUserLoggedIn }) { it }
    }

    /** The home park, picked from the park list as the park selection does. */
    private fun selectHomePark(parkId: String) = runBlocking {
        koin.get<ParkRepository>().getAllPark()
        koin.get<ParkSelectionHandler>().handleParkSelection(parkId)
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

    private fun serverPasses(siteCode: String = "hp") = runBlocking {
        (koin.get<WalletApi>().fetchTickets(siteCode) as ApiResponse.Success).data
    }

    private fun serverBarcodes(siteCode: String = "hp") = serverPasses(siteCode).map { it.barcode }

    /** The customer's passes as the wallet list stores them, before a pass is opened. */
    private fun storedPasses(count: Int = 2) = koin.get<WalletViewModel> { parametersOf(WalletViewModel.Args(isRefresh = true)) }.let { wallet ->
        wallet.handleAction(WalletAction.OnWalletRefresh)
        await({ wallet.state.value }) { it.allTickets.size == count }.allTickets
    }

    private fun details(ticketId: String) = koin.get<TicketDetailsViewModel> {
        parametersOf(TicketDetailsViewModel.Args(TicketDetailsDest(WalletFilterType.SEASON_PASS, selectedTicketId = ticketId)))
    }

    @Test
    fun theWalletShowsTheCustomersPassesAndARemovedOneLeavesItAndTheServer() {
        val viewModel = koin.get<WalletViewModel> { parametersOf(WalletViewModel.Args(isRefresh = true)) }
        viewModel.handleAction(WalletAction.OnWalletRefresh)
        val shown = await({ viewModel.state.value }) { it.allTickets.size == 2 }
        assertEquals(setOf("200000000001", "200000000002"), shown.allTickets.map { it.barcode }.toSet())

        viewModel.handleAction(WalletAction.OnRemoveTicket(shown.allTickets.single { it.barcode == "200000000002" }))
        viewModel.handleAction(WalletAction.OnConfirmRemoveTicket)
        val after = await({ viewModel.state.value }) { it.allTickets.size == 1 }
        assertEquals(listOf("200000000001"), after.allTickets.map { it.barcode })
        assertEquals(listOf("200000000001"), serverBarcodes())
    }

    /** Job 8.3's link: MainActivity opens the scanner with its barcode, which joins the wallet at the home park. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theWalletAddLinkAddsItsPassToTheCustomersWallet() {
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/walletAdd/1/300000000001")
        ActivityScenario.launch<MainActivity>(link).use {
            compose.keepToRealTimeUntil { "300000000001" in serverBarcodes() }
        }
    }

    @Test
    fun aTypedNumberThatIsNoPassIsRefusedAndAnActivatedPassJoinsOnceItsHoldersLastNameIsGiven() {
        selectHomePark("2")
        val viewModel = koin.get<AddPassOrTicketViewModel>()
        await({ viewModel.state.value }) { it.parkCode == "pr" }
        viewModel.onAction(AddPassOrTicketAction.OnSubmit("999"))
        assertTrue(await({ viewModel.state.value }) { it.error is SnackState.Alert }.let { !it.isBarcodeAddedSuccess })

        // Jo Park's activated season pass.
        viewModel.onAction(AddPassOrTicketAction.OnSubmit("200000000003"))
        await({ viewModel.state.value }) { it.showLastNameVerificationDialog }
        viewModel.onAction(AddPassOrTicketAction.OnVerificationLastNameEntered("Rivera"))
        viewModel.onAction(AddPassOrTicketAction.OnSubmitLastNameVerification)
        await({ viewModel.state.value }) { it.verificationLastNameError != null }
        assertTrue("200000000003" !in serverBarcodes("pr"))

        viewModel.onAction(AddPassOrTicketAction.OnVerificationLastNameEntered(" park "))
        viewModel.onAction(AddPassOrTicketAction.OnSubmitLastNameVerification)
        await({ viewModel.state.value }) { it.isBarcodeAddedSuccess }
        assertTrue("200000000003" in serverBarcodes("pr"))
    }

    @Test
    fun aPassFoundByEmailAndBirthDateJoinsOnceTheEmailedCodeIsEntered() {
        val viewModel = koin.get<AddPassOrTicketViewModel>()
        await({ viewModel.state.value }) { it.parkCode == "hp" }
        val birthDate = LocalDate.of(1985, 2, 2).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()
        viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(birthDate, "jo.example.com"))
        await({ viewModel.state.value }) { it.showPassLookUpFailCasePopUp }

        viewModel.onAction(AddPassOrTicketAction.OnPassIdLookUpSubmit(birthDate, "jo@example.com"))
        await({ viewModel.state.value }) { it.showCustomerSearchBarcode && !it.isLoading }
        viewModel.onAction(AddPassOrTicketAction.OnTicketSelected("300000000001"))
        viewModel.onAction(AddPassOrTicketAction.OnSubmitAddPass)
        val picked = await({ viewModel.state.value }) { it.allowVerifyPopup }

        // As QRScannerScreen hands the picked passes on while allowVerifyPopup stands.
        val verify = koin.get<VerifyPassViewModel>()
        await({ verify.state.value }) { it.parkCode == "hp" }
        verify.onAction(VerifyPassAction.ShowVerifyAccountPopup(picked.passLookupList))
        val asked = await({ verify.state.value }) { it.showAccountVerifyPopup }
        assertEquals(listOf("300000000001"), asked.userPassList.filter { it.isSelected }.map { it.barcode })
        assertEquals("j*****@example.com", asked.maskEmail)
        verify.onAction(VerifyPassAction.OnVerifyWithEmail)
        await({ verify.state.value }) { it.showOtpSheet }
        val sent = json.parseToJsonElement(URL("${server.baseUrl}/admin/codes/email").readText()).jsonObject["code"]!!.jsonPrimitive.content

        verify.onAction(VerifyPassAction.OTPAction.OnOtpEntered(if (sent == "000000") "111111" else "000000"))
        verify.onAction(VerifyPassAction.OTPAction.OnOtpSubmit)
        val refused = await({ verify.state.value }) { it.otpState.snackState is SnackState.AlertWithAction }
        assertTrue((refused.otpState.snackState as SnackState.AlertWithAction).message.contains("400"))
        assertTrue("300000000001" !in serverBarcodes())

        verify.onAction(VerifyPassAction.OTPAction.OnOtpEntered(sent))
        verify.onAction(VerifyPassAction.OTPAction.OnOtpSubmit)
        await({ verify.state.value }) { it.isVerificationCompleted }
        assertTrue("300000000001" in serverBarcodes())
    }

    @Test
    fun aSeasonPassOpensWithTheCustomersPassesAndItsNumberCopies() {
        val pass = storedPasses().single { it.barcode == "200000000001" }
        val viewModel = details(pass.id)
        val shown = await({ viewModel.state.value }) { it.tickets.size == 2 }
        assertEquals(pass.barcode, shown.findSelectedTicket()?.barcode)
        assertEquals(listOf("Alex Rivera", "Sam Rivera"), shown.customers.map { it.customerName }.sorted())

        viewModel.onViewAction(TicketDetailsAction.OnCopyBarcode(pass.barcode))
        await({ viewModel.state.value }) { it.error is SnackState.PositiveAlert }
    }

    @Test
    fun aDayTicketIsSharedAsAnAddLinkAndASeasonPassBecomesAGoogleWalletPass() {
        runBlocking { koin.get<DefaultWalletRepository>().transferItems(listOf("300000000001"), "hp", "1") }
        val tickets = storedPasses(count = 3)
        val viewModel = details(tickets.first { it.isSeasonPass }.id)
        await({ viewModel.state.value }) { it.tickets.size == 2 }

        val shared = GlobalScope.async(Dispatchers.IO) { viewModel.events.first() }
        Thread.sleep(100)
        viewModel.onViewAction(TicketDetailsAction.OnShare(true, tickets.first { it.isSeasonPass }))
        viewModel.onViewAction(TicketDetailsAction.OnShare(false, tickets.single { it.barcode == "300000000001" }))
        await({ shared.isCompleted }) { it }
        val event = runBlocking { shared.await() } as TicketDetailEvent.ShareContentEvent
        assertEquals("300000000001", event.barcode)
        val app = RuntimeEnvironment.getApplication()
        runBlocking { passDetailShareEvent(app, event) }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://deeplink.app.example/walletAdd/1/300000000001 "))

        // The pass template's headers and the pass's dynamic data come from the wallet-pass service on the stub.
        viewModel.onViewAction(TicketDetailsAction.OnShowAddPassDialog(true))
        await({ viewModel.state.value }) { it.showAddPassDialog }
        viewModel.onViewAction(TicketDetailsAction.AddToWallet(0, app))
        val generated = await({ viewModel.state.value }) { it.deviceWalletItem != null && !it.isGoogleWalletLoading }
        val pass = json.parseToJsonElement((generated.deviceWalletItem as AndroidWalletItem).jsonBody).jsonObject
        assertEquals(generated.tickets[0].barcode, pass["barcode_value"]!!.jsonPrimitive.content)
        assertEquals("tmpl-generic", pass["templateId"]!!.jsonPrimitive.content)
    }

    @Test
    fun aPassHoldersEditedAddressIsSavedOnTheServer() {
        val viewModel = koin.get<EditPassHolderViewModel>()
        viewModel.onViewAction(EditPassHolderAction.ShowEditPassDialog("200000000001"))
        val shown = await({ viewModel.state.value }) { it.editPassHolderInfo != null }
        assertEquals("NJ", shown.selectedState.first)

        viewModel.onViewAction(EditPassHolderAction.OnCityEntered("Bayview"))
        viewModel.onViewAction(EditPassHolderAction.OnMobileNumberEntered("5550100100"))
        await({ viewModel.state.value }) { it.isSubmitEnabled }
        viewModel.onViewAction(EditPassHolderAction.OnEditPassSubmit)
        await({ viewModel.state.value }) { !it.isVisible && !it.isLoading }
        val saved = runBlocking { koin.get<DefaultWalletRepository>().getTicketByBarCode("200000000001", "hp") }
        assertEquals("Bayview", (saved as ApiResponse.Success).data.editPassHolderCustomer.city)
    }

    @Test
    fun aSeasonPassIsActivatedOnceItsHolderDetailsAreCompleteAndAPhotoTaken() {
        val pass = storedPasses().single { it.barcode == "200000000002" }
        val viewModel = koin.get<ActivatePassViewModel> { parametersOf(ActivatePassViewModel.Args(pass.barcode, pass.id)) }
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
        assertEquals(true, serverPasses().single { it.barcode == pass.barcode }.isActivated)
    }

    @Test
    fun thePayTabListsTheSavedCardsOpensTheCardFormAndADeletedCardLeaves() {
        val viewModel = koin.get<WalletPayViewModel> { parametersOf(WalletPayViewModel.Args(isRefreshStoredCards = true)) }
        val shown = await({ viewModel.state.value }) { it.paymentCards.isNotEmpty() && !it.isLoading }
        viewModel.handleAction(WalletPayAction.OnShowPaymentView)
        await({ viewModel.state.value }) { it.showPaymentView && it.showPaymentWebView && it.iFrameUrl.isEmpty() }
        viewModel.handleAction(WalletPayAction.OnAddPaymentMethod())
        val opened = await({ viewModel.state.value }) { it.iFrameUrl.isNotEmpty() }
        assertTrue(opened.iFrameUrl.startsWith("${server.baseUrl}/payments/freedom/form?sessionKey="))
        viewModel.handleAction(WalletPayAction.OnAddBackPress)
        await({ viewModel.state.value }) { !it.showPaymentView && it.iFrameUrl.isEmpty() }

        val card = shown.paymentCards.first()
        viewModel.handleAction(WalletPayAction.OnDeleteCardPress(card.token))
        viewModel.handleAction(WalletPayAction.OnConfirmDeleteCardPress)
        val after = await({ viewModel.state.value }) { it.paymentCards.size == shown.paymentCards.size - 1 }
        assertTrue(after.paymentCards.none { it.token == card.token })
    }

    @Test
    fun aPassHoldersAvailablePerksAreListedForTheirPass() {
        val viewModel = details(storedPasses().single { it.barcode == "200000000001" }.id)
        val perk = await({ viewModel.state.value }) { it.perks.isNotEmpty() }.perks.single()
        assertEquals("Free drink" to "200000000001", perk.name to perk.barcode)
        viewModel.onViewAction(TicketDetailsAction.OnSelectedOwner(perk.passId))
        assertEquals(listOf(perk), await({ viewModel.state.value }) { it.filteredPerks.isNotEmpty() }.filteredPerks)
    }
}
