/*
 * Collects the repository's radar status flow and forwards each status to RadarStatusCollector.
 * The call suspends for as long as the flow keeps emitting.
 */
package com.alretra.kmp.wallet.details.presentation

import kotlinx.coroutines.CoroutineScope

class IsUserInsideParkAction(
    private val ticketDetailsViewModel: TicketDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ticketDetailsViewModel.apply {
            radarStatusRepository.status.collect(RadarStatusCollector(ticketDetailsViewModel))
        }
    }
}
