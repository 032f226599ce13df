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
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

@Immutable
class TicketDetailsViewModel(
    private val args: Args,
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    private val stringResolver: StringResolver,
    private val eventBus: EventBus,
    private val deviceWalletService: DeviceWalletService,
    private val errorHandler: ErrorHandler,
    private val analyticsHandler: AnalyticsHandler,
    private val authTokenProvider: AuthTokenProvider,
    private val getHomeParkFimsCode: HomeParkFimsCode,
    private val settingsDao: SettingsDao,
    private val radarStatusRepository: RadarStatusRepository,
) : SalientViewModel<TicketDetailsState, TicketDetailsAction, TicketDetailEvent>() {
    companion object

    private lateinit var cachedTicketId: String
    private lateinit var parkID: String
    private var actionJob: Job? = null

    data class Args(val ticketDetailsDest: TicketDetailsDest)

    init {
        collectEvents()
        /**
         * This runs before getParkInfo, whose non-ALL branch reads currentState.ticket, so the
         * state has to hold the destination's ticket by then.
         */
        updateState { initialise(args.ticketDetailsDest) }
        isUserInsidePark()

        launchDefault {
            // A null token means the user is treated as logged out.
            val token = authTokenProvider.fetchToken()
            updateState { isLoggedIn = (token != null) }
        }

        getParkInfo()

        /**
         * The ALL filter logs no screen view; each other filter logs its own screen name.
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

    private fun collectEvents() = launchDefault {
        eventBus.events.collect { event ->
            when (event) {
                is Event.DeviceWalletTicketAdded -> {
                    updateState {
                        addTicketToWallet.setIdle()
                    }
                    // The header flow in addTicketToWallet is collected with collectLatest and may
                    // keep running. Cancelling the job ends that collection once the ticket is
                    // reported added.
                    actionJob?.cancel()
                    actionJob = null
                }

                is Event.FetchFailed -> {
                    // Only failures tagged for the device wallet add reset the button. Other fetch
                    // failures are ignored here.
                    if (event.tag == FetchTags.DeviceWalletTicketAdded) {
                        updateState {
                            addTicketToWallet.setIdle()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun isUserInsidePark() = launchDefault {
        com.alretra.kmp.core.ui.platform.PermissionsManager.monitorLocationStatus()
            .collectLatest { enabled: Boolean ->
                updateState {
                    currentUserInPark = enabled
                }

                if (!enabled) return@collectLatest
                // The lateinit check avoids reading cachedTicketId before it is assigned; once it
                // holds a non-empty id, later location updates leave it unchanged.
                if (::cachedTicketId.isInitialized && !cachedTicketId.isEmpty()) return@collectLatest

                // This reads parkID, which is lateinit and only assigned inside getParkInfo. The
                // first redeemed perk whose parkId matches, ignoring case, supplies the cached id.
                currentState.redeemedPerks.find { it.parkId.equals(parkID, ignoreCase = true) }?.let {
                    cachedTicketId = it.passId
                }
            }
    }

    private suspend fun addTicketToWallet(event: TicketDetailsAction.OnAddToWallet) {
        // Adding to the device wallet through Airship headers is skipped on Android.
        if (currentState.platform == Platform.ANDROID) return

        walletRepository.getAirshipHeadersMetaData()
            .collectLatest { headers ->
                deviceWalletService.addToWallet(headers)
            }
    }

    private fun getParkInfo() = launchDefault {
        when (args.ticketDetailsDest.walletFilterType) {
            WalletFilterType.ALL -> {
                val parks = parkRepository.getParks().getOrNull()
                // parkID is an empty string when the park list fails to load or has no park with
                // the "MAGIC" abbreviation.
                parkID = parks?.find { it.parkType?.abbreviation.equals("MAGIC", ignoreCase = true) }?.parkId?.sfId ?: ""
                updateState {
                    this.homePark = parks?.find { it.parkType?.abbreviation.equals("MAGIC", ignoreCase = true) }
                }
            }

            else -> {
                parkID = when (args.ticketDetailsDest.walletFilterType) {
                    // SUFL passes take the home park's FIMS code, not a lookup by the ticket's own
                    // park code.
                    WalletFilterType.SUFL -> { getHomeParkFimsCode.getFimsCode() }
                    else -> {
                        // Both the ticket and its parkCode must be non-null here, or the `!!`
                        // throws inside this coroutine. A failed lookup leaves parkID as an empty
                        // string.
                        parkRepository.getParkDetails(currentState.ticket!!.parkCode!!).getOrNull()?.parkId?.sfId ?: ""
                    }
                }
                updateState {
                    // combinedPerksAvailable is only switched on here; the ALL branch never sets
                    // it.
                    combinedPerksAvailable = true
                    assignParkId = parkID
                }
            }
        }
        // The perks list is cleared after every park lookup, including the lookups triggered by
        // tab changes.
        updateState {
            parkDetailPerksList = null
        }
    }

    /**
     * The button is set active before the coroutine starts and returns to idle once the repository
     * call returns.
     */
    private fun deleteTicket(ticketId: String?, productType: String?) {
        updateState {
            deleteTicket.setActive()
        }
        launchDefault {
            walletRepository.deleteTicket(ticketId, productType)
            updateState {
                deleteTicket.setIdle()
            }
        }
    }

    private fun activatePass() {
        updateState { activatePass.setActive() }
        launchDefault {
            walletRepository.activatePass(currentState.ticket)
            updateState { activatePass.setDismiss() }
        }
    }

    private fun showBarcodeCopiedAlert() = launchDefault {
        dismissSnackState()
    }

    private fun dismissSnackState() {
        updateState { hideBars() }
        updateState { showBarsAfterDelay = true }
        launchDefault {
            // The snackbar is cleared 5 seconds (5000 ms) after being shown. A second copy within
            // that window starts another timer without cancelling the first.
            delay(5000L)
            updateState { snackBarState = SnackState.None }
        }
        updateState { hideBars() }
    }

    override fun createInitialState(): TicketDetailsState = TicketDetailsState(
        false, "", emptyList(), emptyList(), emptyList(), emptyList(),
        emptyList(), emptyList(), emptyList(), emptyList(), null, SnackState.None, "",
        false, false, false, false, emptyList(), emptyList(), emptyList(), "", "",
        Platform.ANDROID, null, null, false, null, false, false, false, false, "", "",
        RedeemExpirePassPerksSheetState.initial(), "", false, "", false,
    )

    private fun perksLabel(perk: Perks): String =
        when {
            // Only an empty, non-null redeemedIn counts as expired. Any other value, including
            // null, takes the "redeemed on" label.
            perk.redeemedIn?.isEmpty() == true ->
                "${stringResolver.resolve(StringAssetIdentifiers.WALLET_EXPIRED_ON)} ${perk.expiresIn}"

            else ->
                "${stringResolver.resolve(StringAssetIdentifiers.WALLET_REDEEMED_ON)} ${perk.redeemedIn}"
        }

    fun onViewAction(action: TicketDetailsAction) {
        when (action) {
            is TicketDetailsAction.OnAddToWallet -> {
                updateState { addToWallet.setActive() }
                actionJob?.cancel()
                actionJob = null
                // Any earlier add-to-wallet job is cancelled first, so at most one header
                // collection is active.
                actionJob = launchOn(dispatcherProvider.background) {
                    addTicketToWallet(action)
                }
            }

            is TicketDetailsAction.AddToWallet -> {
                // This uses the first ticket only. With no tickets the id is an empty string.
                val ticketId = state.value.tickets.getOrNull(0)?.id ?: ""
                updateState { walletTicketId = ticketId }
            }

            is TicketDetailsAction.OnCopyBarcode -> showBarcodeCopiedAlert()
            is TicketDetailsAction.OnOwnerChange -> updateState { onOwnerChange(action) }
            is TicketDetailsAction.OnManageInfo -> updateState { onManageInfo(action) }
            is TicketDetailsAction.OnTabChange -> getParkInfo()
            is TicketDetailsAction.OnSelectedOwner -> updateState { onSelectedOwner(action) }
            is TicketDetailsAction.OnTicketItemChange -> updateState { onTicketItemChange(action) }
            is TicketDetailsAction.OnShowAddPassDialog -> updateState { onShowAddPassDialog(action) }
            is TicketDetailsAction.OnConfirmRemoveTicket -> {
                // The loading state is set even when no ticket is selected; in that case no delete
                // call is made.
                updateState { removeTicketLoadingState() }
                val ticket = currentState.removeSelectedTicket
                ticket?.let {
                    val ticketId = it.id
                    val productType = it.type
                    deleteTicket(ticketId, productType)
                }
            }

            is TicketDetailsAction.OnRemoveTicket -> updateState { onRemoveTicketClick(action) }
            is TicketDetailsAction.DismissDeletePopup -> updateState {
                deleteTicket.setIdle()
            }

            is TicketDetailsAction.OnPassAddons -> updateState { onPassAddonsClick(action) }
            is TicketDetailsAction.OnShowActivatePassPopup -> updateState { activatePass.setShow() }
            is TicketDetailsAction.OnDismissActivatePassPopup -> updateState { activatePass.setDismiss() }
            is TicketDetailsAction.OnConfirmActivatePass -> activatePass()

            is TicketDetailsAction.OpenExpiredRedeemedPerk -> {
                // The outer lambda is curried: perksOfTicket(id) returns a predicate that keeps
                // perks whose passId equals id.
                val perksOfTicket = { passId: String -> { perks: Perks -> perks.passId == passId } }
                val selectedTicketExpiredPerks = currentState.expiredPerks.filter(perksOfTicket(action.ticketId))
                val selectedTicketRedeemedPerks = currentState.redeemedPerks.filter(perksOfTicket(action.ticketId))
                // The description is overwritten with the label on a copy; the perks held in state
                // keep their own descriptions.
                val labelledExpiredPerks = selectedTicketExpiredPerks.map { it.copy(description = perksLabel(it)) }
                val labelledRedeemedPerks = selectedTicketRedeemedPerks.map { it.copy(description = perksLabel(it)) }
                updateState {
                    copy(
                        passExpiredRedeemedPerksState = RedeemExpirePassPerksSheetState(
                            redeemedPerks = labelledRedeemedPerks,
                            expiredPerks = labelledExpiredPerks,
                        ),
                    )
                }
            }

            is TicketDetailsAction.OpenExpiredRedeemedDismiss -> {
                updateState { copy(passExpiredRedeemedPerksState = RedeemExpirePassPerksSheetState()) }
            }

            is TicketDetailsAction.OnShare -> {
                val ticket = action.ticket
                // Season passes are never shared from here, and no analytics event is logged for
                // them.
                if (action.isSeasonPass.not()) {
                    analyticsHandler.logEvent(AnalyticsEventType.EntitlementShared(ticket.type))
                    // The type string is matched against WalletFilterType.value. An unmatched type
                    // falls back to ALL, which has no entry in the label map, so ticketLabel
                    // becomes empty.
                    val walletFilterTypeToToken = WalletFilterType.entries
                        .firstOrNull { it.value == ticket.type }
                        ?: WalletFilterType.ALL
                    val ticketLabel = mapOf(
                        WalletFilterType.SEASON_PASS to StringAssetIdentifiers.WALLET_SEASON_PASS_LABEL,
                        WalletFilterType.DAILY_TICKETS to StringAssetIdentifiers.WALLET_DAILY_TICKETS_LABEL,
                        WalletFilterType.SUFL to StringAssetIdentifiers.WALLET_SUFL_LABEL,
                        WalletFilterType.EXTRAS to StringAssetIdentifiers.WALLET_EXTRAS_LABEL,
                    )[walletFilterTypeToToken].orEmpty()
                    val ticketName = stringResolver.resolve(ticketLabel)
                    // The link combines parkID with the barcode. parkID comes from whichever
                    // branch of getParkInfo last ran and may be empty.
                    val visitLink = "https://deeplink.app.example/walletAdd/$parkID/${ticket.barcode}"
                    val qr = "${stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_SCAN_OR_CLICK)}  $visitLink " +
                        stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_TO_ADD_TICKET)
                    val msg = "${stringResolver.resolve(StringAssetIdentifiers.WALLET_SHARE_PASS_YOU_SENT)} $ticketName!"
                    sendEvent(TicketDetailEvent.ShareContentEvent(ticket.barcode, msg, qr))
                }
            }
        }
    }
}
