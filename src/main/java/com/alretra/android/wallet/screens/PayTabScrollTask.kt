/*
 * When showScroll is set, waits briefly, animates scrollState to scrollTarget and then clears
 * showScroll.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PayTabScrollTask(
    val scrollState: ScrollState,
    val showScroll: MutableState<Boolean>,
    val scrollTarget: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!showScroll.value) return

        delay(100)
        // scrollTarget is read after the delay, so a change made while waiting is used.
        scrollState.animateScrollTo(scrollTarget.value)
        // Cleared only after the animation finishes; if cancelled, showScroll stays true.
        showScroll.value = false
    }
}
