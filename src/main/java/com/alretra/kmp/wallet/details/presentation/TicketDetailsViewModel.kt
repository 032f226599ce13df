/*
 * Drives the ticket details screen: it holds TicketDetailsState and turns each TicketDetailsAction
 * into state updates, coroutines or one-off TicketDetailEvent values. Construction starts several
 * things in turn: it subscribes to the event bus, seeds state through mappers, starts the
 * inside-park check, fetches an access token, loads park info, and logs a screen view for the
 * filter type. Tickets are filtered, renamed and given perks that are already in state, so they
 * only get the perks loaded before them. Adding a pass to the device wallet runs as one
 * cancellable job: it reads header metadata, picks a header for the selected ticket, asks the
 * repository for a pass URL and stores the generated wallet item in state.
 */
package com.alretra.kmp.wallet.details.presentation

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.auth.AuthTokenProvider
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.service.DeviceWalletService
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.core.utils.Platform
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailEvent
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import com.alretra.kmp.wallet.presentation.model.RedeemExpirePassPerksSheetState
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.core.domain.wallet.model.AdmissionTypes
import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.core.domain.wallet.model.TicketAddon
import com.alretra.kmp.core.domain.wallet.model.TicketAddonCategoryType
import com.alretra.kmp.core.ui.model.OnPassActivated
import com.alretra.kmp.core.ui.model.RefreshDeletedTickets
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailData
import com.alretra.kmp.wallet.domain.getAdmissionTypeName
import com.alretra.kmp.wallet.domain.getOtherTypeName
import com.alretra.kmp.wallet.presentation.model.PerkOwner
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import java.util.concurrent.CancellationException
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.until
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * Most dependencies are internal so that the action and mapper classes handed this view model,
 * such as GetParkInfoAction, DeleteTicketAction and the state mappers, can reach them.
 */
@Immutable
class TicketDetailsViewModel(
    internal val args: Args,
    internal val walletRepository: DefaultWalletRepository,
    internal val parkRepository: ParkRepository,
    internal val stringResolver: StringResolver,
    internal val eventBus: EventBus,
    internal val deviceWalletService: DeviceWalletService,
    private val errorHandler: ErrorHandler,
    internal val analyticsHandler: AnalyticsHandler,
    private val authTokenProvider: AuthTokenProvider,
    internal val getHomeParkFimsCode: HomeParkFimsCode,
    internal val settingsDao: SettingsDao,
    internal val radarStatusRepository: RadarStatusRepository,
) : SalientViewModel<TicketDetailsState, TicketDetailsAction, TicketDetailEvent>() {
    companion object

    /**
     * lateinit: reading it before it has been assigned throws, and the share link in OnShare reads
     * it.
     */
    internal lateinit var parkID: String
    /**
     * Holds the running wallet job. Each wallet action cancels the previous job first, so an older
     * header stream stops updating state once a newer request starts.
     */
    private var actionJob: Job? = null

    /**
     * The destination's walletFilterType picks the screen view logged below, and its
     * selectedTicketId is the fallback selection in loadPerks and loadTicketsByType.
     */
    data class Args(val ticketDetailsDest: TicketDetailsDest)

    init {
        /**
         * The subscription is launched before any loading starts.
         */
        collectEvents()
        /**
         * This runs before getParkInfo, so the state holds the destination's selection by the
         * time the tickets load.
         */
        updateState { TicketDetailsStateMapper(this@TicketDetailsViewModel, "", 1)(this) }
        updateState { TicketDetailsPrefsStateMapper(this@TicketDetailsViewModel, 0)(this) }
        isUserInsidePark()

        launchDefault {
            // Runs in its own coroutine, so the token can land in state before or after the
            // tickets.
            val token = authTokenProvider.fetchToken()
            updateState { copy(accessToken = token) }
        }

        getParkInfo()

        /**
         * ALL logs no screen view; each other filter type logs its own screen name.
         */
        when (args.ticketDetailsDest.walletFilterType) {
            WalletFilterType.ALL -> { }

            WalletFilterType.SEASON_PASS ->
                analyticsHandler.logScreenView(ScreenName.SeasonPassDetail.value)

            WalletFilterType.DAILY_TICKETS ->
                analyticsHandler.logScreenView(ScreenName.DailyTicketDetail.value)

            WalletFilterType.SUFL ->
                analyticsHandler.logScreenView(ScreenName.SuflTicketDetail.value)

            WalletFilterType.EXTRAS ->
                analyticsHandler.logScreenView(ScreenName.ExtraTicketDetail.value)
        }
    }

    /**
     * Only OnPassActivated changes state; every other event on the bus is ignored.
     */
    private fun collectEvents() = launchDefault {
        eventBus.events.collect { event ->
            when (event) {
                // An activated pass takes its holder's name on this screen.
                is OnPassActivated -> updateState { TicketDetailsUpdateMapper(event, 0)(this) }

                else -> Unit
            }
        }
    }

    // Whether the user is inside the park follows the radar status.
    private fun isUserInsidePark() = launchDefault(IsUserInsideParkAction(this))

    /**
     * Called only from the OnAddToWallet action, which has already set isGoogleWalletLoading to
     * true. Only the Android branch clears that flag here.
     */
    private suspend fun addTicketToWallet(event: TicketDetailsAction.OnAddToWallet) {
        // Adding to the device wallet through Airship headers is skipped on Android.
        if (currentState.platform == Platform.ANDROID) {
            updateState { copy(isGoogleWalletLoading = false) }
            return
        }

        // collectLatest hands each header emission to addToWallet and cancels an unfinished call
        // when a newer emission arrives.
        walletRepository.getAirshipHeadersMetaData()
            .collectLatest { headers ->
                deviceWalletService.addToWallet(headers)
            }
    }

    // The home park's tickets of this filter type, their perks and wallet categories. On the main
    // thread each state update lands at once, so the tickets take the perks loaded before them.
    private fun getParkInfo() = launchOn(dispatcherProvider.mainImmediate, GetParkInfoAction(this))

    /**
     * Loading is shown before the coroutine starts and cleared once the deletion's result has been
     * handled.
     */
    private fun deleteTicket(ticketId: String, productType: String) {
        updateState {
            copy(isLoading = true)
        }
        // The deletion runs inside this coroutine, so isLoading is cleared only after the action
        // returns.
        launchDefault {
            DeleteTicketAction(this@TicketDetailsViewModel, ticketId, productType)(this)
            updateState {
                copy(isLoading = false)
            }
        }
    }

    /**
     * Sends "true" as a string to updateSeasonPass. The dialog closes only after the call returns,
     * and the call's result is not inspected.
     */
    private fun activatePass(ticket: Ticket) {
        updateState { copy(isLoading = true) }
        launchDefault {
            walletRepository.updateSeasonPass(ticket.id, "true")
            updateState { copy(isLoading = false, showActivatePassDialog = false) }
        }
    }

    private fun showBarcodeCopiedAlert() = launchDefault {
        // Updates state through the prefs mapper, then schedules dismissSnackState.
        updateState { TicketDetailsPrefsStateMapper(this@TicketDetailsViewModel, 2)(this) }
        dismissSnackState()
    }

    internal fun dismissSnackState() {
        // Hands 5000L and this view model to DismissSnackStateAction. Several failure paths in
        // handleTicketStoreResponse react only by calling this.
        launchDefault(DismissSnackStateAction(5000L, this))
    }

    /**
     * The arguments are positional, so they must follow TicketDetailsState's constructor order.
     * The platform starts as Platform.ANDROID and the perks sheet starts in its default state.
     */
    override fun createInitialState(): TicketDetailsState = TicketDetailsState(
        false, "", emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), null, SnackState.None, "",
        false, false, false, false, emptyList(), emptyList(), emptyList(), "", "",
        Platform.ANDROID, null, null, false, null, false, false, false, false, "", "",
        RedeemExpirePassPerksSheetState.createDefault(), "", false, "", false,
    )

    /**
     * When redeemedIn is an empty string, the label is the expired text plus expiresIn. In every
     * other case, including null, it is the redeemed text plus redeemedIn.
     */
    private fun perksLabel(perk: Perks): String =
        when {
            perk.redeemedIn?.isEmpty() == true ->
                "${stringResolver.resolve(StringAssetIdentifiers.WALLET_EXPIRED_ON)} ${perk.expiresIn}"

            else ->
                "${stringResolver.resolve(StringAssetIdentifiers.WALLET_REDEEMED_ON)} ${perk.redeemedIn}"
        }

    fun onViewAction(action: TicketDetailsAction) {
        when (action) {
            is TicketDetailsAction.OnAddToWallet -> {
                // The loading flag is set before the job starts, so the UI shows progress even
                // while a previous job is being cancelled.
                updateState { copy(isGoogleWalletLoading = true) }
                actionJob?.cancel()
                actionJob = null
                actionJob = launchOn(dispatcherProvider.io) {
                    addTicketToWallet(action)
                }
            }

            is TicketDetailsAction.AddToWallet -> {
                // The ticket at the selected index becomes the pass; with no ticket there the id is
                // an empty string.
                val ticketId = state.value.tickets.getOrNull(action.selectedIndex)?.id ?: ""
                // If the index is out of range, the empty id matches no loaded ticket in
                // handleTicketStoreResponse, which then only dismisses the snack.
                updateState { copy(selectedTicketId = ticketId) }
                actionJob?.cancel()
                // Every Store response (loading, error or data) goes through
                // handleTicketStoreResponse. A newer emission cancels the handling of the previous
                // one.
                actionJob = launchOn(dispatcherProvider.io) {
                    walletRepository.getAirshipHeadersMetaData().collectLatest { handleTicketStoreResponse(it) }
                }
            }

            is TicketDetailsAction.OnCopyBarcode -> showBarcodeCopiedAlert()
            is TicketDetailsAction.OnOwnerChange -> updateState { copy(selectedAvailablePerkOwner = action.seasonPassOwnerName) }
            is TicketDetailsAction.OnManageInfo -> updateState { copy(isManageInfoOpen = action.isOpen) }
            is TicketDetailsAction.OnTabChange -> getParkInfo()
            is TicketDetailsAction.OnSelectedOwner -> updateState {
                // Filters from the full perks list, not from the current filteredPerks, so
                // switching owners never narrows the list cumulatively.
                copy(selectPerkId = action.ticketId, filteredPerks = perks.filter { it.passId == action.ticketId })
            }
            is TicketDetailsAction.OnTicketItemChange -> updateState { copy(selectedTicketId = action.selectedTicketId) }
            // A wallet pass belongs to one opening of the sheet: once handed on (the sheet closes) it is not handed on again.
            is TicketDetailsAction.OnShowAddPassDialog -> updateState { copy(showAddPassDialog = action.isAddPassVisible, deviceWalletItem = null) }
            is TicketDetailsAction.OnConfirmRemoveTicket -> {
                // Loading is set here and again in deleteTicket. With no ticket chosen through
                // OnRemoveTicket, nothing is deleted.
                updateState { copy(isLoading = true, showDeletePopup = false) }
                val ticket = currentState.removeSelectedTicket
                ticket?.let {
                    val ticketId = it.id
                    val productType = it.type
                    deleteTicket(ticketId, productType)
                }
            }

            is TicketDetailsAction.OnRemoveTicket -> updateState { copy(removeSelectedTicket = action.ticket, showDeletePopup = true) }
            is TicketDetailsAction.DismissDeletePopup -> updateState {
                copy(showDeletePopup = false)
            }

            is TicketDetailsAction.OnPassAddons -> updateState { copy(isAddOnsMenuOpen = action.isOpen) }
            is TicketDetailsAction.OnShowActivatePassPopup -> updateState { copy(showActivatePassDialog = true) }
            is TicketDetailsAction.OnDismissActivatePassPopup -> updateState { copy(showActivatePassDialog = false) }
            is TicketDetailsAction.OnConfirmActivatePass -> activatePass(action.ticket)

            is TicketDetailsAction.OpenExpiredRedeemedPerk -> {
                // A curried predicate: perksOfTicket(id) returns a filter that keeps only the
                // perks whose passId equals id.
                val perksOfTicket = { passId: String -> { perks: Perks -> perks.passId == passId } }
                val selectedTicketExpiredPerks = currentState.expiredPerks.filter(perksOfTicket(action.ticketId))
                val selectedTicketRedeemedPerks = currentState.redeemedPerks.filter(perksOfTicket(action.ticketId))
                // The descriptions are overwritten with the label from perksLabel only in the
                // sheet's copies; the perks stored in state keep their own descriptions.
                val labelledExpiredPerks = selectedTicketExpiredPerks.map { it.copy(description = perksLabel(it)) }
                val labelledRedeemedPerks = selectedTicketRedeemedPerks.map { it.copy(description = perksLabel(it)) }
                updateState {
                    copy(
                        selectedRedeemedPerks = labelledRedeemedPerks,
                        selectedExpiredPerks = labelledExpiredPerks,
                        redeemExpirePassPerksSheetState = RedeemExpirePassPerksSheetState(isVisible = true),
                    )
                }
            }

            is TicketDetailsAction.OpenExpiredRedeemedDismiss -> {
                // Closing resets the whole sheet state to its default, not just the visibility.
                updateState { copy(redeemExpirePassPerksSheetState = RedeemExpirePassPerksSheetState.createDefault()) }
            }

            is TicketDetailsAction.OnShare -> {
                val ticket = action.ticket
                // Season passes are not shared: for them this action does nothing, not even
                // logging.
                if (action.isSeasonPass.not()) {
                    analyticsHandler.logEvent(AnalyticsEventType.EntitlementShared(ticket.type))
                    // Matches the ticket type against each filter's value. An unknown type falls
                    // back to ALL, which has no entry in the label map below, so ticketLabel comes
                    // from orEmpty.
                    val walletFilterType = WalletFilterType.entries
                        .firstOrNull { it.value == ticket.type }
                        ?: WalletFilterType.ALL
                    val ticketLabel = mapOf(
                        WalletFilterType.SEASON_PASS to StringAssetIdentifiers.WALLET_SEASON_PASS_LABEL,
                        WalletFilterType.DAILY_TICKETS to StringAssetIdentifiers.WALLET_DAILY_TICKETS_LABEL,
                        WalletFilterType.SUFL to StringAssetIdentifiers.WALLET_SUFL_LABEL,
                        WalletFilterType.EXTRAS to StringAssetIdentifiers.WALLET_EXTRAS_LABEL,
                    )[walletFilterType].orEmpty()
                    val ticketName = stringResolver.resolve(ticketLabel)
                    // The share link carries parkID and the ticket barcode, so the park info must
                    // have been loaded first.
                    val visitLink = "https://deeplink.app.example/walletAdd/$parkID/${ticket.barcode}"
                    val qr = "${stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_SCAN_OR_CLICK)}  $visitLink " +
                        stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_TO_ADD_TICKET)
                    val msg = "${stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_YOU_SENT)} $ticketName!"
                    // This one-argument sendEvent takes a TicketDetailEvent; it is not the
                    // two-argument method at the end of this class.
                    sendEvent(TicketDetailEvent.ShareContentEvent(ticket.barcode, msg, qr))
                }
            }
        }
    }

    /**
     * Loads the perks of the park and updates the state with the perk owners, the owners whose
     * ticket holds perks, the park's valid perks and those of the selected ticket.
     *
     * The selected ticket is the one the screen was opened with, or else the first owner that
     * holds perks.
     */
    internal suspend fun loadPerks(parkId: String) {
        // Each owner pair is read as ticket id (first) and an object whose name becomes the
        // PerkOwner name.
        val perksInfo = walletRepository.getPerks(parkId)
        // Only tickets that hold at least one valid perk can appear in filteredOwners.
        val validPerkTickets = perksInfo.validPerks.map { it.passId }
        val owners = perksInfo.owners.map { PerkOwner(it.first, it.second.name) }
        val ownersInPerks =
            perksInfo.owners
                .map { PerkOwner(it.first, it.second.name) }
                .filter { it.ticket in validPerkTickets }
        // selectPerkId is set only when an owner matches the opened ticket id, with no fallback,
        // unlike selectedTicketId below.
        val selectedPerkTicket =
            perksInfo.owners.firstOrNull { it.first == args.ticketDetailsDest.selectedTicketId }

        val startedId = args.ticketDetailsDest.selectedTicketId
        // Example: if the screen was opened with no ticket id and the owners holding perks are B
        // then C, selectedId becomes B, and filteredPerks holds only B's valid perks.
        val selectedId = startedId.takeIf { it.isNotEmpty() } ?: ownersInPerks.firstOrNull()?.ticket.orEmpty()
        val selectedPerks = perksInfo.validPerks.filter { it.passId == selectedId }

        updateState {
            copy(
                redeemedPerks = perksInfo.redeemedPerks,
                expiredPerks = perksInfo.expiredPerks,
                selectPerkId = selectedPerkTicket?.first.orEmpty(),
                selectedTicketId = selectedId,
                owners = owners,
                filteredOwners = ownersInPerks,
                perks = perksInfo.validPerks,
                filteredPerks = selectedPerks
            )
        }
    }

    /**
     * Collects the wallet tickets of the given type for the park and updates the state.
     *
     * Season passes are kept while not expired; other tickets are kept when valid, or when expired
     * for at least 6 months. Ticket names and add-on texts are resolved before the perks are attached.
     */
    internal suspend fun loadTicketsByType(
        filterType: WalletFilterType,
        parkId: String
    ) {
        walletRepository
            .getTicketsFromWallet(filterType.value, parkId)
            .collectLatest { tickets ->
                if (tickets.isEmpty()) return@collectLatest
                // An empty emission returns early, so the tickets already in state stay on screen.
                val validTickets =
                    tickets.filter { ticket ->
                        if (ticket.isSeasonPass) {
                            !ticket.isExpired
                        } else {
                            val isValid = ticket.status == EcommStatus.Valid && !ticket.isExpired
                            isValid ||
                                run {
                                    // The chosen date takes priority over the expiry date (both raw, as
                                    // isExpired reads them). A missing or unparsable date counts as 0
                                    // months, so the ticket is dropped unless it is valid.
                                    val dateToUse =
                                        ticket.chosenDate.ifEmpty { ticket.expireOnActual }
                                    // Both the pattern and the raw string go to DateTimeUtils. A
                                    // null result makes monthsSinceDate 0.
                                    val parsedDate = DateTimeUtils.parseDateTime("yyyy-MM-dd'T'HH:mm:ss", dateToUse)
                                    // Counts whole months only: a date five months and 29 days
                                    // back gives 5, so an expired ticket of that age is dropped.
                                    val today = DateTimeUtils.getCurrentDateTime().date
                                    // Whole months between the ticket date and today
                                    val monthsSinceDate =
                                        parsedDate?.date?.until(
                                            today,
                                            DateTimeUnit.MONTH
                                        ) ?: 0L
                                    (ticket.isExpired && monthsSinceDate >= 6)
                                }
                        }
                    }
                // Holder names are only collected for the season pass filter; for any other
                // filter, customers end up as an empty list.
                val filteredTickets = if (filterType == WalletFilterType.SEASON_PASS) validTickets else null
                val seasonPassHolders =
                    filteredTickets?.map { ticket ->
                        ticket.id to ticket.seasonPassHolderName
                    }
                // Keep the current selection if it is still present, else fall back to the one the screen was opened with
                val currentSelectedId = currentState().selectedTicketId
                val startedId = args.ticketDetailsDest.selectedTicketId
                val id =
                    when {
                        // If neither the current id nor the opened id is in the emission, id is
                        // null and selectedTicketId becomes an empty string.
                        tickets.any { it.id == currentSelectedId } -> currentSelectedId
                        tickets.any { it.id == startedId } -> startedId
                        else -> null
                    }
                val updatedTickets =
                    validTickets.map { ticket ->
                        var name = ticket.name
                        // OtherTypes is checked before AdmissionTypes. For an OtherTypes category
                        // the name gets the voucher text appended, and if the resolver gives null
                        // the raw ticket name is kept.
                        val otherTypes = OtherTypes.findByType(ticket.category)
                        if (otherTypes == null) {
                            val admissionTypes = AdmissionTypes.fromType(ticket.category)
                            if (admissionTypes != null) {
                                name = admissionTypes.getAdmissionTypeName(stringResolver) ?: name
                            }
                        } else {
                            name =
                                otherTypes.getOtherTypeName(stringResolver)?.let {
                                    "$it ${stringResolver.resolve(StringAssetIdentifiers.WALLET_VOUCHER)}"
                                } ?: name
                        }
                        // Each add-on is rebuilt. name and description are swapped in purpose:
                        // description holds the per-category label, and name holds the haunted
                        // attractions text for both haunt categories.
                        ticket.copy(
                            addons = ticket.addons.map { addon ->
                                val usedAddOnsContent =
                                    (addon.chosenDate?.isEmpty() == true).let {
                                        // Only an empty-string chosenDate takes the expiry text. A
                                        // null chosenDate goes to the selected-date branch, as
                                        // does any non-empty one.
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
                                // Each haunt category has its own description text; any other
                                // category keeps the add-on's name.
                                val typeEnum = TicketAddonCategoryType.findByCategory(addon.category)
                                val name =
                                    when (typeEnum) {
                                        TicketAddonCategoryType.SP_HAUNT_ATTRACTIONS ->
                                            stringResolver.resolve(StringAssetIdentifiers.WALLET_ALL_SEASON_PASS)
                                        TicketAddonCategoryType.SP_HAUNT_EXPRESS ->
                                            stringResolver.resolve(StringAssetIdentifiers.WALLET_ALL_SEASON_EXPRESS_PASS)
                                        else -> addon.name
                                    }
                                // The category is looked up a second time; both haunt categories
                                // share one display name.
                                val resolvedValue =
                                    when (TicketAddonCategoryType.findByCategory(addon.category)) {
                                        TicketAddonCategoryType.SP_HAUNT_ATTRACTIONS,
                                        TicketAddonCategoryType.SP_HAUNT_EXPRESS ->
                                            stringResolver.resolve(
                                                StringAssetIdentifiers.WALLET_HAUNTED_ATTRACTIONS
                                            )
                                        else -> addon.name
                                    }
                                // usedAddOnsContent and the two resolved texts are the only fields
                                // that differ from the source add-on.
                                TicketAddon(
                                    id = addon.id,
                                    category = addon.category,
                                    name = resolvedValue,
                                    barcode = addon.barcode,
                                    chosenDate = addon.chosenDate,
                                    expiredAt = addon.expiredAt,
                                    usedAddOnsContent = usedAddOnsContent,
                                    description = name
                                )
                            },
                            otherName = name
                        )
                    }.let {
                        // Reads perks already in state, so this only attaches what loadPerks
                        // stored before this emission.
                        walletRepository.attachPerksToTickets(it, currentState().perks)
                    }
                // selectedTicketType is set to the filter's value, not to each ticket's own type.
                // The customers' indexes follow the order of the valid season passes.
                updateState { copy(
                    tickets = updatedTickets,
                    selectedTicketId = id.orEmpty(),
                    selectedTicketType = filterType.value,
                    customers = seasonPassHolders.orEmpty().mapIndexed { index, (ticketId, holder) ->
                        TicketDetailData(index, ticketId, holder)
                    }
                ) }
            }
    }

    internal suspend fun handleTicketStoreResponse(
        response: StoreReadResponse<List<AirshipHeaderData>>
    ) {
        // Any response kind not listed here, such as an error without an exception, is ignored and
        // leaves the loading flag as it is.
        when (response) {
            is StoreReadResponse.Loading -> {
                updateState { copy(isGoogleWalletLoading = true) }
            }

            is StoreReadResponse.Error.Exception -> {
                dismissSnackState()
            }

            is StoreReadResponse.Data -> {
                val headers = response.value
                val state = currentState
                // The ticket comes from state.tickets, so a selected id that is missing from the
                // filtered list ends here with only a snack dismissal.
                val ticket =
                    state.tickets.firstOrNull { it.id == state.selectedTicketId } ?: run {
                        dismissSnackState()
                        return
                    }
                val seasonPassType = ticket.seasonPassType

                // Map ticket type to the appropriate Airship header/pass ID
                val tag = when {
                    // A season pass type wins over the filter type. Example: a daily ticket
                    // without a season pass type on ANDROID gives the tag "DAILY_ANDROID".
                    seasonPassType != null ->
                        "${seasonPassType.airshipTag}_${state.platform.name}"

                    WalletFilterType.fromValue(
                        ticket.type
                    ) == WalletFilterType.DAILY_TICKETS -> "DAILY_${state.platform.name}"

                    WalletFilterType.fromValue(ticket.type) == WalletFilterType.SUFL ->
                        "SUFL_PASS_${state.platform.name}"

                    else -> "GENERIC_${state.platform.name}"
                }

                // Tries the exact tag first, then the generic tag for the platform. If neither
                // header exists, the id is empty and the flow stops below.
                val headerId =
                    headers.find { header -> header.description == tag }?.id
                        ?: headers.find { header -> header.description == "GENERIC_${state.platform.name}" }?.id
                        ?: ""
                if (headerId.isEmpty()) {
                    dismissSnackState()
                    return
                }

                // The season pass type's label is used first; otherwise a fixed name is chosen by
                // filter type, in the same order as the tag above.
                val displayName = seasonPassType?.label
                    ?: if (WalletFilterType.fromValue(
                            ticket.type,
                        ) == WalletFilterType.DAILY_TICKETS
                    ) "Daily Pass"
                    else if (WalletFilterType.fromValue(
                            ticket.type,
                        ) == WalletFilterType.SUFL
                    ) "SUFL" else "Generic Pass"

                // ticket.effectiveDate is first parsed strictly as MM/dd/yyyy. If that yields
                // nothing, the raw text is rewritten into that form and parsed again.
                val expirationDate = ticket.effectiveDate.let { raw ->
                    // Try MM/dd/yyyy first, then "Mon d, yyyy" and M/d/yyyy forms
                    val parsed = DateTimeUtils.parseDate("MM/dd/yyyy", raw)
                        ?: run {
                            val iso = if (raw.isNotBlank()) {
                                try {
                                    run parse@{
                                        // The comma form drops the commas and splits on spaces,
                                        // and needs exactly three parts: "Mar 7, YYYY" becomes
                                        // "03/07/YYYY". An unknown month ends the parse with null,
                                        // and the slash form is not tried.
                                        if ("," in raw) {
                                            val clean = raw.replace(",", "").split(" ")
                                            if (clean.size == 3) {
                                                val day = clean[1].padStart(2, '0')
                                                val year = clean[2]
                                                val monthInt = when (clean[0].lowercase().take(3)) {
                                                    "jan" -> "01"; "feb" -> "02"; "mar" -> "03"
                                                    "apr" -> "04"; "may" -> "05"; "jun" -> "06"
                                                    "jul" -> "07"; "aug" -> "08"; "sep" -> "09"
                                                    "oct" -> "10"; "nov" -> "11"; "dec" -> "12"
                                                    else -> null
                                                }
                                                return@parse if (monthInt != null) "$monthInt/$day/$year" else null
                                            }
                                        }

                                        // The slash form zero-pads the month and the day:
                                        // "3/7/YYYY" becomes "03/07/YYYY". Any other shape gives
                                        // null.
                                        val parts = raw.split("/")
                                        if (parts.size == 3) {
                                            val month = parts[0].padStart(2, '0')
                                            val day = parts[1].padStart(2, '0')
                                            val year = parts[2]
                                            "$month/$day/$year"
                                        } else null
                                    }
                                } catch (_: Exception) {
                                    null
                                }
                            } else null
                            // A value that cannot be rewritten is passed to the parser as an empty
                            // string.
                            DateTimeUtils.parseDate("MM/dd/yyyy", iso ?: "")
                        }
                    parsed
                }

                // The parsed date is sent as "Month d, yyyy" with only the first letter of the
                // month capitalized. When no date was parsed, "N/A" is sent instead.
                val airshipResponse = walletRepository.getAirshipPassUrl(
                    passId = headerId,
                    parkName = currentState.parkName ?: "",
                    passType = displayName ?: "",
                    firstName = ticket.seasonPassHolderName,
                    expirationDate = expirationDate?.let { exp ->
                        val monthName = exp.month.name.lowercase().replaceFirstChar { c -> c.uppercaseChar() }
                        "$monthName ${exp.day}, ${exp.year}"
                    } ?: "N/A",
                    barcode = ticket.barcode,
                    barcodeText = ticket.barcode,
                    backgroundImage = "https://www.gravatar.com/avatar/?d=mp&s=200"
                )

                when (airshipResponse) {
                    is ApiResponse.Success -> {
                        // The wallet item stays in state until OnShowAddPassDialog clears it. The
                        // loading flag is cleared in a second update after the item is stored.
                        val passUrl = airshipResponse.data
                        val item = deviceWalletService.generateWalletPass(passUrl)
                        updateState { copy(deviceWalletItem = item) }
                        updateState { copy(isGoogleWalletLoading = false) }
                    }

                    is ApiResponse.Failure.Error -> {
                        // The wrapping Exception is built only from the response message, so its
                        // cause is null and throwable is that Exception itself.
                        val error: Throwable = Exception(airshipResponse.message())
                        val throwable = error.cause ?: error
                        if (throwable !is CancellationException && throwable.cause !is CancellationException) {
                            dismissSnackState()
                        }
                    }

                    is ApiResponse.Failure.Exception -> dismissSnackState()
                }
            }

            else -> Unit
        }
    }

    /**
     * Publishes a [RefreshDeletedTickets] event for the given season pass and park.
     */
    internal suspend fun sendEvent(
        ticketId: String,
        ticketType: String
    ) {
        // Despite the comment above, the event carries a ticket id and a ticket type; other
        // screens listening on the bus can react to it.
        eventBus.publish(
            RefreshDeletedTickets(
                ticketId = ticketId,
                ticketType = ticketType
            )
        )
    }
}
