package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.ui.model.OnPassActivated
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Suspends while the bus emits; only pass-activation events update state.
 */
private suspend fun TicketDetailsViewModel.collectEvents() {
    eventBus.events.filterIsInstance<OnPassActivated>().collect { event ->
        updateState { copyFrom(event) }
    }
}
