package com.alretra.kmp.profile

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.data.AndroidAmplifyDataSource
import com.alretra.android.navigation.graphs.addMoreGraph
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.android.utils.AndroidAirshipCustomEvent
import com.alretra.android.utils.AndroidNotificationCustomEvent
import com.alretra.android.utils.AndroidRemoteConfigHelper
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.api.auth.AuthInterceptor
import com.alretra.kmp.auth.di.landingModule
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.di.coreUiModule
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.notification.NotificationPreference
import com.alretra.kmp.core.ui.notification.NotificationPreferenceProvider
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AirshipNotificationEvent
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.profile.data.remote.ProfileApi
import com.alretra.kmp.profile.di.profileModule
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel
import com.alretra.kmp.profile.presentation.more.model.notification.NotificationAction
import com.alretra.stubserver.StubServer
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.kotlin.core.Amplify
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.skydoves.sandwich.ApiResponse
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.messagecenter.MessageCenter
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.PermissionsControllerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * My account, password, e-mail, notification preferences and account deletion (jobs 10.2–10.6), the message center (15.2)
 * and the notification permission (15.5) through profileModule and the stub back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileJobsTest {
    private val email = "alex@example.com"
    private val password = "Secret#123"
    private lateinit var server: StubServer
    private lateinit var koin: Koin

    /**
     * The compose rule starts a plain FragmentActivity (the screens' LocalActivity), which the app's manifest does not
     * declare; Firebase sessions, which hear of its lifecycle, get a local messenger for their service.
     */
    @get:Rule(order = 0)
    val fragmentActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
                Messenger(Handler(Looper.getMainLooper())).binder,
            )
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    @Before
    fun setUp() = runBlocking {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Amplify.configure(app)
        Airship.takeOff(app, AirshipConfigOptions.Builder().build())
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("local").setProjectId("local").build())
        }
        koin = startKoin {
            androidContext(app)
            modules(
                coreModule, coreApiModule, coreDomainModule, coreUiModule, platformModule, persistenceModule,
                sharedModule, landingModule, profileModule,
                // What the start-up hands in (the platform implementations) and parts not in the build yet.
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    single<AmplifyDataSource> { AndroidAmplifyDataSource() }
                    single<PermissionsController> { PermissionsControllerImpl(app) }
                    single<AirshipCustomEvent> { AndroidAirshipCustomEvent() }
                    single<AirshipNotificationEvent> { AndroidNotificationCustomEvent() }
                    single<RemoteConfigHelper> { AndroidRemoteConfigHelper() }
                    single { HomeParkReselectionValidator(get(), get(), get()) }
                    single<ParkRepository> { noParks() }
                },
            )
        }.koin
        koin.get<AuthInterceptor>().install()
        // The stub back end knows alex@example.com; the device sign-in gets an account for it.
        val options = AuthSignUpOptions.builder()
            .userAttributes(listOf(AuthUserAttribute(AuthUserAttributeKey.email(), email))).build()
        Amplify.Auth.signUp(email, password, options)
        Amplify.Auth.confirmSignUp(email, lastCode())
        Amplify.Auth.signIn(email, password)
        Unit
    }

    @After
    fun tearDown() {
        stopKoin()
        // Airship takes off once a process; each test's application takes it off anew.
        Airship::class.java.getDeclaredField("flying").apply { isAccessible = true }.setBoolean(null, false)
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun editMyAccountRefusesAnInvalidPhoneNumberAndSavesAValidOne() = runBlocking {
        val vm = koin.get<EditProfileViewModel>()
        vm.awaitState { it.isCustomerLoaded }

        vm.onViewAction(EditProfileAction.EnterMobileNumber("12345"))
        assertEquals("Invalid phone number", vm.currentState.mobileNumberError)
        vm.onViewAction(EditProfileAction.EnterMobileNumber("5550199000"))
        assertNull(vm.currentState.mobileNumberError)

        vm.onViewAction(EditProfileAction.SaveProfileChanges)
        vm.awaitState { it.snackState is SnackState.PositiveAlert }
        val saved = koin.get<ProfileApi>().getCustomerProfile() as ApiResponse.Success
        assertEquals("+15550199000", saved.data.phone)
    }

    @Test
    fun changePasswordWithAWrongCurrentPasswordFails() {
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
    }

    @Test
    fun changeMyEmailRefusesAnInvalidAddressAndUpdatesTheAccount() = runBlocking {
        val vm = koin.get<EditProfileViewModel>()
        vm.awaitState { it.isCustomerLoaded }
        vm.onViewAction(EditProfileAction.ToggleEditContentDialog(true))
        vm.onViewAction(EditProfileAction.EnterEmail("alex.new@"))
        vm.onViewAction(EditProfileAction.ChangeEmail)
        vm.awaitState { it.snackState is SnackState.Alert }
        assertEquals(email, Amplify.Auth.fetchUserAttributes().first { it.key == AuthUserAttributeKey.email() }.value)

        vm.onViewAction(EditProfileAction.EnterEmail("alex.new@example.com"))
        vm.onViewAction(EditProfileAction.ChangeEmail)
        val changed = vm.awaitState { it.snackState is SnackState.PositiveAlert }
        assertFalse(changed.showEditContentDialog)
        assertEquals("alex.new@example.com", changed.customer?.email)
        assertEquals("alex.new@example.com", Amplify.Auth.fetchUserAttributes().first { it.key == AuthUserAttributeKey.email() }.value)
    }

    @Test
    fun notificationPreferencesStoreAnOptOutAndAskForThePermissionToOptIn() {
        // The screen binds the permissions to its activity and checks them on resume; the app has no
        // notification permission here.
        koin.get<PermissionsController>().bind(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())
        val vm = koin.get<NotificationPreferencesViewmodel>()
        vm.handleAction(NotificationAction.CheckNotificationPermissionIsGranted)
        vm.awaitState { !it.isPermissionAllowed }
        vm.handleAction(NotificationAction.OnNotificationPreferenceUpdate(false))
        vm.awaitState { !it.isNotificationAllowed }
        assertEquals(NotificationPreference.DISABLED, NotificationPreferenceProvider.loadPreference())

        // Without the permission, turning on asks for it in the settings and stores nothing.
        vm.handleAction(NotificationAction.OnNotificationPreferenceUpdate(true))
        vm.awaitState { it.showPermissionInfoDialog }
        assertEquals(NotificationPreference.DISABLED, NotificationPreferenceProvider.loadPreference())
    }

    @Test
    fun notificationPreferencesAskForThePermissionAndHoldItOnceGranted() {
        val activity = compose.activity
        koin.get<PermissionsController>().bind(activity)
        val vm = koin.get<NotificationPreferencesViewmodel>()
        var request = shadowOf(activity).lastRequestedPermission
        repeat(250) {
            if (request != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            request = shadowOf(activity).lastRequestedPermission
        }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request!!.requestedPermissions.toList())

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request!!.requestCode, request!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        vm.awaitState { it.isPermissionAllowed }
    }

    @Test
    fun theMoreHubsNotificationsOpenTheMessageCenter() {
        compose.setContent {
            val navController = rememberNavController()
            val context = LocalContext.current
            // As MainActivity hands them on: the activity and the started Koin.
            CompositionLocalProvider(LocalActivity provides compose.activity) {
                KoinContext {
                    NavHost(navController, startDestination = MoreDestination.SettingsAndHelpScreen) { addMoreGraph(navController, context) }
                }
            }
        }
        val notifications = koin.get<StringResolver>().resolve(StringAssetIdentifiers.DIGITAL_PROFILE_NOTIFICATION)
        compose.waitUntil(10000) { compose.onAllNodesWithText(notifications).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(notifications).performClick()
        compose.waitForIdle()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MessageCenter.VIEW_MESSAGE_CENTER_INTENT_ACTION, opened.action)
    }

    @Test
    fun deletingMyAccountRemovesItAndSignsOut() = runBlocking {
        val vm = koin.get<EditProfileViewModel>()
        vm.onViewAction(EditProfileAction.ClickDeleteAccount)
        vm.onViewAction(EditProfileAction.ConfirmDeleteAccount)
        val change = withTimeout(10000) {
            koin.get<EventBus>().events.first { it is RootDestinationChange } as RootDestinationChange
        }
        assertEquals(RootDestination.Login, change.destination)
        assertTrue(koin.get<ProfileApi>().getCustomerProfile() is ApiResponse.Failure.Error)
        assertFalse(Amplify.Auth.fetchAuthSession().isSignedIn)
    }

    /** No park is stored: empty park lists, no favourites, outside every park. */
    private fun noParks(): ParkRepository =
        Proxy.newProxyInstance(ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java)) { _, m, _ ->
            when (m.name) {
                "getAllPark", "getSelectableParks" -> emptyList<Any>()
                "isFavorite" -> false
                "getHomePark" -> flowOf(null)
                "getPicturesUrl" -> ""
                "getRadarUpdates" -> flowOf(RadarDataModel(isInsidePark = false, updatedParkId = null))
                else -> null
            }
        } as ParkRepository

    private fun lastCode(): String {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The sign-in stand-in's notifications end in the code; the app posts others beside them.
        return shadowOf(manager).allNotifications.mapNotNull { it.extras.getString(Notification.EXTRA_TEXT) }
            .last { it.takeLast(6).all(Char::isDigit) }.takeLast(6)
    }

    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(check: (S) -> Boolean): S {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: $currentState")
    }
}
