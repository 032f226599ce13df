package com.alretra.kmp.events

import android.os.Looper
import com.alretra.android.deviceAccount
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper

/**
 * Waits until [check] holds: view models post their state updates to the main thread, which the test runs, so each
 * turn runs what is posted and then blocks until the next post (30 s at most).
 */
fun awaitMain(what: () -> Any?, check: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
    val deadline = System.nanoTime() + 30_000_000_000
    while (System.nanoTime() < deadline) {
        looper.idle()
        if (check()) return
        looper.poll(500)
    }
    throw AssertionError("never matched: ${what()}")
}

fun <S : ViewState> SalientViewModel<S, *, *>.awaitState(test: (S) -> Boolean): S {
    awaitMain({ currentState() }) { test(currentState()) }
    return currentState()
}

/** Makes [parkId] the home park through the app's park repository, once it holds the back end's park list. */
fun setHomePark(parkId: String) = runBlocking {
    val parks = KoinPlatform.getKoin().get<ParkRepository>()
    check(parks.getAllPark().any { it.parkId == parkId })
    parks.setHomePark(parkId)
}

/**
 * Signs [email] in through the app's sign-in (its login view model), on a new device account; the stub back end
 * knows its customer by e-mail.
 */
fun signIn(email: String, password: String = "Secret#123") {
    deviceAccount(email, password)
    val koin = KoinPlatform.getKoin()
    val login = koin.get<LoginViewModel> { parametersOf(LoginViewModel.Args()) }
    login.onViewAction(LoginAction.OnEmailEntered(email))
    login.onViewAction(LoginAction.OnPasswordEntered(password))
    login.awaitState { it.isLoginButtonEnabled && it.passwordInput == password }
    login.onViewAction(LoginAction.OnPasswordSubmit)
    awaitMain({ "not signed in" }) { koin.get<SessionManagerDao>().isUserLoggedIn }
    login.destroy()
}
