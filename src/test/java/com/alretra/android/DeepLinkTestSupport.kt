package com.alretra.android

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity reads its link once its splash has had time to lead to the park home, both on the real clock: Compose's
 * test clock keeps to the real one until [check] holds (30 s at most), so the link does not arrive during the splash.
 */
fun ComposeTestRule.keepToRealTimeUntil(check: () -> Boolean) {
    mainClock.autoAdvance = false
    var last = System.currentTimeMillis()
    val end = last + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) break
        if (System.currentTimeMillis() > end) throw AssertionError("not reached")
        Thread.sleep(20)
        val now = System.currentTimeMillis()
        mainClock.advanceTimeBy(maxOf(1, now - last))
        last = now
    }
    mainClock.autoAdvance = true
}

/** The intent that hands MainActivity the app's link to [path], as a notification or a web page would. */
fun appLink(path: String): Intent =
    Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("AlreTra:DeepLink", "https://example.com/$path")

/** The running app follows the app's link to [path]. */
fun ActivityScenario<MainActivity>.follow(path: String) {
    onActivity { it.onNewIntent(appLink(path), it.initialCaller) }
}
