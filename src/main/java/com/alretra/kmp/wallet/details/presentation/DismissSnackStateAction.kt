/*
 * Waits the given number of milliseconds, then clears the snack error by setting it to
 * SnackState.None. If the calling coroutine is cancelled during the wait, the error stays.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DismissSnackStateAction(
    private val delayMillis : Long,
    private val ticketDetailsViewModel: TicketDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        ticketDetailsViewModel.updateState { copy(error = SnackState.None) }
    }
}
