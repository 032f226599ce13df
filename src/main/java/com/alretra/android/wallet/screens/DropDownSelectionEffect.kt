/*
 * Applies a drop-down choice: stores the chosen index with that item's value, then animates the
 * pager to the page of the ticket held by the owner at that index.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.model.WalletState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun dropDownSelectionEffect(
    selectedOwner: MutableState<Pair<Int, String>>,
    index: Int,
    dropDownItems: List<DropDownItem>,
    tickets: List<Ticket>,
    pagerState: PagerState,
    state: WalletState
) {
    selectedOwner.value = index to dropDownItems[index].value
    // Owner index and page index differ, so the page is found by matching ticket id.
    val pageIndex = tickets.indexOfFirst { it.id == state.owners[index].ticket }
    pagerState.animateScrollToPage(pageIndex)
}
