/*
 * Receives each radar status emitted to it and applies it to the view model state through
 * TicketDetailsUpdateMapper, with no filtering.
 */
package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import kotlinx.coroutines.flow.FlowCollector

class RadarStatusCollector(
    private val ticketDetailsViewModel: TicketDetailsViewModel
) : FlowCollector<RadarStatusInfo> {
    override suspend fun emit(value: RadarStatusInfo) {
        ticketDetailsViewModel.updateState { TicketDetailsUpdateMapper(value, 2)(this) }
    }
}
