/*
 * Waits one minute, then sets the loading flag to false on the main dispatcher, whatever its
 * current value.
 */
package com.alretra.kmp.checkout.presentation.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.startWebViewAutoCloseTimer() {
    // 60 seconds = 1 minute
    delay(60_000)
    withContext(Dispatchers.Main) {
        updateState { copy(isLoading = false) }
    }
}
