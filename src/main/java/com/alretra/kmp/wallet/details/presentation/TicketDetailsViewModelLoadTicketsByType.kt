package com.alretra.kmp.wallet.details.presentation

import com.alretra.kmp.core.domain.wallet.model.AdmissionTypes
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.TicketAddon
import com.alretra.kmp.core.domain.wallet.model.TicketAddonCategoryType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.wallet.domain.getAdmissionTypeName
import com.alretra.kmp.wallet.domain.getOtherTypeName
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.until

/**
 * Collects the wallet tickets of the given type for the park and updates the state.
 *
 * Season passes are kept while not expired; other tickets are kept when valid, or when expired
 * for at least 6 months. Ticket names and add-on texts are resolved before the perks are attached.
 */
private suspend fun TicketDetailsViewModel.loadTicketsByType(
    filterType: WalletFilterType,
    parkId: String
) {
    // collectLatest cancels processing of an older list when a newer one arrives. An empty list is
    // skipped, so the state keeps its previous tickets and selection.
    walletRepository
        .getTicketsFromWallet(filterType.value, parkId)
        .collectLatest { tickets ->
            if (tickets.isEmpty()) return@collectLatest
            val validTickets =
                tickets.filter { ticket ->
                    if (ticket.isSeasonPass) {
                        !ticket.isExpired()
                    } else {
                        val isValid = ticket.status == EcommStatus.Valid && !ticket.isExpired()
                        isValid ||
                            run {
                                // The chosen date takes priority over the expiry date. A missing
                                // or unparsable date counts as 0 months, so the ticket is dropped
                                // unless it is valid.
                                val dateToUse =
                                    ticket.ticketChosenDate.ifEmpty { ticket.expiresOn }
                                val parsedDate = DateTimeUtils.parseDateTime("yyyy-MM-dd'T'HH:mm:ss", dateToUse)
                                // until counts only whole months. From the 15th of one month to
                                // the 14th six months later gives 5, which is not enough. From the
                                // 15th to the 15th gives 6.
                                val today = DateTimeUtils.getCurrentDateTime().date
                                // Whole months between the ticket date and today
                                val dateStr =
                                    parsedDate?.date?.until(
                                        today,
                                        DateTimeUnit.MONTH
                                    ) ?: 0L
                                (ticket.isExpired() && dateStr >= 6)
                            }
                    }
                }
            // Holder names are built only for the season pass filter. For any other filter they
            // are null.
            val filteredTickets = if (filterType == WalletFilterType.SEASON_PASS) validTickets else null
            val seasonPassHolders =
                filteredTickets?.map { ticket ->
                    ticket.id to ticket.seasonPassHolderName
                }
            // Keep the current selection if it is still present, else fall back to the one the screen was opened with
            val currentSelectedId = currentState().selectedTicketId
            val startedId = args.ticketDetailsDest.selectedTicketId
            // The ids are matched against every emitted ticket, not against validTickets. The
            // selection may therefore name a ticket that was filtered out, and it becomes null
            // when neither id is present.
            val id =
                when {
                    tickets.any { it.id == currentSelectedId } -> currentSelectedId
                    tickets.any { it.id == startedId } -> startedId
                    else -> null
                }
            val updatedTickets =
                validTickets.map { ticket ->
                    var name = ticket.name
                    // OtherTypes is checked before AdmissionTypes. A category matching neither
                    // keeps ticket.name.
                    val otherTypes = OtherTypes.findByType(ticket.category)
                    if (otherTypes == null) {
                        val admissionTypes = AdmissionTypes.fromType(ticket.category)
                        if (admissionTypes != null) {
                            name = getAdmissionTypeName(admissionTypes, stringResolver) ?: name
                        }
                    } else {
                        // The voucher label is appended to the type name. If no type name
                        // resolves, the original name stays.
                        name =
                            getOtherTypeName(otherTypes, stringResolver)?.let {
                                "$it ${stringResolver.resolve(StringAssetIdentifiers.WALLET_VOUCHER)}"
                            } ?: name
                    }
                    ticket.copy(
                        addons = ticket.addons.map { addon ->
                            val expiredAddonObject =
                                (addon.chosenDate?.isEmpty() == true).let {
                                    if (it) {
                                        stringResolver.resolve(StringAssetIdentifiers.WALLET_EXPIRES_LABEL) +
                                            " " +
                                            addon.expiredAt
                                    } else {
                                        stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECTED_DATE) +
                                            " " +
                                            addon.chosenDate
                                    }
                                }
                            val typeEnum = TicketAddonCategoryType.findByCategory(addon.category)
                            val name =
                                when (typeEnum) {
                                    TicketAddonCategoryType.ALL_SEASON_PASS ->
                                        stringResolver.resolve(StringAssetIdentifiers.WALLET_ALL_SEASON_PASS)
                                    TicketAddonCategoryType.ALL_SEASON_EXPRESS_PASS ->
                                        stringResolver.resolve(StringAssetIdentifiers.WALLET_ALL_SEASON_EXPRESS_PASS)
                                    else -> addon.name
                                }
                            // Both all-season categories get a fixed label as the name and their
                            // category label as the description. Other addons use addon.name for
                            // both.
                            val resolvedValue =
                                when (TicketAddonCategoryType.findByCategory(addon.category)) {
                                    TicketAddonCategoryType.ALL_SEASON_PASS,
                                    TicketAddonCategoryType.ALL_SEASON_EXPRESS_PASS ->
                                        stringResolver.resolve(
                                            StringAssetIdentifiers.WALLET_HAUNTED_ATTRACTIONS
                                        )
                                    else -> addon.name
                                }
                            TicketAddon(
                                id = addon.id,
                                category = addon.category,
                                name = resolvedValue,
                                barcode = addon.barcode,
                                chosenDate = addon.chosenDate,
                                expiredAt = addon.expiredAt,
                                usedAddOnsContent = expiredAddonObject,
                                description = name
                            )
                        },
                        currentSeasonTotalUsage = ticket.seasonTotalUsage,
                        displayName = name
                    )
                }.let {
                    // Perks come from the current state, so tickets get whatever perks are stored
                    // at this moment.
                    walletRepository.attachPerksToTickets(it, currentState().perks)
                }
            updateState { copy(
                tickets = updatedTickets,
                selectedTicketId = id,
                isSeasonPass = filterType == WalletFilterType.SEASON_PASS,
                seasonPassHolderList = seasonPassHolders
            ) }
        }
}
