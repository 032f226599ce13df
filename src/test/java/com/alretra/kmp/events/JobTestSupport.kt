package com.alretra.kmp.events

import android.os.Looper
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import kotlinx.coroutines.runBlocking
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
