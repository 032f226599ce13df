package com.alretra.kmp.wallet.presentation

import kotlinx.coroutines.delay

/**
 * Minimum display time used by the background update check.
 */
internal class MinDisplayDelay {
    /**
     * Suspends for one second; cancelling the caller ends it early.
     */
    suspend operator fun invoke() = delay(1000L)
}
