/*
 * Builds the ticket Store for a park and its wallet categories. The fetcher downloads passes for
 * the park code, turns each into tickets and records an entitlement request entry. The source of
 * truth replaces the park's stored tickets on every write and streams them back by park id. A
 * season pass collapses into one ticket carrying perks, addons and holder details, while any other
 * pass yields its tickets one by one. clearStore lets StoreClearable callers wipe everything.
 */
package com.alretra.kmp.wallet.data

import co.touchlab.kermit.Logger
import com.alretra.kmp.core.db.RequestEntity
import com.alretra.kmp.core.domain.StoreClearable
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.TicketAddon
import com.alretra.kmp.core.domain.wallet.model.TicketCategory
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.wallet.data.local.WalletLocalDataSource
import com.alretra.kmp.wallet.data.remote.WalletApi
import com.alretra.kmp.wallet.domain.toSeasonPass
import com.alretra.kmp.wallet.domain.toTicket
import com.skydoves.sandwich.getOrThrow
import kotlinx.coroutines.flow.map
import org.mobilenativefoundation.store.core5.ExperimentalStoreApi
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder

/**
 * The opt-in covers the experimental clear() that clearStore calls. The class takes its Store
 * members from the built instance by delegation.
 */
@OptIn(ExperimentalStoreApi::class)
class WalletStore(
    private val remoteDateSource: WalletApi,
    localDateSource: WalletLocalDataSource,
    lastRequestDao: LastRequestLocalDataSource,
) : Store<TicketStoreKey, List<Ticket>> by (StoreBuilder.from(
        fetcher =
            Fetcher.of { key: TicketStoreKey ->
                val response = remoteDateSource.fetchTickets(key.parkCode).getOrThrow()

                /**
                 * Fetching uses parkCode while storage uses parkId. Tickets from every pass in the
                 * response gather here in response order.
                 */
                val allTickets = mutableListOf<Ticket>()
                response.forEach { networkSeasonPass ->
                    val seasonPass = networkSeasonPass.toSeasonPass()
                    val seasonPassTickets = seasonPass.tickets
                    // These category lookups are recomputed for each pass. Perks and addons match
                    // their type ignoring case, while the season sub-categories need a type of
                    // exactly "season".
                    val perkCategories =
                        key.walletCategory.filter { it.type.equals("perks", true) }
                    val addonCategories =
                        key.walletCategory.filter { it.type.equals("addon", true) }
                    val ticketCategories =
                        key.walletCategory.find { it.type == "season" }?.subCats
                    // This is the status of the pass's own season-pass ticket, or null when it has
                    // none, and it drives the combined ticket's status below.
                    val seasonPassStatus = seasonPassTickets.find {
                        it.category == TicketCategory.SEASON_PASS.type
                    }?.status
                    val ticketList = if (seasonPass.isSeasonPass) {
                        // Only tickets whose category matches a perks category become perks;
                        // mapNotNull drops the rest. The list is mutable so the balance perk can
                        // be put in front.
                        val perks = seasonPassTickets.mapNotNull {
                            val category = perkCategories.find { perkCategory ->
                                perkCategory.category == it.category
                            }
                            category?.let { category ->
                                Perks(
                                    id = it.id,
                                    title = "",
                                    name = category.label,
                                    description = it.name,
                                    expiresIn = it.expiresOn,
                                    redeemedIn = it.lastUsed,
                                    type = category.type,
                                    category = category.category,
                                    passId = seasonPass.globalBarcodeId,
                                    productId = it.productId ?: "",
                                    barcode = seasonPass.barcode,
                                    status = it.status,
                                )
                            }
                        }.toMutableList()

                        // A balance perk is added only for a positive balance; a null, zero or
                        // negative balance adds nothing. For a balance of 12.5, the perk gets
                        // productId "12.5" and an id made of balance_ followed by the global
                        // barcode id.
                        seasonPass.balance?.takeIf { balance: Float ->
                            balance > 0
                        }?.let { balance ->
                            val extraPerk = perkCategories.find { perkCategory ->
                                perkCategory.category == TicketCategory.LOYALTY_OTHER.type
                            }
                            // Index 0 places the balance perk ahead of all matched perks.
                            perks.add(
                                0,
                                Perks(
                                    id = "balance_${seasonPass.globalBarcodeId}",
                                    title = "",
                                    name = extraPerk?.label ?: "",
                                    description = "",
                                    expiresIn = null,
                                    redeemedIn = null,
                                    type = "perks",
                                    category = TicketCategory.LOYALTY_OTHER.type,
                                    passId = seasonPass.globalBarcodeId,
                                    productId = balance.toString(),
                                    barcode = seasonPass.barcode,
                                    status = EcommStatus.Valid,
                                ),
                            )
                        }

                        // Addons keep the tickets whose category is an addon category and that are
                        // not expired. Each takes the matching category's label as its name, or
                        // the ticket name when the label is null.
                        val addons = seasonPassTickets.filter {
                            it.category in addonCategories.map { addonCategory -> addonCategory.category }
                                    && !it.isExpired
                        }.map {
                            TicketAddon(
                                id = it.id,
                                category = it.category,
                                name = addonCategories
                                    .find { addonCategory -> addonCategory.category == it.category }?.label ?: it.name,
                                barcode = seasonPass.barcode,
                                chosenDate = it.chosenDate,
                                expiredAt = it.expiresOn,
                            )
                        }
                        // The type comes from the wallet category whose category equals the
                        // season-pass type, and is empty when none matches.
                        val seasonPassTicketType =
                            key.walletCategory.find { it.category == TicketCategory.SEASON_PASS.type }?.type ?: ""
                        // A season pass yields a single ticket. Its name is the upper-cased label
                        // of the sub-category whose typeId equals the pass type id, or empty when
                        // there is no match.
                        listOf(
                            Ticket(
                                id = seasonPass.globalBarcodeId,
                                name = ticketCategories?.find { subCategory ->
                                    subCategory.typeId == seasonPass.seasonPassType?.id
                                }?.label?.uppercase() ?: "",
                                category = TicketCategory.SEASON_PASS.type,
                                status = seasonPassStatus?.let {
                                    // A Valid status is checked again against the pass expiry. An
                                    // unparseable expiresOn, or an expiry date of today or later,
                                    // keeps it Valid, and an earlier date gives Invalid. Other
                                    // statuses pass through unchanged, and a missing season-pass
                                    // ticket gives Invalid.
                                    if (it == EcommStatus.Valid) {
                                        val expiryDate = DateTimeUtils.parseDateTime(
                                            "yyyy-MM-dd'T'HH:mm:ss",
                                            seasonPass.expiresOn,
                                        )
                                        if (expiryDate == null || expiryDate.date >= DateTimeUtils.getCurrentDateTime().date) {
                                            EcommStatus.Valid
                                        } else {
                                            EcommStatus.Invalid
                                        }
                                    } else {
                                        it
                                    }
                                } ?: EcommStatus.Invalid,
                                barcode = seasonPass.barcode,
                                globalBarcodeId = seasonPass.globalBarcodeId,
                                expiresOn = seasonPass.expiresOn,
                                lastUsed = "",
                                chosenDate = "",
                                ticketChosenDate = "",
                                expireOnActual = seasonPass.expiresOn,
                                type = seasonPassTicketType,
                                seasonPassType = seasonPass.seasonPassType,
                                addons = addons,
                                seasonPassHolderName = seasonPass.customer.name,
                                seasonPassHolderFirstName = seasonPass.customer.firstName,
                                seasonPassHolderLastName = seasonPass.customer.lastName,
                                seasonPassHolderBirthDate = seasonPass.customer.birthDate,
                                seasonPassHolderPhoto = seasonPass.customer.picture,
                                seasonPassHolderEmail = seasonPass.customer.email,
                                seasonPassHolderPhone = seasonPass.customer.phone,
                                isSeasonPassActivated = seasonPass.isActivated,
                                perks = perks,
                                currentMonthTotalUsage = seasonPass.currentMonthTotalUsage,
                                currentSeasonTotalUsage = seasonPass.currentSeasonTotalUsage,
                            ),
                        )
                    } else {
                        // A pass that is not a season pass keeps each of its tickets, stamped with
                        // the pass barcode and with expireOnActual copied from expiresOn.
                        seasonPassTickets.map { ticket ->
                            val category =
                                key.walletCategory.find { it.category == ticket.category }
                            // isUpgrade is true for the category sufl in any letter case. The type
                            // becomes "extra" when OtherTypes recognises the category, else the
                            // matching wallet category's type, else empty.
                            ticket.copy(
                                isUpgrade = ticket.category.equals("sufl", true),
                                barcode = seasonPass.barcode,
                                type = OtherTypes
                                    .findByType(ticket.category)
                                    ?.let { "extra" }
                                    ?: (category?.type ?: ""),
                                expireOnActual = ticket.expiresOn,
                            )
                        }
                    }
                    allTickets.addAll(ticketList)
                }
                /**
                 * This runs only when getOrThrow did not throw and every pass mapped, so a failed
                 * fetch records no entitlement request.
                 */
                lastRequestDao.writeLastRequestEntity(RequestEntity.ENTITLEMENT)
                allTickets
            },
        sourceOfTruth =
            SourceOfTruth.of(
                reader = { key: TicketStoreKey ->
                    localDateSource.getTicketsByParkId(key.parkId)
                        .map { list ->
                            // An empty table is emitted as null
                            list.takeIf { it.isNotEmpty() }?.map { walletTicket -> walletTicket.toTicket() }
                        }
                },
                writer = { key: TicketStoreKey, input: List<Ticket> ->
                    try {
                        // Clearing before inserting makes each write replace the park's tickets
                        // rather than merge with them. If the insert throws after the clear, the
                        // error is logged and the park's rows stay empty, so the reader emits
                        // null.
                        localDateSource.clearTicketsByParkId(key.parkId)
                        localDateSource.insertTickets(input, key.parkId)
                    } catch (e: Exception) {
                        Logger.e(
                            "[${WalletStore::class.simpleName}] Failed to write to SourceOfTruth. Key: $key. " +
                            "This is non-fatal and the app will continue with cached/network data.",
                            e,
                            tag = "StoreWriter"
                        )
                    }
                },
                deleteAll = {
                    try {
                        // Failures here are logged and swallowed, as in the writer.
                        localDateSource.deleteAll()
                    } catch (e: Exception) {
                        Logger.e(
                            "[${WalletStore::class.simpleName}] Failed to deleteAll from SourceOfTruth.",
                            e,
                            tag = "StoreWriter"
                        )
                    }
                },
            ),
    ).build()),
    StoreClearable {

    // This clears every key through the Store's experimental clear(), which runs the source of
    // truth's deleteAll.
    override suspend fun clearStore() {
        clear()
    }
}
