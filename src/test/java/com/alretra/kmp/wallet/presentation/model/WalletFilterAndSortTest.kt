/*
 * Checks how a ticket's type string picks its wallet filter tab and its place in the list.
 */
package com.alretra.kmp.wallet.presentation.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The wallet's filter tabs and list order (job 8.1): a ticket's type picks its tab and its place. */
class WalletFilterAndSortTest {

    @Test
    fun ticketTypePicksFilterTabAndUnknownFallsBackToAll() {
        assertEquals(WalletFilterType.SEASON_PASS, WalletFilterType.fromValue("season"))
        assertEquals(WalletFilterType.DAILY_TICKETS, WalletFilterType.fromValue("daily"))
        assertEquals(WalletFilterType.EXTRAS, WalletFilterType.fromValue("extra"))
        assertEquals(WalletFilterType.SUFL, WalletFilterType.fromValue("sufl"))
        // Matching is case-sensitive: a capitalised type, like an empty one, falls back to ALL.
        assertEquals(WalletFilterType.ALL, WalletFilterType.fromValue("Season"))
        assertEquals(WalletFilterType.ALL, WalletFilterType.fromValue(""))
    }

    @Test
    fun seasonPassesComeFirstThenDailySuflAndExtras() {
        // The input is the reverse of the expected order, so the match shows that sortOrderOf
        // ranks every type rather than the input order being kept.
        val order = listOf("extra", "sufl", "daily", "season").sortedBy { WalletSortOrder.sortOrderOf(it) }
        assertEquals(listOf("season", "daily", "sufl", "extra"), order)
        // An unknown type gets order 0 instead of failing.
        assertEquals(0, WalletSortOrder.sortOrderOf("unknown"))
    }
}
