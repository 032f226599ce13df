package com.alretra.kmp.profile

import android.app.Notification
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.data.AndroidAmplifyDataSource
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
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

/** My account, password, notification preferences and account deletion (jobs 10.2–10.6) through profileModule and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileJobsTest {
    private val email = "alex@example.com"
    private val password = "Secret#123"
    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun setUp() = runBlocking {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        Amplify.configure(app)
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
                    // The app's strings for these keys are not in the resources yet: keys stand for them.
                    single<StringResolver> {
                        object : StringResolver {
                            override fun resolve(key: String) = key
                            override fun format(key: String, vararg args: Any) = key
                        }
                    }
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
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun editMyAccountRefusesAnInvalidPhoneNumberAndSavesAValidOne() = runBlocking {
        val vm = koin.get<EditProfileViewModel>()
        vm.awaitState { it.isCustomerLoaded }

        vm.onViewAction(EditProfileAction.EnterMobileNumber("12345"))
        assertEquals(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_PHONE, vm.currentState.mobileNumberError)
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
                "getRadarUpdates" -> flowOf(RadarDataModel(isInsidePark = false, updatedParkId = null))
                else -> null
            }
        } as ParkRepository

    private fun lastCode(): String {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val text = shadowOf(manager).allNotifications.last().extras.getString(Notification.EXTRA_TEXT)!!
        return text.takeLast(6)
    }

    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(check: (S) -> Boolean): S {
        repeat(250) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: $currentState")
    }
}
