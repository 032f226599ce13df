/*
 * Reconciles the drop-down selection with the ticket shown in the pager each time it is called.
 * While a reset is pending, the selected ticket id from the details state picks the drop-down
 * entry, or the pager index when there is no drop-down. Otherwise the pager's current page decides
 * the drop-down choice. Each drop-down item's key indexes dropDownDetailData to find its ticket
 * id.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.alretra.android.wallet.component.DropDownItem
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailData
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

// Keeps the drop-down selection and the pager position in step with the selected ticket.
internal fun syncPassDetailSelection(
    drawerDropDownList: ArrayList<DropDownItem>,
    selectedPass: MutableState<Pair<Int, String>>,
    setSelectedTicketIndex: (Int) -> Unit,
    setPagerTicketIndex: (Int) -> Unit,
    tickets: List<Ticket>,
    pagerState: PagerState,
    resetSelectedTicketState: MutableState<Boolean>,
    dropDownDetailData: List<TicketDetailData>,
    ticketDetailsState: TicketDetailsState,
) {
    if (resetSelectedTicketState.value) {
        if (drawerDropDownList.isNotEmpty()) {
            val selectedIndex = drawerDropDownList.indexOfFirst {
                dropDownDetailData[it.key].ticketId == ticketDetailsState.selectedTicketId
            }
            val selectedDropDownItem = if (selectedIndex != -1) {
                Pair(selectedIndex, drawerDropDownList[selectedIndex].value)
            } else {
                // No entry matches the selected ticket id, so the first entry is chosen; the list
                // is non-empty here, so index 0 exists.
                Pair(0, drawerDropDownList[0].value)
            }
            selectedPass.value = selectedDropDownItem
            setSelectedTicketIndex(selectedDropDownItem.first)
        } else {
            // The value is the ticket's position in tickets, or -1 when no ticket has the selected
            // id.
            setPagerTicketIndex(tickets.indexOfFirst { it.id == ticketDetailsState.selectedTicketId })
        }
        // The reset is only consumed once there is data to select from.
        if (drawerDropDownList.isNotEmpty() || tickets.isNotEmpty()) {
            resetSelectedTicketState.value = false
        }
    } else if (pagerState.currentPage < tickets.size) {
        val currentPagerTicketIndex = drawerDropDownList.indexOfFirst {
            dropDownDetailData[it.key].ticketId == tickets[pagerState.currentPage].id
        }
        // A -1 means the page's ticket has no drop-down entry, so the selection stays as it is;
        // selectedPass is written only when the index differs.
        if (currentPagerTicketIndex != -1 && selectedPass.value.first != currentPagerTicketIndex) {
            selectedPass.value =
                Pair(currentPagerTicketIndex, drawerDropDownList[currentPagerTicketIndex].value)
        }
    }
}
