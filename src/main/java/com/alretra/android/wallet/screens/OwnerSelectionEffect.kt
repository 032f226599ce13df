/*
 * Resolves a pending owner selection once owners exist: the owner whose ticket equals the shared
 * textState is chosen, else index 0 with the first drop-down value, and the pager scrolls to that
 * owner's ticket. Clearing isPending and textState afterwards makes each request apply only once.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.android.wallet.core.textState
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.model.WalletState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun ownerSelectionEffect(
    state: WalletState,
    selectedOwner: MutableState<Pair<Int, String>>,
    dropDownItems: List<DropDownItem>,
    scope: CoroutineScope,
    isPending: MutableState<Boolean>,
    tickets: List<Ticket>,
    pagerState: PagerState
) {
    if (isPending.value && state.owners.isNotEmpty()) {
        val mappedTicket = state.owners.find { owner ->
            owner.ticket == textState.value
        }
        val selectedTicketIndex = if (mappedTicket != null) {
            val index = state.owners.indexOf(mappedTicket)
            index to mappedTicket.name
        } else {
            // With no match the first entry is used, so dropDownItems must not be empty here.
            0 to dropDownItems.first().value
        }
        selectedOwner.value = selectedTicketIndex
        val ownerIndex = selectedOwner.value.first
        // Index 0, whether matched or the fallback, starts no scroll.
        if (ownerIndex != 0) {
            selectedOwner.value = ownerIndex to state.owners[ownerIndex].name
            // The scroll runs in its own coroutine, so the flags below are cleared without waiting
            // for the animation.
            scope.launch {
                val pageIndex = tickets.indexOfFirst { it.id == state.owners[ownerIndex].ticket }
                pagerState.animateScrollToPage(pageIndex)
            }
        }
        isPending.value = false
        textState.value = ""
    }
}
