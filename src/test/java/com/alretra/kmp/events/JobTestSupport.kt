package com.alretra.kmp.events

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.koin.mp.KoinPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Waits until the view model's state matches: its updates are posted to the main thread, which the test runs, so
 * each turn runs what is posted and then blocks until the next post (30 s at most).
 */
fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(test: (S) -> Boolean): S {
    val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
    val deadline = System.nanoTime() + 30_000_000_000
    while (System.nanoTime() < deadline) {
        looper.idle()
        if (test(currentState())) return currentState()
        looper.poll(500)
    }
    throw AssertionError("state never matched: ${currentState()}")
}

/** Makes [parkId] the home park through the app's park repository, once it holds the back end's park list. */
fun setHomePark(parkId: String) = runBlocking {
    val parks = KoinPlatform.getKoin().get<ParkRepository>()
    check(parks.getAllPark().any { it.parkId == parkId })
    parks.setHomePark(parkId)
}

/** Signs [email] in through the device sign-in, as a new account (the stub back end knows its customer by e-mail). */
fun signIn(email: String, password: String = "Secret#123") = runBlocking {
    val options = AuthSignUpOptions.builder().userAttributes(listOf(AuthUserAttribute(AuthUserAttributeKey.email(), email))).build()
    Amplify.Auth.signUp(email, password, options)
    val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
    // The sign-in stand-in's notification ends in the code.
    val code = shadowOf(manager).allNotifications.mapNotNull { it.extras.getString(Notification.EXTRA_TEXT) }
        .last { it.takeLast(6).all(Char::isDigit) }.takeLast(6)
    Amplify.Auth.confirmSignUp(email, code)
    Amplify.Auth.signIn(email, password)
}
