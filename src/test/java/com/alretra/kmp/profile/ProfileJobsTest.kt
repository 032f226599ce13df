package com.alretra.kmp.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.android.deviceAccount
import com.alretra.android.keepToRealTimeUntil
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.kotlin.core.Amplify
import com.skydoves.sandwich.ApiResponse
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The More hub, my account, password, e-mail, account deletion and notification preferences (jobs 10.1–10.9), the
 * message center (15.2) and the notification, location and camera permissions (15.5) from the app's start
 * (TestAlreTraApp's Koin start-up with every module) against the stub back end; the account link and the More hub
 * through MainActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Customers the stub back end knows; jo's account is the one deleted. */
    private val email = "alex@example.com"
    private val password = "Secret#123"
    private val koin get() = KoinPlatform.getKoin()

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    @Test
    fun theAccountLinkOpensMyAccountAndSavesAnEditedName() {
        openAccountLink().use {
            compose.onNodeWithText("Rivera").performTextReplacement("Rivera-Lee")
            compose.onNodeWithText("Save changes").performScrollTo().performClick()
            compose.waitUntil(5000) { compose.onAllNodesWithText("Got it").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Got it").performClick()
            compose.waitUntil(10_000) { customer()?.lastName == "Rivera-Lee" }
        }
    }

    @Test
    fun theMoreHubsNotificationsOpenTheMessageCenter() {
        openAccountLink().use {
            val notifications = koin.get<StringResolver>().resolve(StringAssetIdentifiers.DIGITAL_PROFILE_NOTIFICATION)
            openMoreHub(notifications)
            openItem(notifications)
            compose.waitForIdle()
            val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
            assertTrue(started.any { it.action == MessageCenter.VIEW_MESSAGE_CENTER_INTENT_ACTION })
        }
    }

    @Test
    fun theMoreHubsHelpLinkOpensInTheWebViewAndAboutShowsTheApp() {
        openAccountLink().use { scenario ->
            openMoreHub("Contact us")
            openItem("Contact us")
            compose.waitUntil(5000) { webViewUrl(scenario) != null }
            assertEquals("https://content.local/hp/contact", webViewUrl(scenario))

            compose.onNodeWithContentDescription("back button").performClick()
            val about = koin.get<StringResolver>().resolve(StringAssetIdentifiers.DIGITAL_PROFILE_ABOUT_THIS_APP)
            compose.waitUntil(5000) { compose.onAllNodesWithText(about).fetchSemanticsNodes().isNotEmpty() }
            openItem(about)
            compose.waitUntil(5000) { compose.onAllNodesWithText("Android ${Build.VERSION.RELEASE}").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun anInvalidPhoneNumberIsRefusedAndAValidOneAccepted() {
        signIn(email)
        val vm = koin.get<EditProfileViewModel>()
        vm.awaitState { it.isCustomerLoaded }
        vm.onViewAction(EditProfileAction.EnterMobileNumber("12345"))
        assertEquals("Invalid phone number", vm.awaitState { it.mobileNumberInput == "12345" }.mobileNumberError)
        vm.onViewAction(EditProfileAction.EnterMobileNumber("5550199000"))
        assertNull(vm.awaitState { it.mobileNumberInput == "5550199000" }.mobileNumberError)
    }

    @Test
    fun changePasswordWithAWrongCurrentPasswordFails() {
        signIn(email)
        val vm = koin.get<EditProfileViewModel>()
        vm.onViewAction(EditProfileAction.ChangePassword(true))
        vm.onViewAction(EditProfileAction.EnterOldPassword("Wrong#123"))
        vm.onViewAction(EditProfileAction.EnterNewPassword("Newer#1234"))
        vm.onViewAction(EditProfileAction.EnterConfirmPassword("Newer#1234"))
        vm.onViewAction(EditProfileAction.SaveNewPassword)
        val refused = vm.awaitState { it.snackState is SnackState.Alert && !it.changePasswordState.isLoading }
        assertTrue(refused.changePasswordState.isPasswordSheetVisible)

        vm.onViewAction(EditProfileAction.EnterOldPassword(password))
        vm.onViewAction(EditProfileAction.SaveNewPassword)
        vm.awaitState { !it.changePasswordState.isPasswordSheetVisible }
        runBlocking { Amplify.Auth.signOut() }
        assertTrue(runBlocking { Amplify.Auth.signIn(email, "Newer#1234") }.isSignedIn)
    }

    /** Nothing on My Account opens the e-mail sheet; the test opens it with the action its unbuilt dispatcher sends. */
    @Test
    fun changeMyEmailRefusesAnInvalidAddressAndUpdatesTheAccount() {
        signIn(email)
        val vm = koin.get<EditProfileViewModel>()
        vm.awaitState { it.isCustomerLoaded }
        vm.onViewAction(EditProfileAction.ToggleEditContentDialog(true))
        vm.onViewAction(EditProfileAction.EnterEmail("alex.new@"))
        vm.onViewAction(EditProfileAction.ChangeEmail)
        vm.awaitState { it.snackState is SnackState.Alert }
        assertEquals(email, signInEmail())

        vm.onViewAction(EditProfileAction.EnterEmail("alex.new@example.com"))
        vm.onViewAction(EditProfileAction.ChangeEmail)
        val changed = vm.awaitState { it.snackState is SnackState.PositiveAlert }
        assertFalse(changed.showEditContentDialog)
        assertEquals("alex.new@example.com", changed.customer?.email)
        assertEquals("alex.new@example.com", signInEmail())
    }

    @Test
    fun deletingMyAccountRemovesItAndSignsOut() {
        signIn("jo@example.com")
        val vm = koin.get<EditProfileViewModel>()
        vm.onViewAction(EditProfileAction.ClickDeleteAccount)
        vm.onViewAction(EditProfileAction.ConfirmDeleteAccount)
        await { (koin.get<EventBus>().events.replayCache.lastOrNull() as? RootDestinationChange)?.destination == RootDestination.Login }
        assertTrue(koin.get<ProfileApi>().let { runBlocking { it.getCustomerProfile() } } is ApiResponse.Failure.Error)
        assertFalse(runBlocking { Amplify.Auth.fetchAuthSession() }.isSignedIn)
    }

    @Test
    fun notificationPreferencesStoreAnOptOutAndAskForThePermissionToOptIn() {
        // MainActivity binds the permissions; the screen checks them on resume. The app has no notification permission here.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val vm = koin.get<NotificationPreferencesViewmodel>()
        vm.handleAction(NotificationAction.CheckNotificationPermissionIsGranted)
        vm.awaitState { !it.isPermissionAllowed }
        vm.handleAction(NotificationAction.OnNotificationPreferenceUpdate(false))
        await { NotificationPreferenceProvider.loadPreference() == NotificationPreference.DISABLED }
        vm.awaitState { !it.isNotificationAllowed }

        // Without the permission, turning on asks for it in the settings and stores nothing.
        vm.handleAction(NotificationAction.OnNotificationPreferenceUpdate(true))
        vm.awaitState { it.showPermissionInfoDialog }
        assertEquals(NotificationPreference.DISABLED, NotificationPreferenceProvider.loadPreference())
    }

    /** Per-park notifications (10.7): the preferences list the stub's parks and keep the one picked. */
    @Test
    fun notificationPreferencesListTheParksAndKeepThePickedOne() {
        val vm = koin.get<NotificationPreferencesViewmodel>()
        val park = vm.awaitState { it.parkList.isNotEmpty() }.parkList.first { it.parkName == "Pine Ridge" }
        vm.handleAction(NotificationAction.OnParkSelected(park))
        assertEquals("Pine Ridge", vm.awaitState { it.selectedHomePark == "Pine Ridge" }.selectedHomePark)
        assertEquals("Pine Ridge", koin.get<SettingsDao>().selectedHomeParkForNotificationPreferences)
    }

    /** The app's activity binds the permissions; the preferences ask for the notification permission and hold it once granted. */
    @Test
    fun theNotificationPermissionIsAskedForAndHeldOnceGranted() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = koin.get<NotificationPreferencesViewmodel>()
        await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        vm.awaitState { it.isPermissionAllowed }
    }

    /**
     * Location and camera (15.5) on the parking screen's view model: the location status reaches it through the device
     * permission manager each time MainActivity resumes, the camera is asked for through the controller it binds.
     */
    @Test
    fun locationIsRefusedThenHeldAndTheCameraIsAskedForAndHeld() {
        val parking = koin.get<ParkingSearchViewModel>()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val refused = parking.awaitState { it.error is SnackState.Alert }
        assertFalse(refused.locationPermissionGranted || refused.withoutCarParkedBottomSheetVisible)

        parking.handleAction(ParkingAction.PermissionAccess)
        await { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        parking.awaitState { it.cameraPermissionGranted }

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        controller.pause().resume()
        parking.awaitState { it.withoutCarParkedBottomSheetVisible }
        parking.destroy()
    }

    /** Harbor Point becomes the home park through the park list, and the account signs in: MainActivity opens the account link. */
    private fun openAccountLink(): ActivityScenario<MainActivity> {
        val selectPark = koin.get<SelectParkViewModel>()
        await { selectPark.currentState.parkList.isNotEmpty() }
        selectPark.onViewAction(SelectParkHomeAction.OnParkSelected("1", "HP"))
        await { runBlocking { koin.get<ParkRepository>().getHomeParkNonFlow() } != null }
        signIn(email)
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/account")
        val scenario = ActivityScenario.launch<MainActivity>(link)
        compose.keepToRealTimeUntil { compose.onAllNodesWithText("My account").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Rivera", substring = true).fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    /** From My Account back to its tab, the More hub, until [item] shows. */
    private fun openMoreHub(item: String) {
        compose.onNodeWithContentDescription("back button").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(item).fetchSemanticsNodes().isNotEmpty() }
    }

    /** The hub's rows sit under the shell's raised I-want-to button on this small screen: the row's own click is sent. */
    private fun openItem(title: String) {
        compose.onNodeWithText(title).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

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

    /** A stub customer's account on the device sign-in, signed in through the app's login view model. */
    private fun signIn(account: String) {
        deviceAccount(account, password)
        val login: LoginViewModel = koin.get { parametersOf(LoginViewModel.Args()) }
        login.onViewAction(LoginAction.OnEmailEntered(account))
        login.onViewAction(LoginAction.OnPasswordEntered(password))
        login.awaitState { it.isLoginButtonEnabled && it.passwordInput == password }
        login.onViewAction(LoginAction.OnPasswordSubmit)
        await { koin.get<SessionManagerDao>().isUserLoggedIn }
    }

    private fun customer() = (runBlocking { koin.get<ProfileApi>().getCustomerProfile() } as? ApiResponse.Success)?.data

    private fun signInEmail() = runBlocking { Amplify.Auth.fetchUserAttributes() }.first { it.key == AuthUserAttributeKey.email() }.value

    private fun await(check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached")
    }

    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(check: (S) -> Boolean): S {
        await { check(currentState) }
        return currentState
    }
}
