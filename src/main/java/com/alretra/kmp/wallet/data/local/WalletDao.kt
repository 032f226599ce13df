/*
 * Defines how the wallet's tickets are stored and read by park, with their add-ons, perks,
 * barcodes and owners. Most calls suspend and return a one-time snapshot. Tickets for one park can
 * also be watched as a flow that follows later changes.
 */
package com.alretra.kmp.wallet.data.local

import com.alretra.kmp.core.db.AddOnTable
import com.alretra.kmp.core.db.PerksTable
import com.alretra.kmp.core.db.WalletTicketTable
import com.alretra.kmp.core.domain.wallet.model.SeasonPassOwner
import com.alretra.kmp.core.domain.wallet.model.Ticket
import kotlinx.coroutines.flow.Flow

/**
 * The wallet's stored tickets, with their add-ons, perks and owners.
 */
interface WalletDao {
    /**
     * Reads the rows once, unlike the flow returned by getTicketsByParkId.
     */
    suspend fun getTicketsNonFlow(): List<WalletTicketTable>
    suspend fun insertTickets(tickets: List<Ticket>, parkId: String)
    suspend fun clearTickets()
    suspend fun insertRecentlyAddedTicket(parkId: String?, insertedAt: Long)
    suspend fun getTicketById(id: String): WalletTicketTable?
    fun getTicketsByParkId(parkId: String): Flow<List<WalletTicketTable>>
    suspend fun deleteAll()
    suspend fun getTicketByBarcode(barcode: String): WalletTicketTable?
    suspend fun getAllAddOns(ticketId: String): List<AddOnTable>
    suspend fun getAllPerks(passId: String): List<PerksTable>
    suspend fun clearTicketsByParkId(parkId: String)
    suspend fun deletePerks(ticketId: String)
    /**
     * The return type is nullable, so callers must handle a missing count.
     */
    suspend fun countTickets(): Int?
    suspend fun getCustomerIdentifier(): String
    suspend fun updateIsSeasonPassActivated(ticketId: String, value: String)
    /**
     * Each pair couples a string with a SeasonPassOwner.
     */
    suspend fun getWalletOwners(): List<Pair<String, SeasonPassOwner>>
    suspend fun getAllBarcodes(): List<String>
    suspend fun deleteTicketByBarcode(barcode: String)
}
