package com.alretra.kmp.wallet.presentation.model

import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Represents the state of the Wallet.
 *
 * @property isLoading Indicates whether the wallet data is currently being loaded.
 * @property error Contains error information if any operation fails.
 * @property toolbarTitle The title displayed in the toolbar.
 * @property tabs The tab state containing the tab items.
 * @property tickets A map of ticket categories to their corresponding list of tickets.
 * @property expiredTickets The list of expired tickets.
 * @property expiredTicketsCount The count of expired tickets.
 * @property expiredPassesSheetState The state of the expired passes bottom sheet.
 * @property removeSelectedTicket The ticket selected to be removed, if any.
 * @property selectedWalletFilterType The currently selected filter for wallet items.
 * @property selectedPass The pass currently selected.
 * @property owners The perk owners.
 * @property perks Currently Selected Pass Perks
 * @property expiredPerks The list of expired perks.
 * @property redeemedPerks The list of redeemed perks.
 * @property zoneId The ID of the zone associated with the wallet.
 * @property redeemExpirePassPerksSheetState The state of the redeem/expire pass perks bottom sheet.
 * @property allTickets The list of all available tickets.
 * @property selectedPassPerks The perks associated with the selected pass.
 * @property parkId The ID of the park associated with the wallet.
 * @property parkCode The code of the park associated with the wallet.
 * @property accessToken The user's authentication access token, if available.
 * @property isLoggedIn Indicates whether the user is currently logged in.
 * @property selectedTabIndex The index of the currently selected tab.
 * @property showDeletePopup Whether the ticket removal confirmation popup should be displayed.
 * @property currentMonthName The current month's name, used for display purposes.
 * @property updateStatus Current status of updates for the wallet.
 * @property lastUpdatedTimestamp Timestamp of the last update.
 * @property isFastLaneLoqueueEnabled Flag indicating if the fast lane loqueue feature is enabled.
 */
data class WalletState(
    val isLoading: Boolean,
    val error: SnackState,
    val toolbarTitle: String,
    val tabs: TabState<String>,
    val tickets: Map<String, List<Ticket>>,
    val expiredTickets: List<Ticket>,
    val expiredTicketsCount: Int,
    val expiredPassesSheetState: ExpiredPassesSheetState,
    val removeSelectedTicket: Ticket?,
    val selectedWalletFilterType: WalletFilterType?,
    val selectedPass: String,
    val owners: List<PerkOwner>,
    val perks: List<Perks>,
    val expiredPerks: List<Perks>,
    val redeemedPerks: List<Perks>,
    val zoneId: String,
    val redeemExpirePassPerksSheetState: RedeemExpirePassPerksSheetState,
    val allTickets: List<Ticket>,
    val selectedPassPerks: List<Perks>,
    val parkId: String,
    val parkCode: String,
    val accessToken: String?,
    val isLoggedIn: Boolean,
    val selectedRedeemedPerks : List<Perks>,
    val selectedExpiredPerks : List<Perks>,
    val selectedTabIndex: Int,
    val showDeletePopup: Boolean,
    val currentMonthName : String,
    val updateStatus: WalletUpdateStatus,
    val lastUpdatedTimestamp: Long,
    val isFastLaneLoqueueEnabled: Boolean

) : ViewState {
    /**
     * The empty companion object lets other code declare extensions on WalletState.Companion, such
     * as factory or default-state functions. Nothing in the class keeps related fields in step:
     * expiredTicketsCount is not derived from expiredTickets, and the selected perk lists are
     * separate from perks, so a copy() that changes one must also update the other. Because this
     * is a data class, equality compares every field, including accessToken and
     * lastUpdatedTimestamp, so two states that differ only in the timestamp are not equal.
     * selectedTabIndex is a plain Int. If it is turned into a tab with WalletTabs.fromTabIndex,
     * only 0, 1 and 2 are accepted.
     */
    companion object
}
