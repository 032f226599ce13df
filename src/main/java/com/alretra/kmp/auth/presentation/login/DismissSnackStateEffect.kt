package com.alretra.kmp.auth.presentation.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Dismiss snack state effect that updates state after delay.
 */
private class DismissSnackStateEffect(
    private val delayMillis: Long,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits delayMillis first; if the coroutine is cancelled before then, the state is never
        // updated.
        delay(delayMillis)
        viewModel.updateState(StateReducer(2))
    }
}
