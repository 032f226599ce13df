/*
 * Keeps the selected owner in step with the pager: each settled page change maps that page's
 * ticket to the owner holding it and stores the owner's index and name.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.model.WalletState

internal suspend fun pageSelectionSync(
    pagerState: PagerState,
    state: WalletState,
    tickets: List<Ticket>,
    selectedOwner: MutableState<Pair<Int, String>>
) {
    snapshotFlow { pagerState.settledPage }.collect { page ->
        val mappedTicket =
            state.owners.find { it.ticket == tickets[page].id }
        // Pages whose ticket no owner holds leave the selection unchanged.
        mappedTicket?.let {
            val index = state.owners.indexOf(it)
            selectedOwner.value = index to it.name
        }
    }
}
