package com.alretra.kmp.auth.presentation.login

import com.alretra.android.lastMailedCode
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.auth.data.AmplifyDataSource
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.signup.SignupViewModel
import com.alretra.kmp.auth.presentation.splash.model.SplashState
import com.alretra.kmp.auth.presentation.signup.model.SignUpParams
import com.alretra.kmp.auth.presentation.signup.model.SignupAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.ui.model.RootDestination
import com.alretra.kmp.core.ui.model.RootDestinationChange
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.auth.presentation.forgotPassword.ForgotPasswordViewModel
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordAction
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordStep
import com.alretra.kmp.auth.presentation.login.model.LoginStep
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.dsl.module
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.context.loadKoinModules
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import org.junit.rules.ExternalResource
import android.content.ComponentName
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import app.cash.sqldelight.db.SqlDriver
import com.alretra.kmp.auth.presentation.migration.MigrationViewModel
import com.alretra.kmp.auth.presentation.migration.model.MigrationAction
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.wallet.data.AirshipHeadersStore
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.data.LoyaltyEntitlementsStore
import com.alretra.kmp.wallet.data.PaymentCardsStore
import com.alretra.kmp.wallet.data.WalletStore
import com.alretra.kmp.wallet.data.local.AirshipHeaderLocalDataSource
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.data.remote.WalletRemoteDateSource
import com.skydoves.sandwich.ApiResponse
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Splash, sign-in, sign-up, forgotten password, MFA, guest and sign-out from the app's start, through the view
 * models and screens, the device sign-in stand-in and the stub back end.
 */
// Native graphics gives the app's start its own sandbox, as in AppStartTest.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class IdentityViewModelsTest : AppBackEndTest() {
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


    /** A customer the stub back end knows, so the e-mail pre-check finds the account. */
    private val email = "alex@example.com"
    private val password = "Secret#123"

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    private fun viewModel(): LoginViewModel =
        KoinPlatform.getKoin().get { parametersOf(LoginViewModel.Args()) }

    private fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(check: (S) -> Boolean): S {
        repeat(500) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (check(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("state not reached: $currentState")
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
        Amplify.Auth.confirmSignUp(email, lastMailedCode())
        Unit
    }

    /** The last root change published, waited for while the main looper runs. */
    private fun awaitRoot(): RootDestination {
        val events = KoinPlatform.getKoin().get<EventBus>().events
        repeat(500) {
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
        vm.awaitState { it.otpState.isOtpSheetVisible && it.otpState.maskedEmail == "a***@example.com" }

        vm.onViewAction(LoginAction.OTPAction.OnOtpEntered("000000"))
        vm.awaitState { it.otpState.canSubmitOtp }
        vm.onViewAction(LoginAction.OTPAction.OnOtpSubmit)
        val wrong = vm.awaitState { it.otpState.snackState is SnackState.Alert }
        assertTrue(wrong.otpState.isOtpSheetVisible)
        assertFalse(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)

        vm.onViewAction(LoginAction.OTPAction.OnOtpEntered(lastMailedCode()))
        vm.awaitState { it.otpState.enteredOtpCode != "000000" }
        vm.onViewAction(LoginAction.OTPAction.OnOtpSubmit)
        vm.awaitState { !it.otpState.isOtpSheetVisible && !it.isLoading }

        vm.onViewAction(LoginAction.OnPasswordSubmit)
        // No park is chosen yet, so the signed-in user goes to park selection.
        assertEquals(RootDestination.ForceParkSelection, awaitRoot())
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

        vm.onAction(SignupAction.OTPAction.OnOtpEntered(lastMailedCode()))
        vm.awaitState { it.otpState.enteredOtpCode != "000000" }
        vm.onAction(SignupAction.OTPAction.OnOtpSubmit)
        val done = vm.awaitState { it.signupCompleted }
        assertFalse(done.otpState.isOtpSheetVisible)
    }

    @Test
    fun theSplashGoesOnUnlessAnUpdateIsForced() {
        val splash: SplashLoadingViewModel = KoinPlatform.getKoin().get()
        // No park chosen: the default splash shows, then the app goes on after its pause.
        val state = splash.awaitState { it.splashState == SplashState.DefaultSplash }
        assertFalse(state.attemptForcedAppUpdate)
        assertEquals(RootDestination.ParkHome, awaitRoot())
        splash.destroy()
        val events = KoinPlatform.getKoin().get<EventBus>().events
        val last = events.replayCache.last()

        // Remote config on the stub asks for a newer version: the splash holds, nothing loads and nothing navigates.
        postToStub("/admin/remote-config", """{"minVersionAndroid": 60000}""")
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activate()
        val forced: SplashLoadingViewModel = KoinPlatform.getKoin().get()
        forced.awaitState { it.attemptForcedAppUpdate }
        Thread.sleep(3500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SplashState.Loading, forced.currentState.splashState)
        assertTrue(events.replayCache.last() === last)
        postToStub("/admin/remote-config", """{"minVersionAndroid": 0}""")
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activate()
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCode() = runBlocking {
        confirmedAccount()
        val vm: ForgotPasswordViewModel = KoinPlatform.getKoin().get()
        vm.onViewAction(ForgotPasswordAction.OnEmailEntered(email))
        vm.awaitState { it.isEmailValid }
        vm.onViewAction(ForgotPasswordAction.OnEmailSubmit)
        assertEquals("a***@example.com", vm.awaitState { it.currentStep == ForgotPasswordStep.CODE_INPUT }.otpState.maskedEmail)

        vm.onViewAction(ForgotPasswordAction.OnCodeEntered("000000"))
        vm.awaitState { it.isCodeValid }
        vm.onViewAction(ForgotPasswordAction.OnCodeSubmit)
        vm.awaitState { it.otpState.snackState is SnackState.AlertWithAction }
        vm.onViewAction(ForgotPasswordAction.OnCodeEntered(lastMailedCode()))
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
        mfa.onViewAction(LoginAction.OnMfaCodeEntered(lastMailedCode()))
        mfa.awaitState { it.mfaCodeInput != "000000" }
        mfa.onViewAction(LoginAction.OnMfaSubmit)
        // The session manager still holds the first sign-in, so the account's session is awaited.
        mfa.awaitState { runBlocking { Amplify.Auth.fetchAuthSession().isSignedIn } }
        assertTrue(KoinPlatform.getKoin().get<SessionManagerDao>().isUserLoggedIn)
    }

    @Test
    fun aGuestGoesOnWithoutSigningIn() {
        viewModel().onViewAction(LoginAction.OnGuestLoginClicked)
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

    /** Until walletModule joins the app's start-up (wallet part): the wallet's data layer as walletModule binds it. */
    private fun bindWalletLayer() = loadKoinModules(
        module {
            singleOf(::WalletRemoteDateSource) bind WalletApi::class
            singleOf(::WalletLocalDataSource)
            singleOf(::LoyaltyEntitlementsLocalDataSource)
            singleOf(::AirshipHeaderLocalDataSource)
            singleOf(::WalletStore)
            singleOf(::PaymentCardsStore)
            singleOf(::LoyaltyEntitlementsStore)
            singleOf(::AirshipHeadersStore)
            single { DefaultWalletRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) } bind WalletRepository::class
        },
    )

    /** A pass of the old app's profile, stored on the device and not yet moved to the account. */
    private fun legacyPass(barcode: String) {
        KoinPlatform.getKoin().get<SqlDriver>().execute(
            null,
            "INSERT INTO FolioDbModel (id, passTitle, homeParkId, firstName, lastName, mediaNumber, passType, passLevel, " +
                "parkIds, hasLoyalty, colorCode, rawPassLevel, hasParkingCoupon) VALUES (?, 'Season Pass', 1, 'Alex', " +
                "'Rivera', ?, 'SP', 'Gold', '1', 0, '', 'Gold', 0)",
            2,
        ) { bindString(0, barcode); bindString(1, barcode) }
    }

    @Test
    fun legacyPassesMoveToTheAccountAndContinueLeadsHome() = runBlocking {
        bindWalletLayer()
        confirmedAccount()
        assertTrue(Amplify.Auth.signIn(email, password).isSignedIn)
        // A pass the back end doesn't know: the error shows and the pass stays for the next run.
        legacyPass("999999999999")
        val failed: MigrationViewModel = KoinPlatform.getKoin().get()
        failed.awaitState { it.snackState is SnackState.Alert }
        assertFalse(failed.awaitState { !it.isMigrating }.hasMigrated)
        assertEquals(listOf("999999999999"), KoinPlatform.getKoin().get<ProfileRepository>().getUnmigratedSFLegacyPasses())

        legacyPass("300000000001")
        val vm: MigrationViewModel = KoinPlatform.getKoin().get()
        vm.awaitState { it.hasMigrated }
        assertTrue(KoinPlatform.getKoin().get<ProfileRepository>().getUnmigratedSFLegacyPasses().isEmpty())
        val wallet = KoinPlatform.getKoin().get<WalletApi>().fetchTickets("hp") as ApiResponse.Success
        assertTrue(wallet.data.any { it.barcode == "300000000001" })
        vm.onViewAction(MigrationAction.OnContinueClick)
        assertEquals(RootDestination.ParkHome, awaitRoot())
    }
}
