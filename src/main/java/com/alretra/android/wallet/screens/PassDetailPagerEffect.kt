/*
 * Tells TicketDetailsViewModel which ticket is selected whenever the pager's current page changes.
 * A snapshotFlow watches pagerState.currentPage and drops repeated values. The call stays
 * suspended for as long as the collecting scope lives.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CoroutineScope.passDetailPagerEffect(
    pagerState: PagerState,
    model: TicketDetailsViewModel,
    state: State<TicketDetailsState>
) {
    snapshotFlow {
        pagerState.currentPage
    }
        .distinctUntilChanged()
        .collectLatest {
            // Without tickets there is no id to send, so page changes are ignored; for example,
            // moving to page 2 sends tickets[2].id.
            if (state.value.tickets.isNotEmpty()) {
                model.onViewAction(
                    TicketDetailsAction.OnTicketItemChange(
                        selectedTicketId = state.value.tickets[it].id
                    )
                )
            }
        }
}
