/*
 * Holds one immutable snapshot of ticket details state as a ViewState: the loaded tickets,
 * customer and category data, several perk lists, perk owner filters, wallet and dialog flags, and
 * park settings. Every property is a val, so any change means building a new instance, for example
 * through the data class copy. findSelectedTicket resolves the current ticket by matching
 * selectedTicketId against tickets.
 */
package com.alretra.kmp.wallet.details.presentation.model

import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.service.model.DeviceWalletItem
import com.alretra.kmp.core.utils.Platform
import com.alretra.kmp.wallet.presentation.model.PerkOwner
import com.alretra.kmp.wallet.presentation.model.RedeemExpirePassPerksSheetState

/**
 * Only deviceWalletError and isGoogleWalletEnabled have defaults (both false), so every other
 * property must be passed when an instance is built.
 */
data class TicketDetailsState(
    val isLoading: Boolean,
    val selectedTicketId: String,
    val tickets: List<Ticket>,
    val customers: List<TicketDetailData>,
    val categories: List<WalletCategory>,
    val perks: List<Perks>,
    val expiredPerks: List<Perks>,
    val redeemedPerks: List<Perks>,
    val selectedRedeemedPerks: List<Perks>,
    val selectedExpiredPerks: List<Perks>,
    val removeSelectedTicket: Ticket?,
    val error: SnackState,
    val toolbarTitle: String,
    val canGoBack: Boolean,
    val isGoogleWalletLoading: Boolean,
    val isAddOnsMenuOpen: Boolean,
    val isManageInfoOpen: Boolean,
    val owners: List<PerkOwner>,
    val filteredOwners: List<PerkOwner>,
    val filteredPerks: List<Perks>,
    val selectedAvailablePerkOwner: String,
    val selectPerkId: String,
    val platform: Platform,
    val accessToken: String?,
    val parkName: String?,
    val showDeletePopup: Boolean,
    val deviceWalletItem: DeviceWalletItem?,
    val showExpiredTicketError: Boolean,
    val showAddPassDialog: Boolean,

    val showActivatePassDialog: Boolean,

    val isWalletLoading: Boolean,
    val selectedTicketType: String,
    val selectedPerkId: String,
    val redeemExpirePassPerksSheetState: RedeemExpirePassPerksSheetState,
    val parkCode: String,
    val isFastLaneLoqueueEnabled: Boolean,
    val fastLaneLoqueueURL: String,
    val isInsidePark: Boolean,
    val deviceWalletError: Boolean = false,
    val isGoogleWalletEnabled: Boolean = false,
) : ViewState {

    // Returns the first ticket whose id equals selectedTicketId, so a duplicate id resolves to the
    // earlier ticket; an empty list or an unmatched id gives null.
    fun findSelectedTicket(): Ticket? =
        tickets.find { it.id == selectedTicketId }

    // Declared in the body rather than the constructor, so it is the same for every instance and
    // is left out of equals, hashCode, toString and copy.
    val passPerksTermsUrl: String = "http://themepark.example/pass-perks-terms"

    init {
        // Pairs each ticket with the wallet category whose name matches the ticket's category; the result is not kept.
        val ticketsWithCategories: List<Pair<Ticket, WalletCategory?>> = tickets.map { ticket ->
            val matchingCategory = categories.firstOrNull { cat ->
                cat.category == ticket.category
            }
            ticket to matchingCategory
        }
    }

    // Has no members, but gives TicketDetailsState.Companion a target for extension functions.
    companion object
}
