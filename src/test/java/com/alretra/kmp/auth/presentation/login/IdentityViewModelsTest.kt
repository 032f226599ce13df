package com.alretra.kmp.auth.presentation.login

import android.app.Notification
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.core.domain.waf.WafKmpHelper
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import android.app.NotificationManager
import com.alretra.android.data.AndroidAmplifyDataSource
import com.alretra.android.utils.AndroidAirshipCustomEvent
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.data.ReCaptchaDataSource
import com.alretra.kmp.auth.di.landingModule
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.auth.presentation.splash.model.SplashState
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignupAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.utils.EventBusImpl
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DefaultDateTimeProvider
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.AirshipCustomEvent
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.utils.AndroidStringResolver
import com.alretra.kmp.utils.DefaultAnalyticsBridge
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.model.LoginStep
import com.amplifyframework.kotlin.core.Amplify
import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import android.content.ComponentName
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.CompositionLocalProvider
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.navigation.graphs.addIdentityGraph
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Splash, sign-in and sign-up through the view models and the device sign-in stand-in, with the landing module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityViewModelsTest {

    /** The screens take their view models from a FragmentActivity, which the app's manifest does not declare here. */
    @get:Rule(order = 0)
    val fragmentActivity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val email = "sam@example.com"
    private val password = "Secret#123"
    private var forcedUpdate = false

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Amplify.configure(app)
        startKoin {
            modules(landingModule, module {
                single<DispatcherProvider> { AndroidDispatcherProvider() }
                single<EventBus> { EventBusImpl() }
                single<DateTimeProvider> { DefaultDateTimeProvider() }
                single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
                single<AmplifyDataSource> { AndroidAmplifyDataSource() }
                single<RemoteConfigHelper> { absent(forcedUpdate) }
                single { absent<WafKmpHelper>() }
                single<Settings> { MapSettings() }
                single { SettingsDao(get()) }
                single { SessionManagerDao(get(), get()) }
                single { AnalyticsHandler(emptyList()) }
                single<AnalyticsBridge> { DefaultAnalyticsBridge(get()) }
                single<AirshipCustomEvent> { AndroidAirshipCustomEvent() }
                single<StringResolver> { AndroidStringResolver(app) }
                // Parts not in the build yet: no park chosen, no legacy passes, no reCAPTCHA token.
                single { absent<ParkRepository>() }
                single { absent<ProfileRepository>() }
                single { absent<ReCaptchaDataSource>() }
            })
        }
    }

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /** An interface whose members answer null, [flag], an empty flow or an empty list. */
    private inline fun <reified T> absent(flag: Boolean = false): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) {
            java.lang.Boolean.TYPE -> flag
            Flow::class.java -> flowOf(persistentListOf<Any>())
            else -> when (m.name) {
                "getUnmigratedSFLegacyPasses" -> emptyList<String>()
                "isLoggedIn" -> flag
                else -> null
            }
        }
    } as T

    private fun viewModel(): LoginViewModel =
        KoinPlatform.getKoin().get { parametersOf(LoginViewModel.Args()) }

    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(check: (S) -> Boolean): S {
        repeat(250) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: $currentState")
    }

    private fun lastCode(): String {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val text = shadowOf(manager).allNotifications.last().extras.getString(Notification.EXTRA_TEXT)!!
        return text.takeLast(6)
    }

    private fun signUp() {
        var done = false
        KoinPlatform.getKoin().get<AmplifyDataSource>().signUp(
            SignUpParams("Sam", "Lee", email, "1990-01-01", password, null, false, false, "1")
        ) { done = it.needNextStep }
        repeat(250) { if (!done) Thread.sleep(20) }
        assertTrue(done)
    }

    /** A signed-up account confirmed with its e-mailed code. */
    private fun confirmedAccount() = runBlocking {
        signUp()
        Amplify.Auth.confirmSignUp(email, lastCode())
        Unit
    }

    /** The last root change published, waited for while the main looper runs. */
    private fun awaitRoot(): RootDestination {
        val events = KoinPlatform.getKoin().get<EventBus>().events
        repeat(250) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (events.replayCache.lastOrNull() as? RootDestinationChange)?.let { return it.destination }
            Thread.sleep(20)
        }
        throw AssertionError("no root destination change")
    }

    private fun signIn(vm: LoginViewModel, pass: String) {
        vm.onViewAction(LoginAction.OnEmailEntered(email))
        vm.onViewAction(LoginAction.OnPasswordEntered(pass))
        vm.awaitState { it.isLoginButtonEnabled && it.passwordInput == pass }
        vm.onViewAction(LoginAction.OnPasswordSubmit)
    }

    @Test
    fun anEmptyOrInvalidEmailCannotBeSubmitted() {
        val vm = viewModel()
        vm.onViewAction(LoginAction.OnEmailEntered(""))
        vm.onViewAction(LoginAction.OnEmailSubmit)
        vm.onViewAction(LoginAction.OnEmailEntered("sam@example"))
        vm.onViewAction(LoginAction.OnEmailSubmit)
        val state = vm.awaitState { it.emailInput == "sam@example" }
        assertFalse(state.isEmailSubmitButtonEnabled)
        assertFalse(state.isLoading)
        assertEquals(com.alretra.kmp.auth.presentation.login.model.LoginStep.EMAIL_INPUT, state.currentStep)

        vm.onViewAction(LoginAction.OnEmailEntered(email))
        assertTrue(vm.awaitState { it.emailInput == email }.isEmailSubmitButtonEnabled)
    }

    @Test
    fun anUnconfirmedAccountIsConfirmedWithTheCodeThenSignsIn() = runBlocking {
        signUp()
        val vm = viewModel()
        vm.onViewAction(LoginAction.OnEmailEntered(email))
        vm.onViewAction(LoginAction.OnPasswordEntered(password))
        vm.awaitState { it.isLoginButtonEnabled }
        vm.onViewAction(LoginAction.OnPasswordSubmit)
        // Not yet confirmed: a code is sent and the code sheet opens.
        vm.awaitState { it.otpState.isOtpSheetVisible && it.otpState.maskedEmail == "s***@example.com" }

        vm.onViewAction(LoginAction.OTPAction.OnOtpEntered("000000"))
        vm.awaitState { it.otpState.canSubmitOtp }
        vm.onViewAction(LoginAction.OTPAction.OnOtpSubmit)
        val wrong = vm.awaitState { it.otpState.snackState is SnackState.Alert }
        assertTrue(wrong.otpState.isOtpSheetVisible)
        assertFalse(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)

        vm.onViewAction(LoginAction.OTPAction.OnOtpEntered(lastCode()))
        vm.awaitState { it.otpState.enteredOtpCode != "000000" }
        vm.onViewAction(LoginAction.OTPAction.OnOtpSubmit)
        vm.awaitState { !it.otpState.isOtpSheetVisible && !it.isLoading }

        vm.onViewAction(LoginAction.OnPasswordSubmit)
        val change = withTimeout(5000) {
            KoinPlatform.getKoin().get<EventBus>().events.first { it is RootDestinationChange } as RootDestinationChange
        }
        // No park is chosen yet, so the signed-in user goes to park selection.
        assertEquals(RootDestination.ForceParkSelection, change.destination)
        assertTrue(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSignsNobodyIn() {
        signUp()
        val vm = viewModel()
        vm.onViewAction(LoginAction.OnEmailEntered(email))
        vm.onViewAction(LoginAction.OnPasswordEntered("Wrong#123"))
        vm.awaitState { it.isLoginButtonEnabled }
        vm.onViewAction(LoginAction.OnPasswordSubmit)
        val state = vm.awaitState { it.snackState is SnackState.Alert }
        assertFalse(state.isLoading)
        assertFalse(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)
    }

    @Test
    fun aSignUpIsConfirmedWithTheEmailedCodeAfterAWrongOne() {
        val vm: SignupViewModel = KoinPlatform.getKoin().get { parametersOf(SignupViewModel.Args()) }
        vm.onAction(SignupAction.OnFirstNameEntered("Sam"))
        vm.onAction(SignupAction.OnLastNameEntered("Lee"))
        vm.onAction(SignupAction.OnEmailEntered(email))
        vm.onAction(SignupAction.OnDOBEntered(631152000000L))
        vm.onAction(SignupAction.OnHomeParkSelected("Park" to "1"))
        vm.onAction(SignupAction.OnPasswordEntered(password))
        vm.awaitState { it.selectedHomePark.second == "1" && it.passwordInput == password }
        // The form stays closed until the confirmation matches the password.
        assertFalse(vm.currentState.shouldEnableSignupButton)
        vm.onAction(SignupAction.OnConfirmPasswordEntered(password))
        vm.awaitState { it.shouldEnableSignupButton }

        vm.onAction(SignupAction.OnSignupPressed)
        vm.awaitState { it.otpState.isOtpSheetVisible && !it.isLoading }
        vm.onAction(SignupAction.OTPAction.OnOtpEntered("000000"))
        vm.awaitState { it.otpState.enteredOtpCode == "000000" }
        vm.onAction(SignupAction.OTPAction.OnOtpSubmit)
        val wrong = vm.awaitState { it.otpState.snackState is SnackState.Alert && !it.otpState.isLoading }
        assertFalse(wrong.signupCompleted)

        vm.onAction(SignupAction.OTPAction.OnOtpEntered(lastCode()))
        vm.awaitState { it.otpState.enteredOtpCode != "000000" }
        vm.onAction(SignupAction.OTPAction.OnOtpSubmit)
        val done = vm.awaitState { it.signupCompleted }
        assertFalse(done.otpState.isOtpSheetVisible)
    }

    @Test
    fun theSplashGoesOnUnlessAnUpdateIsForced() = runBlocking {
        val splash: SplashLoadingViewModel = KoinPlatform.getKoin().get()
        // No park chosen: the default splash shows, then the app goes on after its pause.
        val state = splash.awaitState { it.splashState == SplashState.DefaultSplash }
        assertFalse(state.attemptForcedAppUpdate)
        val change = withTimeout(10000) {
            KoinPlatform.getKoin().get<EventBus>().events.first { it is RootDestinationChange } as RootDestinationChange
        }
        assertEquals(RootDestination.ParkHome, change.destination)
        splash.destroy()

        // A required update holds the splash: nothing loads and nothing navigates.
        stopKoin()
        forcedUpdate = true
        setUp()
        val forced: SplashLoadingViewModel = KoinPlatform.getKoin().get()
        forced.awaitState { it.attemptForcedAppUpdate }
        Thread.sleep(3500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SplashState.Loading, forced.currentState.splashState)
        assertEquals(0, KoinPlatform.getKoin().get<EventBus>().events.replayCache.size)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCode() = runBlocking {
        confirmedAccount()
        val vm: ForgotPasswordViewModel = KoinPlatform.getKoin().get()
        vm.onViewAction(ForgotPasswordAction.OnEmailEntered(email))
        vm.awaitState { it.isEmailValid }
        vm.onViewAction(ForgotPasswordAction.OnEmailSubmit)
        assertEquals("s***@example.com", vm.awaitState { it.currentStep == ForgotPasswordStep.CODE_INPUT }.otpState.maskedEmail)

        vm.onViewAction(ForgotPasswordAction.OnCodeEntered("000000"))
        vm.awaitState { it.isCodeValid }
        vm.onViewAction(ForgotPasswordAction.OnCodeSubmit)
        vm.awaitState { it.otpState.snackState is SnackState.AlertWithAction }
        vm.onViewAction(ForgotPasswordAction.OnCodeEntered(lastCode()))
        vm.awaitState { it.codeInput != "000000" }
        vm.onViewAction(ForgotPasswordAction.OnCodeSubmit)
        vm.awaitState { it.currentStep == ForgotPasswordStep.PASSWORD_INPUT }

        vm.onViewAction(ForgotPasswordAction.OnNewPasswordEntered("Newer#456"))
        vm.onViewAction(ForgotPasswordAction.OnPasswordReEntered("Newer#456"))
        vm.awaitState { it.isNewPasswordValid }
        vm.onViewAction(ForgotPasswordAction.OnNewPasswordSubmit)
        vm.awaitState { it.currentStep == ForgotPasswordStep.PASSWORD_RESET_SUCCESS }
        assertTrue(Amplify.Auth.signIn(email, "Newer#456").isSignedIn)
        vm.destroy()
    }

    @Test
    fun aRequiredNewPasswordAndAnMfaCodeCompleteTheSignIn() {
        confirmedAccount()
        runBlocking { Amplify.Auth.setSignInChallenges(email, newPasswordRequired = true, mfa = false) }
        val vm = viewModel()
        signIn(vm, password)
        vm.awaitState { it.currentStep == LoginStep.NEW_PASSWORD_INPUT && !it.isLoading }
        vm.onViewAction(LoginAction.NewPasswordAction.OnNewPasswordEntered("Newer#456"))
        vm.onViewAction(LoginAction.NewPasswordAction.OnConfirmNewPasswordEntered("Newer#456"))
        vm.awaitState { it.isSetNewPasswordSubmitEnabled }
        vm.onViewAction(LoginAction.NewPasswordAction.OnNewPasswordSubmit)
        assertEquals(RootDestination.ForceParkSelection, awaitRoot())
        runBlocking { Amplify.Auth.signOut() }

        // With MFA on, the new password asks for the code sent to the device.
        runBlocking { Amplify.Auth.setSignInChallenges(email, newPasswordRequired = false, mfa = true) }
        val mfa = viewModel()
        signIn(mfa, "Newer#456")
        mfa.awaitState { it.currentStep == LoginStep.MFA_INPUT && !it.isLoading }
        mfa.onViewAction(LoginAction.OnMfaCodeEntered("000000"))
        mfa.awaitState { it.otpState.canSubmitOtp }
        mfa.onViewAction(LoginAction.OnMfaSubmit)
        mfa.awaitState { it.snackState is SnackState.Alert && !it.isLoading }
        mfa.onViewAction(LoginAction.OnMfaCodeEntered(lastCode()))
        mfa.awaitState { it.mfaCodeInput != "000000" }
        mfa.onViewAction(LoginAction.OnMfaSubmit)
        mfa.awaitState { KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn }
        assertTrue(runBlocking { Amplify.Auth.fetchAuthSession().isSignedIn })
    }

    @Test
    fun aGuestGoesOnFromTheLoginScreenWithoutSigningIn() {
        compose.setContent {
            // As MainActivity does: this test's Koin and the activity for the screens' view models.
            KoinContext(KoinPlatform.getKoin()) {
                CompositionLocalProvider(LocalActivity provides compose.activity) {
                    AlreTraTheme {
                        val navController = rememberNavController()
                        NavHost(navController, startDestination = LoginDestination.Login()) { addIdentityGraph(navController) }
                    }
                }
            }
        }
        compose.onNodeWithText("Email address").performTextInput("sam@example")
        compose.onNodeWithText("Continue").assertIsNotEnabled()
        compose.onNodeWithText("Continue as a guest").performScrollTo().performClick()
        assertEquals(RootDestination.ForceParkSelection, awaitRoot())
        assertTrue(KoinPlatform.getKoin().get<SessionManagerDao>().isGuest)
        assertFalse(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)
    }

    @Test
    fun signingOutEndsTheSession() = runBlocking {
        confirmedAccount()
        assertTrue(Amplify.Auth.signIn(email, password).isSignedIn)
        viewModel().onViewAction(LoginAction.OnSignOut)
        awaitRoot()
        assertFalse(Amplify.Auth.fetchAuthSession().isSignedIn)
    }
}
