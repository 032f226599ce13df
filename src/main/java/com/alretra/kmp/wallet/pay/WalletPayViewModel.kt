/*
 * Drives the stored-card wallet screen: it loads the saved cards, holds the billing form and its
 * validation, opens a hosted card-entry page, and turns web-view callbacks into a stored-card
 * request. Startup runs in init. It resolves the park code, loads the wallet, then sets a default
 * country. User input reaches handleAction, which either edits WalletPayState through updateState
 * or starts repository calls on background coroutines. A single autoCloseJob is shared by the
 * page-opening path and the web-view callback path. Each new callback cancels and restarts a
 * 60-second countdown that hides the page and clears iFrameUrl.
 */
package com.alretra.kmp.wallet.pay

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.config.HomeParkFimsCode
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.CountryConstants
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.wallet.data.DefaultWalletRepository
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * ViewModel responsible for handling payment-related logic and actions
 * within the stored cards wallet flow.
 *
 * This ViewModel manages UI state for payment screens, processes payment events,
 * and interacts with the wallet repository to perform wallet-related operations.
 *
 * It processes actions such as adding stored cards and retrieving payment
 * information required to complete a purchase.
 *
 */
@Immutable
class WalletPayViewModel(
    private val args: Args,
    private val walletRepository: DefaultWalletRepository,
    private val parkRepository: ParkRepository,
    private val stringResolver: StringResolver,
    private val settingsDao: SettingsDao,
    private val dispatcher: DispatcherProvider,
    private val analyticsHandler: AnalyticsHandler,
    private val errorHandler: ErrorHandler,
    private val getHomeParkFimsCode: HomeParkFimsCode,
) : SalientViewModel<WalletPayState, WalletPayAction, ViewEvent>() {
    /**
     * The one running auto-close countdown, if any. Before starting a new timer, callers cancel
     * the previous one, so two countdowns never race to close the page. destroy cancels it.
     */
    private var autoCloseJob: Job? = null

    companion object {}

    /**
     * Startup sequence. The park code must be stored before fetchPaymentMethods, because the park
     * code is later read from state when a card is stored.
     */
    init {
        launchDefault {
            // With no home park code, the whole startup stops here. The cards are not loaded, the
            // regions and default country are not set, and parkCode stays empty.
            val fimsCode = getHomeParkFimsCode.findFimsCode() ?: return@launchDefault
            updateState { copy(parkCode = fimsCode) }
            // Fills the region list for whatever country BillingInfo starts with, so the state
            // dropdown has entries before the user picks a country.
            val country = state.value.billingInfo.country
            val regions = CountryConstants.getRegionsForCountry(country).filterNotNull()
            updateState { copy(billingInfo = billingInfo.copy(stateList = regions)) }
            // A null flag counts as false. fetchPaymentMethods suspends while it collects the
            // wallet flow, so the default-country step below runs only after that flow finishes.
            fetchPaymentMethods(args.isRefreshStoredCards == true)

            // Set default country to first available country code
            val defaultCountryCode =
                currentState()
                    .countryCodes
                    .firstOrNull()
                    ?.code
                    .orEmpty()
            // With the initial list, the first entry is "US", so this calls updateCountry("US").
            // That loads the US regions, clears countryError and recomputes shouldEnablePayment.
            // An empty list would pass "" and set the required-field error instead.
            updateCountry(defaultCountryCode)
        }
    }

    /**
     * Navigation input. isRefreshStoredCards is forwarded as shouldLoadStoredCards on the first
     * wallet load.
     */
    data class Args(
        val isRefreshStoredCards: Boolean?,
    )

    /**
     * Starting state: nothing is loading, no card is marked for deletion, and no page URL is set.
     * It also holds the three selectable countries, whose order decides the default country picked
     * in init.
     */
    override fun createInitialState(): WalletPayState =
        WalletPayState(
            isLoading = false,
            canShowDeletePopup = false,
            deleteCardToken = "",
            error = SnackState.None,
            iFrameUrl = "",
            paymentCards = emptyList(),
            showPaymentView = false,
            billingInfo = WalletPayState.BillingInfo(),
            billingError = WalletPayState.BillingError(),
            shouldEnablePayment = false,
            showPaymentWebView = false,
            parkCode = "",
            countryCodes =
                listOf(
                    LocalCountryCode("United States", "US"),
                    LocalCountryCode("Mexico", "MX"),
                    LocalCountryCode("Canada", "CA"),
                ),
        )

    /**
     * Only the auto-close timer is cancelled here. Other coroutines started with launchDefault are
     * not touched by this method.
     */
    override fun destroy() {
        autoCloseJob?.cancel()
    }

    /**
     * Shows the loader, then mirrors each wallet emission into state. collectLatest drops work for
     * an emission when a newer one arrives, and the call returns only when the flow completes.
     */
    private suspend fun fetchPaymentMethods(
        shouldLoadStoredCards: Boolean,
    ) {
        updateState { copy(isLoading = true) }
        walletRepository
            .observeWallet(shouldLoadStoredCards)
            .collectLatest {
                // A Store exception becomes an alert built from the throwable's toString, and the
                // loader turns off. The alert clears itself five seconds later.
                if (it is StoreReadResponse.Error.Exception) {
                    val errorMessage = it.error
                    updateState {
                        copy(
                            error = SnackState.Alert(title = null, message = errorMessage.toString()),
                            isLoading = false,
                        )
                    }
                    dismissSnackState()
                }
                // Only Data and Exception responses change state. Other Store responses, such as
                // loading markers, leave isLoading at true until data or an error arrives.
                if (it is StoreReadResponse.Data) {
                    val cards = it.value
                    updateState {
                        copy(
                            paymentCards = cards,
                            isLoading = false,
                        )
                    }
                }
            }
    }

    /**
     * Sets the billing country and validates it. A blank value records the required-field message,
     * and any non-blank value clears it. Example: "CA" is valid, and if the form held "US", the
     * region list is replaced with Canada's.
     */
    fun updateCountry(country: String) {
        val isValid = country.isNotBlank()
        // Compared before the update below writes the new country, so the regions are rebuilt only
        // on a real change. Picking the same country again keeps the current list.
        if (country != state.value.billingInfo.country) {
            val regions = CountryConstants.getRegionsForCountry(country).filterNotNull()
            updateState { copy(billingInfo = billingInfo.copy(stateList = regions)) }
        }
        updateState {
            copy(
                billingInfo = billingInfo.copy(country = country),
                billingError = billingError.copy(countryError = requiredFieldError(isValid)),
            )
        }
        refreshFormState()
    }

    /**
     * Single entry point for UI actions. Field actions update one billing field together with its
     * error. Most of them then call refreshFormState, so that shouldEnablePayment tracks
     * isFormValid.
     */
    fun handleAction(action: WalletPayAction) {
        when (action) {
            is WalletPayAction.OnAddPaymentMethod -> initFreedomPayToStoreCard(action.paymentChannel)
            is WalletPayAction.OnConfirmDeleteCardPress -> deleteSavedCard()
            is WalletPayAction.OnAddBackPress ->
                updateState {
                    // Going back hides both the billing view and the page, and drops the page URL,
                    // so the next open needs a fresh initialisation.
                    copy(
                        showPaymentView = false,
                        showPaymentWebView = false,
                        iFrameUrl = "",
                    )
                }
            is WalletPayAction.OnApartmentEntered ->
                updateState { copy(billingInfo = billingInfo.copy(apartment = action.apartment)) }
                    .also { refreshFormState() }
            is WalletPayAction.OnCityEntered -> {
                // A city made only of spaces counts as blank, so it gets the required-field
                // message.
                val isValid = action.city.isNotBlank()
                updateState {
                    copy(
                        billingInfo = billingInfo.copy(city = action.city),
                        billingError = billingError.copy(cityError = requiredFieldError(isValid)),
                    )
                }.also { refreshFormState() }
            }
            is WalletPayAction.OnCountryEntered -> updateCountry(action.country)
            is WalletPayAction.OnStateEntered -> {
                // The state field is valid whenever it differs from the localized "select state"
                // prompt. A blank state passes this check, but isFormValid still rejects it.
                val isValid =
                    action.state != stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)
                updateState {
                    copy(
                        billingInfo = billingInfo.copy(state = action.state),
                        billingError = billingError.copy(stateError = requiredFieldError(isValid)),
                    )
                }.also { refreshFormState() }
            }
            is WalletPayAction.OnPostalCodeEntered -> {
                val isValid = action.postalCode.isNotBlank()
                updateState {
                    copy(
                        billingInfo = billingInfo.copy(postalCode = action.postalCode),
                        billingError = billingError.copy(postalCodeError = requiredFieldError(isValid)),
                    )
                }.also { refreshFormState() }
            }
            is WalletPayAction.OnStreetNameEntered -> {
                val isValid = action.billingAddress.isNotBlank()
                updateState {
                    copy(
                        billingInfo = billingInfo.copy(streetName = action.billingAddress),
                        billingError = billingError.copy(streetNameError = requiredFieldError(isValid)),
                    )
                }.also { refreshFormState() }
            }
            is WalletPayAction.OnCardHolderNameEntered -> {
                // Records the holder name and its error. This name is read back when the
                // stored-card request is built.
                val isValid = action.cardHolderName.isNotBlank()
                updateState {
                    copy(
                        billingInfo = billingInfo.copy(cardHolderName = action.cardHolderName),
                        billingError = billingError.copy(cardHolderError = requiredFieldError(isValid)),
                    )
                }
            }
            is WalletPayAction.OnStateDropDownExpanded -> updateState { copy(billingInfo = billingInfo.copy(isStateDropDownExpanded = action.isExpanded)) }
            is WalletPayAction.OnShowPaymentView -> updateState { copy(error = SnackState.None) }.also { updateState { copy(showPaymentView = true, showPaymentWebView = true) } }
            is WalletPayAction.OnShowRequiredFieldError -> updateState { copy(error = SnackState.Alert(message = stringResolver.resolve(StringAssetIdentifiers.CHECKOUT_REQUIRED_FIELD))) }.also { dismissSnackState() }
            is WalletPayAction.OnDeleteCardPress ->
                updateState {
                    // Remembers which card the confirmation dialog refers to. deleteSavedCard
                    // reads this token when the user confirms.
                    copy(
                        canShowDeletePopup = true,
                        deleteCardToken = action.token,
                    )
                }
            is WalletPayAction.OnDismissConfirmDeleteDialog ->
                updateState {
                    // Closing the dialog forgets the token, so a later confirm cannot act on a
                    // stale card.
                    copy(
                        canShowDeletePopup = false,
                        deleteCardToken = "",
                    )
                }
            is WalletPayAction.OnWebViewStateUpdated -> {
                // Every callback from the page counts as activity, including "resetTimer", and so
                // pushes the auto-close deadline another 60 seconds out.
                val paymentStatus = action.status
                // Reset the auto-close timer for this callback too
                autoCloseJob?.cancel()
                // The countdown runs on the default dispatcher. Only its final state change moves
                // to Main.
                autoCloseJob = launchOn(dispatcher.default) { startWebViewAutoCloseTimer() }

                // "resetTimer" only restarts the countdown above; any other status is passed to
                // parseWebViewResponse.
                if (paymentStatus != "resetTimer") {
                    // The status text is parsed off the caller's thread. Each callback gets its
                    // own coroutine, so parses for quick successive callbacks can overlap.
                    launchDefault {
                        walletRepository.parseWebViewResponse(paymentStatus).also {
                            // Response type 3 carries payment keys, type 1 carries errors
                            if (it.type == 3 && !it.data?.paymentKeys.isNullOrEmpty()) {
                                // The session key is taken from the query string of the page URL
                                // currently in state. Example:
                                // "PAGE?lang=en&sessionKey=ab.1_2-x&v=1" yields "ab.1_2-x". A URL
                                // without that parameter yields null, and then no request is sent.
                                val url = currentState().iFrameUrl

                                val sessionKey =
                                    Regex("[?&]sessionKey=([a-zA-Z0-9._-]+)")
                                        .find(url)
                                        ?.groups
                                        ?.get(1)
                                        ?.value
                                // Captured before the request is built. The other billing fields
                                // are read from state as the arguments are evaluated.
                                val holderName = currentState().billingInfo.cardHolderName

                                // The isLoading check keeps a second matching callback from
                                // starting a duplicate request while one is in flight.
                                if (sessionKey != null &&
                                    !currentState().isLoading
                                ) {
                                    // Set before launching, so the guard above already holds for
                                    // callbacks that arrive while the request is starting.
                                    updateState { copy(isLoading = true) }
                                    launchDefault {
                                        // Sends the parsed response, park code, session key,
                                        // billing fields and the stored user token. streetName
                                        // goes in as streetNumber, and a missing token is sent as
                                        // an empty string.
                                        walletRepository
                                            .storedCardPayments(
                                                balanceResponse = it,
                                                parkCode = currentState().parkCode,
                                                sessionKey = sessionKey,
                                                apartment = currentState().billingInfo.apartment,
                                                streetNumber = currentState().billingInfo.streetName,
                                                state = currentState().billingInfo.state,
                                                city = currentState().billingInfo.city,
                                                country = currentState().billingInfo.country,
                                                postalCode = currentState().billingInfo.postalCode,
                                                cardHolderName = holderName,
                                                fpToken = settingsDao.fpUserToken.orEmpty(),
                                            ).let { response ->
                                                when (response) {
                                                    is ApiResponse.Success -> {
                                                        // On success the billing view closes, but isLoading
                                                        // stays true. The reload below turns it off when new
                                                        // wallet data arrives.
                                                        updateState {
                                                            copy(
                                                                showPaymentView = false,
                                                            )
                                                        }
                                                        analyticsHandler.logEvent(
                                                            AnalyticsEventType.AddStoredPayment,
                                                        )
                                                        // Reloads with stored cards enabled, so the card
                                                        // list includes the one just added.
                                                        fetchPaymentMethods(true)
                                                    }

                                                    is ApiResponse.Failure.Error -> {
                                                        // A server error closes the page and the loader
                                                        // without showing a message.
                                                        updateState {
                                                            copy(
                                                                isLoading = false,
                                                                showPaymentWebView = false,
                                                            )
                                                        }
                                                    }

                                                    is ApiResponse.Failure.Exception -> {
                                                        // The exception text goes through errorHandler. The
                                                        // alert stays on screen until its action runs, and
                                                        // that action then clears it five seconds later.
                                                        val formattedError =
                                                            errorHandler.formatError(response.throwable)
                                                        updateState {
                                                            copy(
                                                                error =
                                                                    SnackState.AlertWithAction(
                                                                        title =
                                                                            stringResolver.resolve(
                                                                                StringAssetIdentifiers
                                                                                    .ERROR_SNACK_TITLE,
                                                                            ),
                                                                        message = formattedError,
                                                                        action = {
                                                                            dismissSnackState()
                                                                        },
                                                                    ),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                }
                            } else if (it.type == 1) {
                                // A type 1 response with a null or empty error list changes
                                // nothing.
                                if (it.data?.errors.orEmpty().isNotEmpty()) {
                                    // The alert shows the whole data object's toString, not only
                                    // the error list.
                                    val message = it.data.toString()
                                    updateState { copy(error = SnackState.Alert(title = null, message = message)) }
                                    dismissSnackState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Initializes the selected payment method.
     */
    private fun initFreedomPayToStoreCard(paymentChannel: String) {
        // Asks the repository to start card entry for the chosen channel. On success, the response
        // carries HTML that contains an iframe.
        launchDefault {
            walletRepository.initFreedomPayToStoreCard(paymentChannel = paymentChannel).let { response ->
                if (response is ApiResponse.Success) {
                    // Each successful start restarts the 60-second auto-close window for the new
                    // page.
                    autoCloseJob?.cancel()
                    autoCloseJob = launchOn(dispatcher.default) { startWebViewAutoCloseTimer() }
                    // A null body becomes "", which the iframe match below turns into an empty
                    // URL.
                    val data = response.data.orEmpty()
                    updateState {
                        // Takes the first iframe src, quoted with either kind of quote. Example:
                        // "<iframe id='f' src='PAGE?sessionKey=k1'>" gives "PAGE?sessionKey=k1".
                        // If nothing matches, iFrameUrl is "" and the view still opens.
                        copy(
                            iFrameUrl =
                                Regex("<iframe[^>]+src=[\"']([^\"']+)[\"']")
                                    .find(data)
                                    ?.groups
                                    ?.get(1)
                                    ?.value
                                    .orEmpty(),
                            isLoading = false,
                            // The billing form opens with the hosted form (the disclaimer's OK also
                            // dismisses it, which closes the form).
                            showPaymentView = true,
                            showPaymentWebView = true,
                        )
                    }
                }
                // The error message is wrapped in an Exception so it goes through the same
                // errorHandler formatting as thrown errors.
                if (response is ApiResponse.Failure.Error) {
                    val errorMessage = response.message()
                    val formattedError = errorHandler.formatError(Exception(errorMessage))
                    updateState {
                        copy(
                            error = SnackState.Alert(title = null, message = formattedError),
                            isLoading = false,
                            showPaymentWebView = false,
                        )
                    }
                }
                // A thrown failure is formatted and shown, and the page stays closed.
                if (response is ApiResponse.Failure.Exception) {
                    val formattedError = errorHandler.formatError(response.throwable)
                    updateState {
                        copy(
                            error = SnackState.Alert(title = null, message = formattedError),
                            isLoading = false,
                            showPaymentWebView = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes the currently selected stored card.
     */
    private fun deleteSavedCard() {
        // The token is read before the request starts, so the card removed is the one confirmed,
        // even if state changes meanwhile.
        val tokenId = currentState().deleteCardToken
        updateState { copy(isLoading = true) }
        launchDefault {
            // The stored user token goes in as sessionKey, and the card's token identifies the
            // card to delete.
            walletRepository
                .deleteStoredCard(
                    sessionKey = settingsDao.fpUserToken.orEmpty(),
                    storedCardSessionKey = tokenId,
                ).let { response ->
                    if (response is ApiResponse.Success) {
                        updateState {
                            // The list is rebuilt from the current state inside the update,
                            // dropping every card with that token. An unknown token leaves the
                            // list unchanged.
                            val updatedCards = currentState().paymentCards.toMutableList().apply { removeAll { it.token == tokenId } }
                            copy(
                                paymentCards = updatedCards,
                                deleteCardToken = "",
                                isLoading = false,
                                canShowDeletePopup = false,
                            )
                        }
                    }

                    // A server error shows a titled alert with the response message. The dialog
                    // flag and token are left as they were.
                    if (response is ApiResponse.Failure.Error) {
                        val error = response.message()
                        updateState {
                            copy(
                                error =
                                    SnackState.Alert(
                                        title =
                                            stringResolver.resolve(
                                                StringAssetIdentifiers.ERROR_SNACK_TITLE,
                                            ),
                                        error,
                                    ),
                                isLoading = false,
                            )
                        }
                        dismissSnackState()
                    }
                    // When the exception has no message, the localized "error deleting card" text
                    // is used.
                    if (response is ApiResponse.Failure.Exception) {
                        val errorMessage =
                            response.throwable.message
                                ?: stringResolver.resolve(StringAssetIdentifiers.WALLET_ERROR_DELETING_CARD)
                        updateState {
                            copy(
                                error =
                                    SnackState.Alert(
                                        title =
                                            stringResolver.resolve(
                                                StringAssetIdentifiers.ERROR_SNACK_TITLE,
                                            ),
                                        errorMessage,
                                    ),
                                isLoading = false,
                            )
                        }
                        dismissSnackState()
                    }
                }
        }
    }

    /**
     * Called after field edits and country changes, so that the payment button follows the latest
     * field values.
     */
    private fun refreshFormState() {
        // shouldEnablePayment follows isFormValid after each field change that calls this method.
        updateState { copy(shouldEnablePayment = isFormValid()) }
    }

    /**
     * Each call starts its own five-second countdown, and nothing cancels an earlier one. Any
     * countdown clears whatever alert is showing when it fires.
     */
    private fun dismissSnackState() {
        launchDefault {
            delay(5000)
            updateState { copy(error = SnackState.None) }
        }
    }

    /**
     * Waits in one-second steps, so a cancel takes effect within a step. After 60 steps it hides
     * the page and drops its URL, but leaves showPaymentView as it was.
     */
    private suspend fun startWebViewAutoCloseTimer() {
        // Auto-close WebView after 60 seconds
        val autoCloseDelayMs = 60 * 1000L
        val intervalMs = 1000L
        var elapsedMs = 0L

        // Example: 60 iterations of 1000 ms reach 60000 ms, which ends the loop.
        while (elapsedMs < autoCloseDelayMs) {
            delay(intervalMs)
            elapsedMs += intervalMs
        }

        // After 60 seconds, close the WebView on main thread
        withContext(Dispatchers.Main) {
            updateState {
                copy(
                    showPaymentWebView = false,
                    iFrameUrl = "",
                )
            }
        }
    }

    // The required-field message for a blank billing field, none for a filled one.
    private fun requiredFieldError(isValid: Boolean): String? =
        if (isValid) null else stringResolver.resolve(StringAssetIdentifiers.CHECKOUT_REQUIRED_FIELD)

    /**
     * Six fields must be non-blank: country, city, postal code, state, street name and card-holder
     * name. Apartment is optional. The values are read from the current state at the time of the
     * call.
     */
    private fun isFormValid(): Boolean {
        val billingInfo = currentState().billingInfo
        return billingInfo.country.isNotBlank() &&
            billingInfo.city.isNotBlank() &&
            billingInfo.postalCode.isNotBlank() &&
            billingInfo.state.isNotBlank() &&
            billingInfo.streetName.isNotBlank() &&
            billingInfo.cardHolderName.isNotBlank()
    }
}
