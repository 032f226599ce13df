/*
 * Loads the data for a pass-upgrade screen as soon as the view model is built, and exposes it
 * through UpgradePassState. One coroutine loads the shopping carts and keeps the active one.
 * Another resolves the home park, collects its wallet tickets and, on each ticket emission,
 * requests the customer's upgrades for the stored park code. The two paths meet through a
 * CompletableDeferred: the upgrade path waits for the cart so it can flag upgrades already in it,
 * then pairs each upgrade with the wallet ticket that has the same barcode. The success,
 * empty-list, error and no-park branches clear inProgress, and failures appear as snack alerts.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.ProductUpgrade
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.domain.wallet.model.EcommStatus
import com.alretra.kmp.core.domain.wallet.model.WalletFilterType
import com.alretra.kmp.core.domain.wallet.model.WalletItem
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.CustomerUpgradeUIModel
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradePassState
import com.alretra.kmp.purchase.presentation.upgradePass.visit.model.UpgradesUIModel
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.collectLatest
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * Compose treats this class as stable. All screen data lives in the state held by SalientViewModel
 * and changes only through updateState copies.
 */
@Immutable
class UpgradePassViewModel(
    private val commerceToolRepository: CommerceToolRepository,
    private val errorHandler: ErrorHandler,
    internal val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val walletRepository: WalletRepository,
    private val sessionManagerDao: SessionManagerDao,
    private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<UpgradePassState, ViewAction, ViewEvent>() {
    /**
     * All loading starts at construction, with no call from the view. The cart path and the wallet
     * path run independently, so their results can reach the state in either order.
     */
    init {
        // Loading shows until a response path clears it.
        updateState { copy(inProgress = true) }
        // This joins the two paths. The upgrade branch awaits the cart here instead of reading it
        // from state, so it works whether the cart coroutine finishes before or after the upgrades
        // arrive. It holds null when no cart is active.
        val activeCart = CompletableDeferred<ShoppingCart?>()
        launchDefault {
            var shoppingCart: ShoppingCart? = null
            // An error message from the cart load only raises an alert. It does not clear
            // inProgress or stop the search for an active cart below.
            val fenraVikResult = commerceToolRepository.loadFenraVik()
            fenraVikResult.error?.takeIf { it.isNotEmpty() }?.let {
                updateState { state ->
                    state.copy(snackState = SnackState.Alert(message = it))
                }
            }
            // find keeps only the first cart whose state is ACTIVE. Carts in any other state are
            // ignored, and the result is null when none match or the list is empty.
            shoppingCart = fenraVikResult.shoppingCart.find { it.cartState == SFCartState.ACTIVE }
            // The deferred is completed before the state update. An upgrade branch already waiting
            // on await() resumes as soon as the cart is known.
            activeCart.complete(shoppingCart)
            updateState { state ->
                state.copy(shoppingCart = shoppingCart)
            }
        }.invokeOnCompletion { activeCart.complete(null) } // a failed cart load gives no cart, not a wait
        // This is the wallet and upgrade path. It needs a home park and does nothing else without
        // one.
        launchDefault {
            // A null home park goes to the elvis branch at the end of this block. That branch only
            // clears inProgress, so there is no wallet fetch and no upgrade request.
            parkRepository.getHomeParkNonFlow()?.also { park ->
                val parkId = park.parkId
                // The wallet collection runs in its own coroutine so that this outer coroutine can
                // go on to look up and store the park code below.
                launchDefault {
                    val flow =
                        walletRepository.fetchWithDefaults(currentState().parkCode, parkId)
                    // collectLatest cancels the handling of an older emission when a newer one
                    // arrives. Each Data emission can still start its own upgrade request through
                    // the launchDefault below.
                    flow.collectLatest { storeResponse ->
                        if (storeResponse is StoreReadResponse.Data) {
                            // The tickets are stored first, because the upgrade branch later reads
                            // them back from state to match barcodes.
                            val tickets = storeResponse.value
                            updateState { state ->
                                state.copy(tickets = tickets)
                            }
                            val parkCode = currentState().parkCode
                            launchDefault {
                                // The three ApiResponse cases are handled one by one. Each of them
                                // ends by clearing inProgress.
                                when (val customerUpgradeModel = walletRepository.getCustomerUpgrade(parkCode)) {
                                    is ApiResponse.Success -> {
                                        val customerUpgrade = customerUpgradeModel.data
                                        // The raw upgrade list is mirrored into the UI model with
                                        // the same barcode, upgradeable flag and id collection,
                                        // before any ticket or cart matching is done.
                                        updateState { state ->
                                            state.copy(
                                                customerUpgrade = CustomerUpgradeUIModel(
                                                    profileCode = customerUpgrade.profileCode,
                                                    sideCode = customerUpgrade.sideCode,
                                                    upgrades = customerUpgrade.upgrades.map {
                                                        UpgradesUIModel(
                                                            it.barcode,
                                                            it.isUpgradeable,
                                                            it.upgradeIdCollection,
                                                        )
                                                    },
                                                ),
                                            )
                                        }
                                        // An empty list ends loading with a "no upgrades
                                        // available" alert, and productUpgrades is left as it was.
                                        if (customerUpgrade.upgrades.isEmpty()) {
                                            updateState { state ->
                                                val message =
                                                    stringResolver.resolve(StringAssetIdentifiers.UPGRADE_DAILY_TICKET_NO_UPGRADES_AVAILABLE)
                                                state.copy(
                                                    inProgress = false,
                                                    snackState = SnackState.Alert(message = message),
                                                )
                                            }
                                        } else {
                                            // The upgrades come from the response (the state update
                                            // above lands later on main); tickets are read back
                                            // from state, whatever the other coroutines have
                                            // stored by now; the cart is awaited from the
                                            // cart-loading coroutine.
                                            val upgradeList = customerUpgrade.upgrades
                                            val ticketList = state.value.tickets
                                            // This collects the upgraded barcodes of every line
                                            // item in the active cart, with a null entry for items
                                            // that have no season-pass upgrade data. If there is
                                            // no cart, upgradeData is null and every upgrade
                                            // counts as not in the cart.
                                            val upgradeData = activeCart.await()?.lineItems?.map { it.seasonPassUpgradeData?.upgradedBarcode }
                                            val productUpgrades = upgradeList.map {
                                                val matchingTicket =
                                                    ticketList.find { ticket -> ticket.barcode == it.barcode }
                                                val inCart =
                                                    upgradeData?.contains(it.barcode)
                                                // A null barcode becomes an empty string and a null
                                                // isUpgradeable becomes false. The ProductUpgrade
                                                // fields are therefore never null.
                                                val productUpgrade = ProductUpgrade(
                                                    it.barcode.orEmpty(),
                                                    it.isUpgradeable ?: false,
                                                    it.upgradeIdCollection,
                                                )
                                                val walletItem = matchingTicket?.let { ticket ->
                                                    val status = ticket.status
                                                    // The ticket type string is compared with each
                                                    // WalletFilterType value. Any other type gives a
                                                    // null item.
                                                    when (ticket.type) {
                                                        WalletFilterType.DAILY_TICKETS.value -> WalletItem.DailyTicket(
                                                            ticketId = ticket.id,
                                                            productValidity = ticket.name,
                                                            selectedDate = ticket.chosenDate,
                                                            expireDate = ticket.expiresOn,
                                                            label = ticket.label,
                                                            isUsed = status == EcommStatus.Used,
                                                            isWaterPark = ticket.category.contains("wp", ignoreCase = true),
                                                            category = ticket.category,
                                                        )

                                                        // A season-pass ticket with no seasonPassType gives
                                                        // a null item rather than a SeasonPass.
                                                        WalletFilterType.SEASON_PASS.value -> ticket.seasonPassType?.let {
                                                            WalletItem.SeasonPass(
                                                                id = ticket.id,
                                                                type = it,
                                                                clientName = ticket.seasonPassHolderName,
                                                                clientPhoto = ticket.seasonPassHolderPhoto,
                                                                ticketName = ticket.name,
                                                                expires = ticket.expiresOn,
                                                                barcode = ticket.barcode,
                                                            )
                                                        }

                                                        WalletFilterType.EXTRAS.value -> WalletItem.Extra(
                                                            ticket.id,
                                                            ticket.name,
                                                            ticket.name,
                                                            ticket.expiresOn,
                                                            ticket.category,
                                                            status == EcommStatus.Used,
                                                        )

                                                        WalletFilterType.SUFL.value -> WalletItem.SUFLItem(
                                                            id = ticket.id,
                                                            productName = ticket.name,
                                                            imageUrl = ticket.image.orEmpty(),
                                                            isRecentlyUsed = status == EcommStatus.Used,
                                                            barcode = ticket.barcode,
                                                            fimsId = ticket.location,
                                                        )

                                                        else -> null
                                                    }
                                                }
                                                // Both true cases resolve the same string key. For
                                                // example, an upgrade with isUpgradeable true gets
                                                // the flag. One with isUpgradeable null whose
                                                // barcode appears among the cart's upgraded barcodes
                                                // also gets it. One with false and no cart gets
                                                // null.
                                                val subTitle = when (it.isUpgradeable) {
                                                    true -> stringResolver.resolve(
                                                        key = StringAssetIdentifiers.UPGRADE_DAILY_TICKET_TICKET_UPGRADED,
                                                    )

                                                    else -> when (inCart) {
                                                        true -> stringResolver.resolve(
                                                            key = StringAssetIdentifiers.UPGRADE_DAILY_TICKET_TICKET_UPGRADED,
                                                        )

                                                        else -> null
                                                    }
                                                }
                                                // The result has one entry per upgrade, in the
                                                // response order, whether or not a ticket matched.
                                                ProductUpgradeWithTicket(
                                                    productUpgrade = productUpgrade,
                                                    item = walletItem,
                                                    flag = subTitle,
                                                )
                                            }
                                            // The list and the end of loading are set in a single
                                            // update, so the view never shows the list while still
                                            // loading.
                                            updateState { newState ->
                                                newState.copy(productUpgrades = productUpgrades, inProgress = false)
                                            }
                                        }
                                    }

                                    is ApiResponse.Failure.Error -> {
                                        // The Sandwich message() text of the error response is
                                        // wrapped in an Exception so that the same ErrorHandler
                                        // formatting used for thrown errors applies to it.
                                        val messageBody =
                                            customerUpgradeModel.message()
                                        val errorFormatted =
                                            errorHandler.formatError(Exception(messageBody))
                                        // The alert and the end of loading are written as two
                                        // separate updates, in this order.
                                        updateState { state ->
                                            state.copy(snackState = SnackState.Alert(message = errorFormatted))
                                        }
                                        updateState { state ->
                                            state.copy(
                                                inProgress = false,
                                            )
                                        }
                                    }

                                    is ApiResponse.Failure.Exception -> {
                                        // A thrown failure, such as a network exception, is
                                        // formatted straight from its throwable.
                                        val errorFormatted =
                                            errorHandler.formatError(customerUpgradeModel.throwable)
                                        updateState { state ->
                                            state.copy(snackState = SnackState.Alert(message = errorFormatted))
                                        }
                                        updateState { state ->
                                            state.copy(
                                                inProgress = false,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // A wallet exception ends loading with a formatted alert. Other response
                        // kinds, such as loading or no-new-data, match neither check and leave the
                        // state unchanged.
                        if (storeResponse is StoreReadResponse.Error.Exception) {
                            val error = storeResponse.error
                            updateState { state ->
                                state.copy(inProgress = false, snackState = SnackState.Alert(message = errorHandler.formatError(error)))
                            }
                        }
                    }
                }
                // The park code is stored only when a FIMS code is found. It is written after the
                // wallet coroutine has been launched.
                val fimsCode = getHomeParkFimsCode.findFimsCode()
                fimsCode?.let { code ->
                    updateState { state ->
                        state.copy(parkCode = code)
                    }
                }
            } ?: updateState { state ->
                state.copy(inProgress = false)
            }
        }
    }

    /**
     * The arguments are positional in UpgradePassState's field order: no snack alert, no cart or
     * upgrade data yet, and empty lists.
     */
    override fun createInitialState(): UpgradePassState = UpgradePassState(
        false,
        false,
        SnackState.None,
        null,
        null,
        emptyList(),
        emptyList(),
        "",
    )

    /**
     * This pairs one upgrade with the wallet item whose barcode matches it. item is null when no
     * ticket matched or its type is not handled. flag holds the resolved "upgraded" text, or null.
     */
    data class ProductUpgradeWithTicket(
        val productUpgrade: ProductUpgrade,
        val item: WalletItem?,
        val flag: String?,
    )
}
