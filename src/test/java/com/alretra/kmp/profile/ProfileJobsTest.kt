package com.alretra.kmp.profile

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.deviceAccount
import com.alretra.android.keepToRealTimeUntil
import com.alretra.android.pickHomeParkThroughScreens
import com.alretra.android.profile.core.CustomNotificationFactory
import com.alretra.android.service.AlretraMessagingService
import com.alretra.android.awaitText
import com.alretra.android.signInOnScreen
import com.alretra.android.tap
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.kotlin.core.Amplify
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.Airship
import com.urbanairship.messagecenter.MessageCenter
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.PermissionsControllerImpl
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The More hub, My Account (profile, password, e-mail, deletion), notification preferences and sign-out (jobs
 * 10.1–10.9, 2.7), pushes and the message center (15.1, 15.2) and the permissions (15.5), each from MainActivity on the
 * app's start (TestAlreTraApp) against the stub back end, through the screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Customers the stub back end knows: alex edits the profile and password, jo the e-mail, sam is deleted. */
    private val email = "alex@example.com"
    private val password = "Secret#123"
    private val koin get() = KoinPlatform.getKoin()

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /**
     * The hub of Harbor Point (10.1): its help link and photos in the web view (10.9), About this app (10.8), the message center
     * (15.2) and the version; Pine Ridge's hub has no help links but still About this app, and says so. A signed-in
     * user signs out from its labelled button (2.7).
     */
    @Test
    fun theMoreHubOfEachParkOpensItsPagesAndSignsOut() {
        deviceAccount(email, password)
        openTheHub().use { scenario ->
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Version 1.0 (1)"))
            openItem("Notifications")
            assertTrue(started().any { it.action == MessageCenter.VIEW_MESSAGE_CENTER_INTENT_ACTION })
            openItem("Contact us")
            compose.waitUntil(5000) { webViewUrl(scenario) != null }
            assertEquals("https://content.local/hp/contact", webViewUrl(scenario))
            compose.onNodeWithContentDescription("back button").performClick()
            openItem("Photos")
            compose.waitUntil(5000) { webViewUrl(scenario) == "https://content.local/hp/photos" }
            compose.onNodeWithContentDescription("back button").performClick()
            openItem("About this app")
            compose.awaitText("Android ${Build.VERSION.RELEASE}")
            compose.onNodeWithContentDescription("back button").performClick()

            // Pine Ridge from the park tab's park picker.
            compose.tap("Park")
            compose.awaitText("Harbor Point")
            compose.onAllNodesWithText("Harbor Point").onFirst().performClick()
            compose.awaitText("Pine Ridge")
            compose.onAllNodesWithText("Pine Ridge").onFirst().performClick()
            compose.awaitText("Sign in or create account")
            compose.tap("More")
            compose.awaitText("Help content is currently unavailable.")
            assertTrue(compose.onAllNodesWithText("Contact us").fetchSemanticsNodes().isEmpty())
            openItem("About this app")
            compose.awaitText("Android ${Build.VERSION.RELEASE}")
            compose.onNodeWithContentDescription("back button").performClick()

            openItem("My account")
            compose.awaitText("Email address")
            compose.signInOnScreen(email, password)
            openMyAccount()
            compose.onNodeWithContentDescription("back button").performClick()
            openItem("Sign out")
            compose.awaitText("Are you sure you want to sign out?")
            compose.onNodeWithText("OK").performClick()
            compose.awaitText("Email address")
            assertFalse(runBlocking { Amplify.Auth.fetchAuthSession() }.isSignedIn)
            assertFalse(koin.get<SessionManagerDao>().isUserLoggedIn)
        }
    }

    /**
     * My Account (10.2): a wrong phone number is refused, then the phone, last name, home park and date of birth are
     * saved; the stub holds them and the account opened again shows them.
     */
    @Test
    fun myAccountSavesTheEditedProfileAndShowsItAgain() {
        signedInOnMyAccount(email).use {
            compose.awaitText("Apr 12, 1990")
            compose.onNodeWithText("5555550100").performTextReplacement("12345")
            compose.awaitText("Invalid phone number")
            compose.onNodeWithText("Save changes").assertIsNotEnabled()
            compose.onNodeWithText("12345").performTextReplacement("5550199000")
            compose.onNodeWithText("Rivera").performTextReplacement("Rivera-Lee")
            compose.onNodeWithText("Harbor Point").performClick()
            compose.onAllNodesWithText("Pine Ridge").onLast().performClick()
            // A birth date less than 13 years back is refused; the picker keeps its text input for the next date.
            val child = LocalDate.now().minusYears(5).withDayOfMonth(15)
            compose.onNodeWithText("Apr 12, 1990").performClick()
            compose.onNodeWithContentDescription("Switch to text input mode").performClick()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput(child.format(DateTimeFormatter.ofPattern("MMddyyyy")))
            compose.onNodeWithText("OK").performClick()
            compose.awaitText("Invalid date of birth")
            compose.onNodeWithText(", ${child.year}", substring = true).performClick()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("05201991")
            compose.onNodeWithText("OK").performClick()
            compose.awaitText("May 20, 1991")
            compose.onNodeWithText("Save changes").performScrollTo().performClick()
            compose.awaitText("Got it")
            compose.onNodeWithText("Got it").performClick()
            compose.keepToRealTimeUntil { stubProfile()?.getString("lastName") == "Rivera-Lee" }
            val saved = stubProfile()!!
            assertEquals("+15550199000", saved.getString("phone"))
            assertEquals("PR", saved.getString("siteCode").uppercase())
            assertTrue(saved.getString("birthDate").startsWith("1991-05-20"))

            compose.onNodeWithContentDescription("back button").performClick()
            openItem("My account")
            compose.awaitText("May 20, 1991")
            compose.awaitText("Pine Ridge")
            compose.awaitText("5550199000")
            compose.awaitText("Rivera-Lee")
        }
    }

    /** The password (10.3): a wrong current password is refused, the right one saves the new password, which signs in. */
    @Test
    fun aWrongCurrentPasswordIsRefusedAndTheNewOneSignsIn() {
        signedInOnMyAccount(email).use {
            compose.onAllNodesWithText("Change").onLast().performSemanticsAction(SemanticsActions.OnClick)
            compose.awaitText("Current password")
            // The current password typed last still opens Save.
            compose.onNodeWithText("New password").performTextInput("Newer#1234")
            compose.onNodeWithText("Confirm password").performTextInput("Newer#1234")
            compose.onNodeWithText("Current password").performTextInput("Wrong#123")
            compose.onNodeWithText("Save").assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
            compose.awaitText("Incorrect username or password.")
            compose.onNodeWithText("Current password").performTextReplacement(password)
            compose.onNodeWithText("Save").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Current password").fetchSemanticsNodes().isEmpty() }
        }
        runBlocking { Amplify.Auth.signOut() }
        assertTrue(runBlocking { Amplify.Auth.signIn(email, "Newer#1234") }.isSignedIn)
    }

    /** The e-mail (10.4): its sheet refuses an invalid address; a valid one changes the sign-in and the stub's profile. */
    @Test
    fun theEmailSheetChangesTheSignInAndTheBackEndsProfile() {
        val jo = "jo@example.com"
        signedInOnMyAccount(jo).use {
            compose.onAllNodesWithText("Change").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            compose.awaitText("Edit email")
            typeNewEmail("jo.new@")
            compose.awaitText("Invalid email address")
            assertEquals(jo, signInEmail())
            typeNewEmail("jo.new@example.com")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Edit email").fetchSemanticsNodes().isEmpty() }
            compose.awaitText("jo.new@example.com")
        }
        assertEquals("jo.new@example.com", signInEmail())
        assertEquals("jo.new@example.com", stubProfile("token-jo")?.getString("email"))
    }

    /** Deleting the account (10.5): typing DELETE enables the sheet's button, which removes the profile and signs out. */
    @Test
    fun anAccountIsDeletedFromItsSheet() {
        signedInOnMyAccount("sam@example.com").use {
            compose.onAllNodesWithText("Delete account").onFirst().performScrollTo().performClick()
            compose.awaitText("Delete")
            compose.onNode(hasText("Delete") and hasClickAction()).assertIsNotEnabled()
            fieldOf("Deleting your account", 0).performTextInput("DELETE")
            compose.onNode(hasText("Delete") and hasClickAction()).assertIsEnabled().performClick()
            compose.awaitText("Email address")
        }
        assertFalse(runBlocking { Amplify.Auth.fetchAuthSession() }.isSignedIn)
        assertEquals(null, stubProfile("token-sam"))
    }

    /**
     * Notification preferences (10.6, 10.7, 15.5) of a guest, from the More hub: with the permission refused, turning
     * notifications on opens the sheet that leads to the settings; once granted they turn on with the app's
     * notification provider, and off again with none; the park picked opens that park's own settings.
     */
    @Test
    fun aGuestSetsNotificationsAndAParksOwnSettings() {
        openTheHub().use { scenario ->
            openItem("My account")
            compose.awaitText("Continue as a guest")
            compose.onNodeWithText("Continue as a guest").performScrollTo().performClick()
            compose.keepToRealTimeUntil { koin.get<SessionManagerDao>().isGuest }
            compose.tap("More")
            openItem("Notification preferences")
            // The guest's park for notifications, none picked yet.
            compose.awaitText("None")
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answerPermissionRequest(activity, granted = false))
            notificationsSwitch().performClick()
            compose.awaitText("Allow notifications")
            compose.awaitText("Notifications are turned off for this app. Allow them in the app's settings to hear from your park.")
            compose.onNodeWithText("Open settings").performClick()
            assertTrue(started().any { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS })

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED).moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            compose.keepToRealTimeUntil { Airship.push.notificationProvider is CustomNotificationFactory }
            notificationsSwitch().performClick()
            compose.keepToRealTimeUntil { Airship.push.notificationProvider == null }

            compose.onNodeWithText("None").performClick()
            compose.onAllNodesWithText("Pine Ridge").onLast().performClick()
            compose.awaitText("Park notifications")
            compose.awaitText("Be notified of park closures")
            // Each of the five rows shows its switch beside its title on this narrow screen.
            val switches = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Be notified of park closures")))
            switches.assertCountEquals(5)
            repeat(5) { switches[it].assertIsDisplayed() }
            assertEquals("PR", Airship.channel.attributes["sf_homepark"])
        }
    }

    /**
     * A push (15.1): shown as a notification whose tap opens MainActivity on the link's page in the web view; one with a
     * message detail is left to Airship's message center, and a new token reaches Airship.
     */
    @Test
    fun aPushIsShownAndItsTapOpensItsPage() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        val service = Robolectric.setupService(AlretraMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Inbox", "message_detail" to "m-1")))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        service.onNewToken("token-1")
        assertEquals("token-1", Airship.push.pushToken)
        service.onMessageReceived(
            RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Park news", "gcm.n.body" to "Open late", "webpageURL" to "http://example.com/news")),
        )
        val shown = shadowOf(manager).allNotifications.single()
        shown.contentIntent.send()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ActivityScenario.launch<MainActivity>(opened).use { scenario ->
            compose.waitUntil(30_000) { webViewUrl(scenario) != null }
            assertEquals("https://example.com/news?noheaders=", webViewUrl(scenario))
        }
    }

    /**
     * Location and camera (15.5) on the parking screen's view model (the camera preview and the system permission
     * dialogs are not shown under Robolectric): the location status reaches it through the device permission manager
     * each time MainActivity resumes, the camera is asked for through the controller it binds.
     */
    @Test
    fun locationIsRefusedThenHeldAndTheCameraIsAskedForAndHeld() {
        val parking = koin.get<ParkingSearchViewModel>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        await { parking.currentState.error is SnackState.Alert }
        assertFalse(parking.currentState.locationPermissionGranted || parking.currentState.withoutCarParkedBottomSheetVisible)

        parking.handleAction(ParkingAction.PermissionAccess)
        assertEquals(listOf(Manifest.permission.CAMERA), answerPermissionRequest(activity, granted = true))
        await { parking.currentState.cameraPermissionGranted }

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.pause().resume()
        await { parking.currentState.withoutCarParkedBottomSheetVisible }
        parking.destroy()
    }

    /** MainActivity's first start: Harbor Point is picked as the home park, and the More tab shows the hub. */
    private fun openTheHub(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.pickHomeParkThroughScreens("Harbor Point")
        compose.tap("More")
        compose.awaitText("My account")
        return scenario
    }

    /** [account] signed in from the hub's My account, which then shows its profile. */
    private fun signedInOnMyAccount(account: String): ActivityScenario<MainActivity> {
        deviceAccount(account, password)
        val scenario = openTheHub()
        openItem("My account")
        compose.awaitText("Email address")
        compose.signInOnScreen(account, password)
        openMyAccount()
        return scenario
    }

    /**
     * The sign-in leads back to the park home; the More tab's hub knows the user once the profile has arrived (its
     * sign-out shows), and its My account shows the profile.
     */
    private fun openMyAccount() {
        compose.keepToRealTimeUntil {
            Airship.analytics.events.lastOrNull { it.eventName == "screen_view" }?.properties?.get("screen_name") == "park_home"
        }
        compose.tap("More")
        compose.waitUntil("the hub's sign-out", 20_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Sign out")) }.isSuccess
        }
        openItem("My account")
        compose.awaitText("Save changes")
    }

    /** The switch beside the preferences' "Notifications". */
    private fun notificationsSwitch() = compose.onNode(hasClickAction() and hasAnySibling(hasText("Notifications")))

    /** The [index]th text field of the sheet that shows [text]. */
    private fun fieldOf(text: String, index: Int) =
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(hasAnyDescendant(hasText(text, substring = true))))[index]

    private fun typeNewEmail(address: String) {
        fieldOf("Confirm new email", 0).performTextReplacement(address)
        fieldOf("Confirm new email", 1).performTextReplacement(address)
        compose.onNodeWithText("CONFIRM").performClick()
    }

    /**
     * The hub's rows sit under the shell's raised I-want-to button on this small screen: the row, scrolled to in its
     * list, gets its own click.
     */
    private fun openItem(title: String) {
        compose.waitUntil("\"$title\"", 10_000) {
            runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(title)) }.isSuccess
        }
        compose.onNodeWithText(title).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /**
     * The user's answer to the permission dialog [activity] opened, [granted] or refused, given once the app awaits it:
     * moko's controller asks, then listens for the answer, and loses one that comes sooner (no dialog under
     * Robolectric holds it back). Gives the permissions asked for.
     */
    private fun answerPermissionRequest(activity: MainActivity, granted: Boolean): List<String> {
        val answers = PermissionsControllerImpl::class.java.getDeclaredField("permissionRequestResultFlow")
            .apply { isAccessible = true }.get(koin.get<PermissionsController>()) as MutableSharedFlow<*>
        await { answers.subscriptionCount.value > 0 && shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        return request.requestedPermissions.toList()
    }

    private fun started() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun webViewUrl(scenario: ActivityScenario<MainActivity>): String? {
        var url: String? = null
        scenario.onActivity { activity ->
            fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
            }
            url = find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        return url
    }

    /** The profile the stub back end holds for a seeded customer's [token], or null once it is gone. */
    private fun stubProfile(token: String = "token-alex"): JSONObject? {
        val connection = URL(server.baseUrl + "/v2/customer").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return if (connection.responseCode == 200) JSONObject(connection.inputStream.reader().readText()) else null
    }

    private fun signInEmail() = runBlocking { Amplify.Auth.fetchUserAttributes() }.first { it.key == AuthUserAttributeKey.email() }.value

    private fun await(check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }
}
