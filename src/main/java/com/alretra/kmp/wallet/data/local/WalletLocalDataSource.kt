/*
 * Keeps wallet tickets, their perks and add-ons, recently added markers and the customer row in a
 * local SQLDelight database, and reads them back. Every suspend method switches to the default
 * dispatcher with withContext and runs one or a few generated queries, and multi-row writes go
 * through database.transaction. Perks are read back by pass id and add-ons by ticket barcode, and
 * rows written by insertTickets also carry a parkId. getTicketsByParkId is the only method that
 * returns a Flow instead of a one-off result.
 */
package com.alretra.kmp.wallet.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.alretra.kmp.core.db.AddOnModelQueries
import com.alretra.kmp.core.db.CustomerQueries
import com.alretra.kmp.core.db.PerksModelQueries
import com.alretra.kmp.core.db.RecentlyAddedTicketModelQueries
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.PerksTable
import com.alretra.kmp.core.db.WalletTicketTable
import com.alretra.kmp.core.db.WalletTicketTableQueries
import com.alretra.kmp.core.domain.wallet.model.SeasonPassOwner
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.DispatcherProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * WalletDao backed by AlreTraDb. Every call runs on the default dispatcher, so callers may use
 * any coroutine context.
 */
class WalletLocalDataSource(
    private val database: AlreTraDb,
    private val dispatcherProvider: DispatcherProvider,
) : WalletDao {

    /**
     * The query objects are taken from the database once at construction and shared by every
     * method below.
     */
    private val walletTicketTableQueries: WalletTicketTableQueries = database.walletTicketTableQueries
    private val addOnModelQueries: AddOnModelQueries = database.addOnModelQueries
    private val perksModelQueries: PerksModelQueries = database.perksModelQueries
    private val recentlyAddedTicketModelQueries: RecentlyAddedTicketModelQueries = database.recentlyAddedTicketModelQueries
    private val customerQueries: CustomerQueries = database.customerQueries

    /**
     * Returns every stored ticket row once, without observing later changes.
     */
    override suspend fun getTicketsNonFlow() = withContext(dispatcherProvider.default) {
        walletTicketTableQueries.getTickets().executeAsList()
    }

    override suspend fun insertTickets(tickets: List<Ticket>, parkId: String) =
        withContext(dispatcherProvider.default) {
            // One transaction wraps the whole batch, so if any insert throws, none of the tickets,
            // perks or add-ons from this call remain.
            database.transaction {
                // Each ticket row stores its status as the enum name, its season pass type as its
                // id and usage counts widened to Long, and state is always null. Its perks and
                // add-ons follow, all tagged with the same parkId.
                tickets.forEach { ticket ->
                    walletTicketTableQueries.insertTicket(
                        id = ticket.id,
                        barcode = ticket.barcode,
                        name = ticket.name,
                        category = ticket.category,
                        status = ticket.status.name,
                        expiresOn = ticket.expiresOn,
                        lastUsed = ticket.lastUsed,
                        chosenDate = ticket.chosenDate,
                        type = ticket.type,
                        location = ticket.location,
                        seasonPassType = ticket.seasonPassType?.id,
                        seasonPassHolderName = ticket.seasonPassHolderName,
                        seasonPassHolderPhoto = ticket.seasonPassHolderPhoto,
                        image = ticket.image,
                        state = null,
                        icon = ticket.icon,
                        globalBarcodeId = ticket.globalBarcodeId,
                        isSeasonPassActivated = ticket.isSeasonPassActivated,
                        currentMonthTotalUsage = ticket.currentMonthTotalUsage?.toLong(),
                        currentSeasonTotalUsage = ticket.currentSeasonTotalUsage?.toLong(),
                        firstName = ticket.seasonPassHolderFirstName,
                        lastName = ticket.seasonPassHolderLastName,
                        email = ticket.seasonPassHolderEmail,
                        phone = ticket.seasonPassHolderPhone,
                        birthDate = ticket.seasonPassHolderBirthDate,
                        parkId = parkId,
                    )
                    // A season pass's perks and add-ons are kept beside it; deleteAll clears all
                    // three tables together.
                    ticket.perks.forEach { perk ->
                        perksModelQueries.insertPerk(
                            id = perk.id,
                            productId = perk.productId,
                            passId = perk.passId,
                            type = perk.type,
                            category = perk.category,
                            expireIn = perk.expiresIn,
                            redeemedIn = perk.redeemedIn,
                            barcode = perk.barcode,
                            name = perk.name,
                            status = perk.status.name,
                            title = perk.title,
                            description = perk.description,
                            parkId = parkId,
                        )
                    }
                    // Add-ons are filed under the ticket's barcode, which is how they are read back.
                    ticket.addons.forEach { addon ->
                        addOnModelQueries.insertAddOn(
                            addonId = addon.id,
                            name = addon.name,
                            type = addon.category,
                            ticketId = ticket.barcode,
                            chosenDate = addon.chosenDate,
                            expireAt = addon.expiredAt,
                            parkId = parkId,
                        )
                    }
                }
            }
        }

    /**
     * Only the ticket table is emptied here, so add-on and perk rows stay in place, unlike in
     * deleteAll.
     */
    override suspend fun clearTickets() = withContext(dispatcherProvider.default) {
        database.transaction {
            walletTicketTableQueries.deleteAll()
        }
    }

    /**
     * parkId may be null and is passed to the query unchanged.
     */
    override suspend fun insertRecentlyAddedTicket(parkId: String?, insertedAt: Long) =
        withContext(dispatcherProvider.default) {
            database.transaction {
                recentlyAddedTicketModelQueries.insertRecentlyAddedTicket(parkId, insertedAt)
            }
        }

    /**
     * executeAsOneOrNull yields null when no row matches and throws if more than one does.
     */
    override suspend fun getTicketById(id: String) = withContext(dispatcherProvider.default) {
        walletTicketTableQueries.getTicketById(id).executeAsOneOrNull()
    }

    // The flow emits this park's tickets again each time the table changes.
    override fun getTicketsByParkId(parkId: String): Flow<List<WalletTicketTable>> =
        walletTicketTableQueries.getTicketsByParkId(parkId).asFlow()
            .mapToList(dispatcherProvider.default)

    // Runs in one transaction, so the tickets, their add-ons and perks clear together or not at
    // all.
    override suspend fun deleteAll() = withContext(dispatcherProvider.default) {
        database.transaction {
            walletTicketTableQueries.deleteAll()
            addOnModelQueries.deleteAll()
            perksModelQueries.deleteAll()
        }
    }

    /**
     * Same contract as getTicketById, keyed on the barcode instead: null for no match, an
     * exception for several.
     */
    override suspend fun getTicketByBarcode(barcode: String) = withContext(dispatcherProvider.default) {
        walletTicketTableQueries.getTicketByBarcode(barcode).executeAsOneOrNull()
    }

    /**
     * ticketId must be a ticket's barcode, because insertTickets files add-ons under the barcode.
     */
    override suspend fun getAllAddOns(ticketId: String) = withContext(dispatcherProvider.default) {
        addOnModelQueries.getAllAddOnsByTicketId(ticketId).executeAsList()
    }

    /**
     * Matches the passId stored on each perk row, not the ticket's barcode.
     */
    override suspend fun getAllPerks(passId: String) = withContext(dispatcherProvider.default) {
        perksModelQueries.getAllPerksByPassId(passId).executeAsList()
    }

    // The stored perks of every ticket kept for the park.
    suspend fun getPerkRows(parkId: String): List<PerksTable> = withContext(dispatcherProvider.default) {
        // Runs one perk query per ticket of the park and joins the results in ticket order. Perks
        // are found only when their stored passId equals the ticket's id, and a park with no
        // tickets gives an empty list.
        walletTicketTableQueries.getTicketsByParkId(parkId).executeAsList().flatMap { ticket ->
            perksModelQueries.getAllPerksByPassId(ticket.id).executeAsList()
        }
    }

    /**
     * Removes only the park's ticket rows; perks and add-ons tagged with that park are left.
     */
    override suspend fun clearTicketsByParkId(parkId: String) = withContext(dispatcherProvider.default) {
        database.transaction {
            walletTicketTableQueries.deleteTicketsByParkId(parkId)
        }
    }

    /**
     * Runs outside a transaction and deletes every perk whose passId equals ticketId.
     */
    override suspend fun deletePerks(ticketId: String) {
        withContext(dispatcherProvider.default) {
            perksModelQueries.deletePerksByPassId(ticketId)
        }
    }

    /**
     * The count is narrowed from Long to Int and is null if the query returns no row.
     */
    override suspend fun countTickets(): Int? = withContext(dispatcherProvider.default) {
        walletTicketTableQueries.countAllTickets().executeAsOneOrNull()?.toInt()
    }

    /**
     * executeAsOne throws unless the customer query returns exactly one row, so this needs a
     * stored customer.
     */
    override suspend fun getCustomerIdentifier(): String = withContext(dispatcherProvider.default) {
        customerQueries.getAllCustomer().executeAsOne().profileCode
    }

    override suspend fun updateIsSeasonPassActivated(ticketId: String, value: String) =
        withContext(dispatcherProvider.default) {
            database.transaction {
                // String.toBoolean gives true only for "true" in any letter case, so "TRUE" stores
                // true while "1" or "yes" stores false.
                walletTicketTableQueries.updateIsSeasonPassActivated(value.toBoolean(), ticketId)
            }
        }

    /**
     * Each result pairs a season pass ticket's id with its holder's details. The SeasonPassOwner
     * fields are passed by position: name, photo, first name, last name, email, phone and birth
     * date.
     */
    override suspend fun getWalletOwners(): List<Pair<String, SeasonPassOwner>> =
        withContext(dispatcherProvider.default) {
            walletTicketTableQueries.getTicketsByType(SEASON_PASS_TYPE).executeAsList()
                // Keeps valid tickets whose chosen (or else expiry) date has not passed yet
                .filter { ticket ->
                    if (ticket.status == "Valid") {
                        // An empty chosenDate falls back to expiresOn. A ticket with no chosen
                        // date is therefore judged by its expiry.
                        val dateString = ticket.chosenDate.ifEmpty { ticket.expiresOn }
                        // The string must match TICKET_DATE_FORMAT, with a literal T between date
                        // and time and no zone or fractional seconds.
                        val date = DateTimeUtils.parseDateTime(
                            inputFormat = TICKET_DATE_FORMAT,
                            inputDate = dateString,
                        )
                        // If parsing yields null, the ticket is kept. Otherwise it is kept when
                        // the date is at or after now, so a ticket dated exactly now still counts.
                        date?.let {
                            it >= DateTimeUtils.getCurrentDateTime()
                        } ?: true
                    } else {
                        // Any status other than exactly "Valid" drops the ticket, and the
                        // comparison is case-sensitive.
                        false
                    }
                }
                .map { ticket ->
                    Pair(
                        ticket.id, SeasonPassOwner(
                            ticket.seasonPassHolderName,
                            ticket.seasonPassHolderPhoto,
                            ticket.firstName,
                            ticket.lastName,
                            ticket.email,
                            ticket.phone,
                            ticket.birthDate
                        )
                    )
                }
        }

    /**
     * Returns the barcode column of the stored tickets in the order the query returns them.
     */
    override suspend fun getAllBarcodes(): List<String> =
        withContext(dispatcherProvider.default) {
            walletTicketTableQueries.getAllBarcodes().executeAsList()
        }

    /**
     * Deletes the matching ticket row outside a transaction and leaves its add-ons, which share
     * the barcode, in place.
     */
    override suspend fun deleteTicketByBarcode(barcode: String) {
        withContext(dispatcherProvider.default) {
            walletTicketTableQueries.deleteTicketByBarcode(barcode)
        }
    }

    companion object {
        /**
         * This is the pattern given to DateTimeUtils.parseDateTime when getWalletOwners reads
         * ticket dates.
         */
        private const val TICKET_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        // The type the wallet store gives season passes; their holders are the wallet's owners.
        private const val SEASON_PASS_TYPE = "season"
    }
}
