package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.model.WalletSortOrder
import kotlin.comparisons.compareValues

/**
 * Orders the wallet list by the [WalletSortOrder] of each ticket's type.
 */
class TicketSortOrderComparator : Comparator<Ticket> {
    /**
     * Tickets of the same type compare as 0, so a stable sort keeps their existing order.
     */
    override fun compare(t1: Ticket, t2: Ticket): Int =
        compareValues(
            WalletSortOrder.sortOrderOf(t1.type),
            WalletSortOrder.sortOrderOf(t2.type)
        )
}
