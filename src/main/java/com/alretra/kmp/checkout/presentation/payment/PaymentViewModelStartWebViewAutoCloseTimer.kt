package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.auth.presentation.signup.StateTransform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Cancelling the calling coroutine during the delay skips hiding the loader.
 */
internal suspend fun PaymentViewModel.startWebViewAutoCloseTimerWork() {
    // 60 seconds = 1 minute
    delay(60_000)
    // The state update runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        updateState(StateTransform.transformHideLoader())
    }
}
