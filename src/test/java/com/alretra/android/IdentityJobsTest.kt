package com.alretra.android

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.cash.sqldelight.db.SqlDriver
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.kotlin.core.Amplify
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/**
 * The identity jobs (1.2, 1.3, 2.1, 2.3–2.7) as a user does them from MainActivity, on the sign-in, sign-up and landing
 * screens, with accounts of the test's own on the device sign-in and the stub back end. Job 2.2 (Facebook/Google) is
 * not offered by this version's screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A phone-sized screen: on Robolectric's default one (320×470 dp) the sheets' lower buttons are cut off.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class IdentityJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val password = "Secret#123"
    private val koin get() = KoinPlatform.getKoin()

    @After
    fun tearDown() {
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    private fun session() = koin.get<SessionManagerDao>()

    /** Email, Continue, [pass] and Sign in on the sign-in screen, without waiting for the result. */
    private fun submitSignIn(email: String, pass: String) {
        compose.onNodeWithText("Email address").performTextReplacement(email)
        compose.tap("Continue")
        compose.awaitText("Forgot password?")
        compose.typeSignInPassword(pass)
        compose.tap("Sign in")
    }


    /** The sign-in stand-in's message for a wrong code, shown on the code sheet until it goes by itself. */
    private fun wrongCodeIsRefused() {
        compose.typeCode("000000")
        compose.tap("Confirm")
        compose.awaitText("Invalid verification code", substring = true)
        compose.waitUntil("message gone", 10_000) { compose.onAllNodesWithText("Invalid verification code", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /** A new user signs up from the sign-in (2.5), confirms the mailed code and signs in with the new account (2.1). */
    @Test
    fun aNewUserSignsUpConfirmsTheMailedCodeAndSignsIn() {
        val email = "lena@example.com"
        launch().use {
            compose.openSignIn()
            compose.onNodeWithText("Email address").performTextReplacement(email)
            compose.tap("Continue")
            compose.awaitText("Email not found")
            compose.tap("Sign up")
            compose.awaitText("Let's get started")
            compose.onNodeWithText("First name").performTextReplacement("Lena")
            compose.onNodeWithText("Last name").performTextReplacement("Moss")
            // The date picker opens 14 years back and offers no day after the one 13 years back.
            compose.tap("Date of birth")
            val day = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)
            // It opens with that day (a UTC day) already selected.
            compose.onNodeWithText(ZonedDateTime.now().minusYears(14).withZoneSameInstant(ZoneOffset.UTC).format(day)).assertIsSelected()
            val thirteen = LocalDate.now().minusYears(13).withDayOfMonth(1)
            val afterIt = thirteen.plusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US))
            var months = 0
            while (compose.onAllNodesWithText(afterIt).fetchSemanticsNodes().isEmpty() && months++ < 24) {
                compose.onNodeWithContentDescription("Change to next month").performClick()
            }
            compose.onNodeWithText(thirteen.plusMonths(1).format(day)).assertIsNotEnabled()
            repeat(2) { compose.onNodeWithContentDescription("Change to previous month").performClick() }
            val birthday = thirteen.minusMonths(1).withDayOfMonth(15)
            compose.onNodeWithText(birthday.format(day)).performClick()
            compose.tap("OK")
            // The picker's day (UTC midnight) as the form shows it, in the device's time zone.
            compose.awaitText(birthday.atStartOfDay(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().toString())
            compose.tap("Home park")
            compose.tap("Harbor Point")
            // Every rule but the symbol is met: the list names it and Join stays closed.
            compose.onNodeWithText("Password").performTextReplacement("Harborview12")
            compose.onNodeWithText("Confirm password").performTextReplacement("Harborview12")
            compose.awaitText("At least one symbol")
            compose.onNode(hasText("Join the adventure") and hasClickAction()).assertIsNotEnabled()
            compose.onNodeWithText("Password").performTextReplacement("Harbor#view12")
            compose.onNodeWithText("Confirm password").performTextReplacement("Harbor#view12")
            compose.tap("Join the adventure")
            compose.awaitText("l***@example.com")
            compose.onNode(hasText("Confirm") and hasClickAction()).assertIsNotEnabled()
            wrongCodeIsRefused()
            compose.typeCode(lastMailedCode())
            compose.tap("Confirm")
            compose.awaitText("Congratulations!")
            compose.tap("Sign in now")
            // The e-mail comes along; the back end knows the confirmed account.
            compose.tap("Continue")
            compose.awaitText("Forgot password?")
            compose.typeSignInPassword("Harbor#view12")
            compose.tap("Sign in")
            compose.awaitText("Select your park")
            assertTrue(session().isUserLoggedIn)
        }
    }

    /** Sign-in (2.1): a malformed e-mail is named as such, then the back end checks the e-mail and a wrong password is refused. */
    @Test
    fun signingInChecksTheEmailThenThePassword() {
        deviceAccount("sam@example.com", password)
        launch().use {
            compose.openSignIn()
            compose.onNodeWithText("Email address").performTextReplacement("sam.at.example")
            compose.awaitText("Invalid email address")
            compose.onNode(hasText("Continue") and hasClickAction()).assertIsNotEnabled()
            submitSignIn("sam@example.com", "Secret#124")
            compose.awaitText("Incorrect username or password.")
            assertFalse(session().isUserLoggedIn)
            compose.typeSignInPassword(password)
            compose.tap("Sign in")
            compose.awaitText("Select your park")
            assertTrue(session().isUserLoggedIn)
        }
    }

    /** An account that must set a new password and confirm a mailed code at sign-in (2.3). */
    @Test
    fun aRequiredNewPasswordThenTheMailedCodeCompleteTheSignIn() {
        deviceAccount("kim@example.com", password)
        runBlocking { Amplify.Auth.setSignInChallenges("kim@example.com", newPasswordRequired = true, mfa = true) }
        launch().use {
            compose.openSignIn()
            submitSignIn("kim@example.com", password)
            compose.awaitText("Reset password")
            compose.onNodeWithText("Enter a new password").performTextReplacement("Newer#456")
            compose.onNodeWithText("Re-enter password").performTextReplacement("Newer#465")
            compose.awaitText("Passwords do not match")
            compose.onNodeWithText("Re-enter password").performTextReplacement("Newer#456")
            compose.tap("Save password")
            compose.awaitText("Verification code")
            compose.awaitText("k***@example.com")
            wrongCodeIsRefused()
            assertFalse(session().isUserLoggedIn)
            compose.typeCode(lastMailedCode())
            compose.tap("Confirm")
            compose.awaitText("Select your park")
            assertTrue(session().isUserLoggedIn)
        }
    }

    /** A forgotten password (2.4) is reset with the mailed code, and the account signs in with the new one. */
    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        deviceAccount("ana@example.com", password)
        launch().use {
            compose.openSignIn()
            compose.onNodeWithText("Email address").performTextReplacement("ana@example.com")
            compose.tap("Continue")
            compose.tap("Forgot password?")
            compose.tap("Submit")
            compose.awaitText("Confirm code")
            compose.awaitText("a***@example.com")
            wrongCodeIsRefused()
            compose.typeCode(lastMailedCode())
            compose.tap("Confirm")
            compose.awaitText("Enter a new password")
            compose.onNodeWithText("Enter a new password").performTextReplacement("Newer#456")
            compose.onNodeWithText("Re-enter password").performTextReplacement("Newer#456")
            compose.tap("Save password")
            compose.awaitText("Congratulations! You have changed your password successfully.")
            compose.tap("Close")
            compose.tap("Continue")
            compose.awaitText("Forgot password?")
            compose.typeSignInPassword("Newer#456")
            compose.tap("Sign in")
            compose.awaitText("Select your park")
            assertTrue(session().isUserLoggedIn)
        }
    }

    /** The password step offers going on as a guest (2.6) too, under its label. */
    @Test
    fun aGuestGoesOnFromThePasswordStep() {
        deviceAccount("sam@example.com", password)
        launch().use {
            compose.openSignIn()
            compose.onNodeWithText("Email address").performTextReplacement("sam@example.com")
            compose.tap("Continue")
            compose.awaitText("Forgot password?")
            compose.tap("Continue as guest")
            compose.awaitText("Select your park")
            assertFalse(session().isUserLoggedIn)
        }
    }

    /** A pass of the old app's profile, stored on the device and not yet moved to an account. */
    private fun legacyPass(barcode: String) {
        koin.get<SqlDriver>().execute(
            null,
            "INSERT INTO FolioDbModel (id, passTitle, homeParkId, firstName, lastName, mediaNumber, passType, passLevel, " +
                "parkIds, hasLoyalty, colorCode, rawPassLevel, hasParkingCoupon) VALUES ('folio-1', 'Season Pass', 1, " +
                "'Max', 'Rivera', ?, 'SP', 'Gold', '1', 0, '', 'Gold', 0)",
            1,
        ) { bindString(0, barcode) }
    }

    /**
     * A guest (2.6) with a pass of the old app is asked first whether to go on without it (1.3: it is then never moved,
     * as the dialog says), then goes on to the parks.
     */
    @Test
    fun aGuestGoesOnWithoutSigningIn() {
        legacyPass("300000000001")
        launch().use {
            compose.openSignIn()
            compose.tap("Continue as a guest")
            compose.awaitText("Continue without your passes?")
            compose.onNodeWithContentDescription("Close").performClick()
            compose.tap("Continue as a guest")
            compose.awaitText("Continue without your passes?")
            compose.awaitText("will not be moved to your account, not even when you sign in later", substring = true)
            compose.tap("Continue")
            compose.awaitText("Select your park")
            compose.waitUntil("marked moved", 20_000) { runBlocking { koin.get<ProfileRepository>().getUnmigratedSFLegacyPasses() }.isEmpty() }
            assertTrue(session().isGuest)
            assertFalse(session().isUserLoggedIn)
        }
    }

    /** The old app's pass moves to the account at sign-in (1.3) and is not moved again; Next goes on to the park home. */
    @Test
    fun legacyPassesMoveToTheAccountAtSignIn() {
        deviceAccount("max@example.com", password)
        legacyPass("300000000001")
        launch().use {
            compose.openSignIn()
            submitSignIn("max@example.com", "Secret#124")
            compose.awaitText("Incorrect username or password.")
            compose.typeSignInPassword(password)
            compose.tap("Sign in")
            compose.awaitText("Updating your account")
            compose.waitUntil("migrated", 20_000) { runBlocking { koin.get<ProfileRepository>().getUnmigratedSFLegacyPasses() }.isEmpty() }
            compose.tap("Next")
            compose.awaitText("More")
            val token = runBlocking { (Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession).userPoolTokensResult.value!!.idToken }
            val wallet = (URL(server.baseUrl + "/v2/customer/entitlements").openConnection())
                .apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().reader().readText()
            assertTrue(wallet.contains("300000000001"))
        }
    }

    /** Turning the phone on the sign-in (2.1) keeps the step reached: the password is asked for, and signs in. */
    @Test
    fun turningThePhoneOnTheSignInKeepsItsStep() {
        deviceAccount("max@example.com", password)
        launch().use { scenario ->
            compose.openSignIn()
            compose.onNodeWithText("Email address").performTextReplacement("max@example.com")
            compose.tap("Continue")
            compose.awaitText("Forgot password?")
            scenario.recreate()
            compose.awaitText("Forgot password?")
            compose.typeSignInPassword(password)
            compose.tap("Sign in")
            compose.awaitText("Select your park")
            assertTrue(session().isUserLoggedIn)
        }
    }

    /** Signing out from the More tab (2.7), confirmed on its second try, ends the session and leads to the sign-in. */
    @Test
    fun signingOutFromMoreEndsTheSession() {
        // A customer of the stub's data, whose profile the More tab shows; the app's account link opens the sign-in.
        deviceAccount("alex@example.com", password)
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("AlreTra:DeepLink", "https://example.com/account")
        ActivityScenario.launch<MainActivity>(link).use {
            compose.awaitText("Email address")
            compose.signInOnScreen("alex@example.com", password)
            compose.tap("Select")
            compose.tap("Harbor Point")
            compose.tap("CONTINUE")
            compose.tap("More")
            compose.awaitText("Alex")
            compose.tap("Sign out")
            compose.tap("Close")
            compose.tap("Sign out")
            compose.tap("OK")
            compose.awaitText("Email address")
            assertFalse(session().isUserLoggedIn)
            assertFalse(runBlocking { Amplify.Auth.fetchAuthSession() }.isSignedIn)
        }
    }

    /** Sets Remote Config's [values] on the stub back end and has the app fetch them. */
    private fun setRemoteConfig(values: String) {
        postToStub("/admin/remote-config", values)
        FirebaseRemoteConfig.getInstance().fetch(0)
        FirebaseRemoteConfig.getInstance().activate()
    }

    /** A newer version asked for by Remote Config (1.2) holds the splash; Update opens the store once there is one. */
    @Test
    fun aForcedUpdateHoldsTheSplashAndOpensTheStore() {
        setRemoteConfig("""{"minVersionAndroid": "60000"}""")
        val app = RuntimeEnvironment.getApplication()
        try {
            launch().use {
                compose.awaitText("Update required")
                // No store app on the device: the update fails with a message and the splash holds.
                shadowOf(app).checkActivities(true)
                compose.tap("Update")
                compose.awaitText("Something went wrong. Please try again.")
                shadowOf(app).checkActivities(false)
                compose.tap("Update")
                assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.data.toString())
                compose.onNodeWithText("Update required").assertExists()
            }
        } finally {
            setRemoteConfig("""{"minVersionAndroid": "0"}""")
        }
    }
}
