package com.alretra.android

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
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
