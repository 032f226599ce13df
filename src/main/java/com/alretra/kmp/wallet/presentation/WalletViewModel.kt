/*
 * Keeps the wallet screen's state: it loads the home park's wallet config, perks and tickets, and
 * turns user actions into state changes, analytics calls and one-off events. Construction records
 * the login flag, reloads on every event bus emission and fills in the park code. fetchParkInfo is
 * the single load path: it cancels the previous load and any update check, then runs perks and
 * tickets one after the other on the IO dispatcher. The companion functions take the view model as
 * a parameter and write through its updateState. groupTickets derives the grouped and expired
 * lists from a ticket list without touching other state.
 */
package com.alretra.kmp.wallet.presentation

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.WalletCategory
import com.alretra.kmp.core.domain.wallet.model.AdmissionTypes
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.domain.getAdmissionTypeName
import com.alretra.kmp.wallet.domain.getOtherTypeName
import com.alretra.kmp.wallet.presentation.model.ExpiredPassesSheetState
import com.alretra.kmp.wallet.presentation.model.PerkOwner
import com.alretra.kmp.wallet.presentation.model.RedeemExpirePassPerksSheetState
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.presentation.model.WalletEvent
import com.alretra.kmp.wallet.presentation.model.WalletState
import com.alretra.kmp.wallet.presentation.model.WalletSortOrder
import com.alretra.kmp.wallet.presentation.model.WalletTabs
import com.alretra.kmp.wallet.presentation.model.WalletUpdateStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

@Immutable
internal class WalletViewModel(
    internal val args: Args,
    internal val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    private val sessionManagerDao: SessionManagerDao,
    internal val stringResolver: StringResolver,
    internal val eventBus: EventBus,
    internal val errorHandler: ErrorHandler,
    internal val analyticsHandler: AnalyticsHandler,
    private val settingsDao: SettingsDao,
    private val authTokenProvider: AuthTokenProvider,
    private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<WalletState, WalletAction, WalletEvent>() {

    /**
     * Wallet config from the latest fetchParkInfo run, passed on to loadTickets.
     */
    private var categories: List<WalletCategory> = emptyList()
    /**
     * The running load; replaced on each fetchParkInfo so only one load writes state at a time.
     */
    private var parkInfoJob: Job? = null
    /**
     * Cancelled both when a reload starts and before a new update check is launched, so at most
     * one check runs.
     */
    internal var updateCheckJob: Job? = null

    init {
        // Read once at construction; later login changes do not reach this state.
        val isUserLoggedIn = sessionManagerDao.isUserLoggedIn
        updateState {
            copy(isLoggedIn = isUserLoggedIn)
        }

        launchDefault {
            // Every emission triggers a full reload with tabs, whatever the event holds.
            eventBus.events.collect { fetchParkInfo(true) }
        }
        // The park home's pass shortcut brings the wallet back to its first tab.
        launchDefault { WalletTabUpdateCollection(this@WalletViewModel).collect() }
        launchDefault {
            // A missing code becomes an empty string; fetchParkInfo sets it again on each load.
            val parkCode = getHomeParkFimsCode.findFimsCode().orEmpty()
            updateState { copy(parkCode = parkCode) }
        }
    }

    override fun createInitialState(): WalletState {
        // Arguments are positional, so their order must match WalletState's parameters. The tab
        // list starts with only two tabs, passes and tickets, and pay. The month name is built
        // from the enum name, for example MARCH to march to March.
        return WalletState(
            false,
            SnackState.None,
            "",
            TabState(
                selectedTab = WalletTabs.PASSES_AND_TICKETS.getLocalizedDisplayValue(WalletTabs.PASSES_AND_TICKETS.tabsText),
                tabList = listOf(
                    WalletTabs.PASSES_AND_TICKETS.getLocalizedDisplayValue(WalletTabs.PASSES_AND_TICKETS.tabsText),
                    WalletTabs.PAY.getLocalizedDisplayValue(WalletTabs.PAY.tabsText),
                )
            ),
            emptyMap(),
            emptyList<Ticket>(),
            -1,
            ExpiredPassesSheetState(false, ""),
            null,
            null,
            "",
            emptyList<PerkOwner>(),
            emptyList<Perks>(),
            emptyList<Perks>(),
            emptyList<Perks>(),
            "",
            RedeemExpirePassPerksSheetState.createDefault(),
            emptyList<Ticket>(),
            emptyList<Perks>(),
            "",
            "",
            null,
            false,
            emptyList<Perks>(),
            emptyList<Perks>(),
            0,
            false,
            // Current month name, e.g. "January"
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault()).month
                .name
                .lowercase()
                .replaceFirstChar { it.uppercase() },
            WalletUpdateStatus.Idle,
            0L,
            false,
        )
    }

    /**
     * Cancels earlier work, then loads in order: home park, its wallet categories, perks, then
     * tickets.
     */
    fun fetchParkInfo(isAddTabs: Boolean) {
        // Cancelling first stops a slower, older load from overwriting the state of a newer one.
        parkInfoJob?.cancel()
        parkInfoJob = null
        updateCheckJob?.cancel()
        updateCheckJob = null

        parkInfoJob = launchOn(dispatcherProvider.io, {
            // Without a home park there is nothing to load.
            val parkDomain = parkRepository.getHomeParkNonFlow() ?: return@launchOn
            val parkCode = getHomeParkFimsCode.findFimsCode().orEmpty()
            categories = parkRepository.getWalletConfig(parkDomain.parkId)
            // Loading is switched on before the data arrives; groupTickets returns a state with it
            // off again.
            updateState { copy(isLoading = true, parkCode = parkCode, parkId = parkDomain.parkId) }
            // Perks finish before tickets start. loadTickets suspends while it collects the ticket
            // flow, so the job stays active until that flow ends.
            loadPerksInfo(this@WalletViewModel, parkDomain.parkId)
            loadTickets(this@WalletViewModel, parkDomain, categories, isAddTabs)
        })
    }

    /**
     * An empty redeemedIn picks the expired label with expiresIn; any other value, null included,
     * picks the redeemed label with redeemedIn.
     */
    private fun formatPerksLabel(
        perks: Perks,
    ): String {
        val text = when {
            perks.redeemedIn?.isEmpty() == true -> {
                stringResolver.resolve(StringAssetIdentifiers.WALLET_EXPIRED_ON) + " " + perks.expiresIn
            }

            else -> {
                stringResolver.resolve(StringAssetIdentifiers.WALLET_REDEEMED_ON) + " " + perks.redeemedIn
            }
        }
        return text
    }

    fun handleAction(action: WalletAction) {
        when (action) {
            is WalletAction.OnTabSelected -> {
                // Analytics are logged only when the tab equals one of the three tabsText values;
                // any other value still updates the selection below.
                when (action.selectedTab) {
                    WalletTabs.PASSES_AND_TICKETS.tabsText ->
                        analyticsHandler.logScreenView(ScreenName.WalletTickets.value)

                    WalletTabs.PASS_PERKS.tabsText -> analyticsHandler.logScreenView(ScreenName.WalletPassPerks.value)
                    WalletTabs.PAY.tabsText -> analyticsHandler.logScreenView(ScreenName.WalletPay.value)
                }

                updateState { copy(tabs = tabs.copy(selectedTab = action.selectedTab)) }
            }

            is WalletAction.OnViewMyPassPerks -> {
                // Sets loading on, and nothing here turns it off again.
                updateState { copy(selectedPass = action.selectedPass) }
                updateState { copy(isLoading = true) }
            }

            WalletAction.OnViewExpiredPasses -> {
                updateState { copy(isLoading = true) }
            }

            is WalletAction.OnRemoveTicket -> {
                updateState {
                    copy(
                        removeSelectedTicket = action.ticket,
                        showDeletePopup = true,
                    )
                }
            }

            is WalletAction.OnConfirmRemoveTicket -> {
                // The popup is hidden first, even when no ticket was stored.
                updateState { copy(showDeletePopup = false) }
                // The ticket to delete comes from removeSelectedTicket, which
                // OnRemoveTicket sets.
                val ticketToRemove = currentState().removeSelectedTicket
                if (ticketToRemove != null) {
                    // Id and type are copied out so the coroutine works on the ticket chosen at
                    // confirm time.
                    val ticketId = ticketToRemove.id
                    val ticketType = ticketToRemove.type
                    updateState { copy(isLoading = true) }
                    launchDefault(
                        block = {
                            deleteTicketAndHandle(
                                ticketId = ticketId,
                                categoryId = ticketType,
                            )
                        },
                    )
                }
            }

            is WalletAction.OnFilterSelect -> {
                updateState { copy(selectedWalletFilterType = action.type) }
            }

            is WalletAction.OnOwnerChange -> {
                // The pass is stored as its string form.
                updateState { copy(selectedPass = action.pass.toString()) }
            }
            is WalletAction.AddSeasonPassImageUrl -> {
                launchDefault{
                    val url = action.imageUrl
                    val cacheKey = SettingsDao.imageCacheKey(url)
                    val settings = walletRepository.settingsDao.settings

                    // Remember when the image URL was first cached
                    if (settings.getLongOrNull(cacheKey) == null) {
                        val currentTime = kotlin.time.Clock.System.now().toEpochMilliseconds()
                        settings.putLong(cacheKey, currentTime)
                    }
                }
            }
            is WalletAction.RemoveSeasonPassImageUrl -> {
                launchDefault{
                    val url = action.imageUrl
                    val settings = walletRepository.settingsDao.settings
                    // Example: cached at 10:00; a request at 09:00 the next day is 23 hours later
                    // and keeps the entry, while one at 10:00 reaches 24 hours and removes it.
                    val cachedAt = settings.getLongOrNull(SettingsDao.imageCacheKey(url))
                    // An image URL may be removed once it has been cached for at least 24 hours
                    val shouldRemoveImageUrl = if (cachedAt != null &&
                        (Clock.System.now() - Instant.fromEpochMilliseconds(cachedAt)).inWholeHours >= 24L
                    ) {
                        settings.remove(SettingsDao.imageCacheKey(url))
                        url
                    } else {
                        ""
                    }
                    // An empty string means nothing was removed, so the event is sent only after a
                    // removal.
                    if (shouldRemoveImageUrl.isNotEmpty()) {
                        val seasonPassImageUrl = WalletEvent.RemoveSeasonPassImageUrl()
                        // The event's URL is assigned after construction.
                        seasonPassImageUrl.imageUrl = shouldRemoveImageUrl
                        sendEvent(seasonPassImageUrl)
                    }
                }
            }
            WalletAction.OnWalletRefresh -> {
                fetchParkInfo(isAddTabs = true)
            }
            WalletAction.OpenExpiredRedeemedDismiss -> {
                updateState { copy(redeemExpirePassPerksSheetState = RedeemExpirePassPerksSheetState.createDefault()) }
            }

            is WalletAction.OpenExpiredRedeemedPerk -> {
                // Both perk lists are narrowed to the perks whose passId equals the chosen ticket
                // id before the sheet is shown.
                updateState {
                    copy(
                        selectedRedeemedPerks = redeemedPerks.filter { it.passId == action.ticketId },
                        selectedExpiredPerks = expiredPerks.filter { it.passId == action.ticketId },
                        redeemExpirePassPerksSheetState = RedeemExpirePassPerksSheetState(isVisible = true),
                    )
                }
            }

            is WalletAction.SetRemoveTicketPopupVisibility -> {
                updateState { copy(showDeletePopup = action.isVisible) }
            }

            WalletAction.DismissUpdateBanner -> {
                updateState { copy(updateStatus = WalletUpdateStatus.Idle) }
            }

            WalletAction.OnCheckWalletUpdates -> {
                updateCheckJob?.cancel()
                // The check gets this coroutine's scope, so cancelling updateCheckJob stops it.
                updateCheckJob = launchDefault { BackgroundUpdateCheck(this@WalletViewModel).run(this) }
            }
        }
    }

    /**
     * Only true counts as a refresh; null and false behave the same in loadTickets.
     */
    data class Args(
        val isRefresh: Boolean?,
    )

    companion object {
        /**
         * Writes valid, redeemed and expired perks and owners in one state update; each owner
         * entry keeps its ticket and only the owner's name.
         */
        suspend fun loadPerksInfo(
            model: WalletViewModel,
            parkId : String
        ) {
            val perksInfo = model.walletRepository.getPerks(parkId)
            model.updateState {
                copy(
                    perks = perksInfo.validPerks,
                    redeemedPerks = perksInfo.redeemedPerks,
                    expiredPerks = perksInfo.expiredPerks,
                    owners = perksInfo.owners.map { (ticket, owner) -> PerkOwner(ticket, owner.name) },
                )
            }
        }

        /**
         * The list's view of the loaded tickets: the usable ones grouped by wallet type in the wallet's sort order
         * (types without a sort order are left out), and the expired or used ones apart.
         */
        internal fun groupTickets(state: WalletState, tickets: List<Ticket>): WalletState {
            // A season pass is usable while not expired; any other ticket must also have status
            // Valid.
            val usable = { ticket: Ticket -> if (ticket.isSeasonPass) !ticket.isExpired else ticket.status == EcommStatus.Valid && !ticket.isExpired }
            // Types with no sort order are dropped. groupBy keeps first-seen order, so map keys
            // follow the sort order. Filtering happens after grouping, so a type whose tickets are
            // all unusable stays as a key with an empty list.
            val grouped = tickets
                .filter { ticket -> WalletSortOrder.entries.any { it.ticketType == ticket.type } }
                .sortedBy { WalletSortOrder.sortOrderOf(it.type) }
                .groupBy { it.type }
                .mapValues { (_, group) -> group.filter(usable) }
            // Taken from all tickets, types without a sort order included. Non-season tickets
            // count when isUnusable, except type addon.
            val expired = tickets.filter { if (it.isSeasonPass) it.isExpired else it.isUnusable && it.type != "addon" }
            return state.copy(isLoading = false, tickets = grouped, expiredTickets = expired)
        }

        /**
         * A matching other type with a name gives that name plus the voucher word. A matching
         * other type without a name falls straight to fallbackText, skipping admission types.
         * Otherwise an admission type name is used, and failing both, fallbackText.
         */
        private fun resolveTypeLabel(model: WalletViewModel, type: String, fallbackText: String): String {
            val s = model.stringResolver
            val otherType = OtherTypes.findByType(type)
            if (otherType != null) {
                otherType.getOtherTypeName(s)?.let { return "$it ${s.resolve(StringAssetIdentifiers.WALLET_VOUCHER)}" }
            } else {
                AdmissionTypes.fromType(type)?.let { admissionType ->
                    return admissionType.getAdmissionTypeName(s)
                }
            }
            return fallbackText
        }

        private suspend fun loadTickets(
            model: WalletViewModel,
            parkDomain: ParkDomain,
            categories: List<WalletCategory>,
            isAddTabs: Boolean,
        ) {
            // The code comes from state, which fetchParkInfo set just before calling this.
            var parkCode:String = model.currentState().parkCode
            // Example: args.isRefresh null and isAddTabs false gives false; either one true gives
            // true.
            val isRefresh = model.args.isRefresh == true || isAddTabs
            val handler = TicketsLoadHandler(model, isRefresh, parkDomain, isAddTabs)
            model.walletRepository.fetchItems(
                fimsCode = parkCode,
                parkDomainId = parkDomain.parkId,
                isRefresh = isRefresh,
                categories = categories,
            ).collectLatest { handler.handle(it) }
        }

        /**
         * With canShowExpiryText true, redeemed gives the used-on label and not redeemed the
         * expired-on label; with it false, the expires label is used whatever isRedeemed is. The
         * result is the label, one space, then dateText.
         */
        private fun buildSubtitle(
            model: WalletViewModel,
            canShowExpiryText: Boolean,
            isRedeemed: Boolean,
            dateText: String,
        ): String {
            val s = model.stringResolver
            val labelKey = if (canShowExpiryText) {
                if (isRedeemed) {
                    StringAssetIdentifiers.WALLET_USED_ON
                } else {
                    StringAssetIdentifiers.WALLET_EXPIRED_ON
                }
            } else {
                StringAssetIdentifiers.WALLET_EXPIRES_LABEL
            }
            return "${s.resolve(labelKey)} $dateText"
        }
    }
}
