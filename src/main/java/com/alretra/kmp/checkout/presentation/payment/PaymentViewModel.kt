/*
 * Holds the checkout payment screen's state and turns each PaymentAction from the UI into state
 * updates and background work. Construction seeds a fixed billing country list, then launches
 * updateStateList, PaymentViewModelIsCanadasWonderland, getUserInformation and getShoppingCart.
 * Each billing edit stores the new field with its completion flag, then passes the state through
 * PaymentStateRefresher. Pay actions find the selected saved card's token by its masked number and
 * hand it to updateEmailAndBillingAddress. Status strings from the payment web view restart a 30 s
 * idle timer and, once parsed as a payment result, lead to makePayments with the sessionKey found
 * in the stored iFrame URL.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.wallet.WalletRepository
import com.alretra.kmp.core.extensions.isValidEmail
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryRepository
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Immutable
internal class PaymentViewModel(
    internal val commerceToolDataSource: CommerceToolDataSource,
    internal val commerceToolRepository: CommerceToolRepository,
    internal val errorHandler: ErrorHandler,
    internal val stringResolver: StringResolver,
    internal val parkRepository: ParkRepository,
    internal val walletRepository: WalletRepository,
    localCountryRepository: LocalCountryRepository,
    internal val settingsDao: SettingsDao,
    internal val dispatcher: DispatcherProvider,
    internal val profileRepository: ProfileRepository,
    internal val analyticsHandler: AnalyticsHandler,
) : SalientViewModel<PaymentState, PaymentAction, ViewEvent>() {
    companion object

    /**
     * Holds the idle timer of the payment web view. Each web view update cancels the previous job
     * before replacing it, and destroy cancels the last one.
     */
    internal var autoCloseJob: Job? = null

    init {
        // The first entry becomes the default billing country, so reordering this list changes the
        // preselected country.
        val countryList = listOf(
            LocalCountryCode(
                name = "United States",
                code = "US",
            ),
            LocalCountryCode(
                name = "Mexico",
                code = "MX",
            ),
            LocalCountryCode(
                name = "Canada",
                code = "CA",
            ),
        )
        // With this list the default is "US". firstOrNull and orEmpty only matter if the list is
        // made empty.
        val defaultCountry = countryList.firstOrNull()?.code.orEmpty()

        // Country and list are set before the launches below, so the UI has a selected country
        // even before any of them finishes.
        updateState { paymentState ->
            paymentState.copy(
                billingInfo =
                    paymentState.billingInfo.copy(
                        country = defaultCountry,
                    ),
                countryCodes = countryList,
            )
        }

        // Init does not wait for any of these launches to finish before issuing the next, and
        // nothing here orders their results.
        launchDefault { updateStateList(defaultCountry) }
        launchDefault { PaymentViewModelIsCanadasWonderland(this@PaymentViewModel).invoke() }
        launchDefault { getUserInformation() }
        launchDefault { getShoppingCart() }
    }

    // Reads the value of the sessionKey query parameter from the payment page URL.
    fun extractSessionKey(url: String): String? = """[?&]sessionKey=([a-zA-Z0-9._-]+)""".toRegex().find(url)?.groups?.get(1)?.value

    /**
     * The URL stored here is the one OnWebViewStateUpdated later searches for sessionKey. A URL
     * without that parameter therefore leads to no payment call when the web view reports success.
     */
    private fun openUrl(url: String) {
        updateState { paymentState ->
            paymentState.copy(
                iFrameUrl = url,
            )
        }
    }

    /**
     * Hides the input error and the alert 2.5 s after the call. Each call starts its own delay, and
     * later calls do not cancel earlier ones.
     */
    internal fun dismissSnackState() {
        launchDefault {
            delay(2500L)
            updateState { state ->
                state.copy(
                    showInputError = false,
                    snackState = SnackState.None,
                )
            }
        }
    }

    override fun createInitialState(): PaymentState = PaymentState.defaultState()

    /**
     * Only the idle timer is cancelled here. Coroutines started through launchDefault are not
     * touched by this method.
     */
    override fun destroy() {
        autoCloseJob?.cancel()
    }

    // True when the billing form is filled in and no state placeholder is still selected.
    fun isBillingComplete(): Boolean {
        // Each condition rereads currentState(). Email only has to be non-blank here, while
        // isEmailCompleted uses isValidEmail, and the apartment is never checked. A state that
        // still holds the resolved WALLET_SELECT_STATE text fails the check even when every other
        // field is filled.
        val isBillingValid =
            currentState().billingError.postalCodeError == null &&
                currentState().email.isNotBlank() &&
                currentState().billingInfo.streetName.isNotBlank() &&
                currentState().billingInfo.city.isNotBlank() &&
                currentState().billingInfo.country.isNotBlank() &&
                currentState().billingInfo.postalCode.isNotBlank() &&
                currentState().billingInfo.state != stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)

        return isBillingValid
    }

    /**
     * Each branch updates state synchronously on the calling thread. Any suspending work, such as
     * delays or calls to other methods, goes through launchDefault or launchOn.
     */
    fun handleAction(action: PaymentAction) {
        when (action) {
            is PaymentAction.OnPayNowClick -> {
                // A redirect target is shown in the payment web view; otherwise the billing form
                // must be complete before the order is submitted, as for a saved card.
                if (action.redirectionUrl != null) {
                    // A redirect only stores the URL. Billing is neither checked nor submitted on
                    // this path.
                    openUrl(action.redirectionUrl)
                } else if (!isBillingComplete()) {
                    // An incomplete form only refreshes the state, and no order is submitted.
                    updateState { PaymentStateRefresher(this@PaymentViewModel, 5)(it) }
                } else {
                    // If there are no cards, or no masked number matches the selection, the token
                    // falls back to "" and the submission still goes ahead.
                    val paymentMethodToken = currentState().paymentCards?.firstOrNull {
                        it.maskedCardNumber == currentState().selectedCardNumber
                    }?.token ?: ""
                    // The loader is raised before the launch, so it shows even while
                    // updateEmailAndBillingAddress has not yet started.
                    updateState { state -> state.copy(isLoading = true) }
                    launchDefault {
                        updateEmailAndBillingAddress(paymentMethodToken)
                    }
                }
            }

            is PaymentAction.OnAddBackPress -> {
                updateState { state ->
                    state.copy(
                        addNewMethodsVisible = false,
                    )
                }
            }

            is PaymentAction.OnDebitCardClick -> {
                // Unlike the pay-now paths, this passes an empty token without looking up a card
                // and does not raise isLoading.
                updateState { state ->
                    state.copy(
                        addNewMethodsVisible = true,
                    )
                }
                launchDefault {
                    updateEmailAndBillingAddress("")
                }
            }

            is PaymentAction.OnWebViewStateUpdated -> {
                // The status string is either the "resetTimer" marker or a payload for
                // walletRepository.parseWebViewResponse.
                val response = action.status
                // Restart the idle timer of the payment web view.
                autoCloseJob?.cancel()
                // After 30 s without another update, dismissSnackState waits its own 2.5 s, so the
                // alert clears about 32.5 s after the last update.
                autoCloseJob = launchOn(dispatcher.io) {
                    delay(30_000L)
                    dismissSnackState()
                }
                // "resetTimer" only restarts the timer above; every other status is parsed.
                if (response != "resetTimer") {
                    launchDefault {
                        val paymentResponse = walletRepository.parseWebViewResponse(response)
                        // Only two parsed results act: type 3 with non-empty paymentKeys goes to
                        // payment, and type 1 with non-empty errors shows an input error. Every
                        // other result is ignored apart from the timer restart.
                        if (paymentResponse.type == 3 && paymentResponse.data?.paymentKeys?.isNotEmpty() == true) {
                            val iFrameUrl = currentState().iFrameUrl
                            // For "pay?lang=en&sessionKey=ab.C_1&x=2" the key is "ab.C_1", because
                            // "&" is outside the character class. With no key, the loader is not
                            // raised and no payment is made.
                            val sessionKey = extractSessionKey(iFrameUrl)
                            if (sessionKey != null) {
                                updateState { state ->
                                    state.copy(
                                        isLoading = true,
                                    )
                                }
                                // An empty selection pays with an empty card token.
                                if (currentState().selectedCardNumber.isEmpty()) {
                                    makePayments(sessionKey, "", paymentResponse)
                                } else {
                                    // first needs a saved card whose masked number equals the
                                    // selection. The ?. only covers a null card list, and a null
                                    // list makes cardToken null.
                                    val cardToken = currentState().paymentCards?.first {
                                        it.maskedCardNumber == currentState().selectedCardNumber
                                    }?.token
                                    makePayments(sessionKey, cardToken, paymentResponse)
                                }
                            }
                        } else if (paymentResponse.type == 1 &&
                            paymentResponse.data?.errors?.isNotEmpty() == true
                        ) {
                            // The parsed response itself becomes inputError, so the UI reads the
                            // errors from it.
                            updateState { state ->
                                state.copy(
                                    isLoading = false,
                                    showInputError = true,
                                    inputError = paymentResponse,
                                )
                            }
                            dismissSnackState()
                        }
                    }
                }
            }

            is PaymentAction.OnPaymentMethods -> {
                launchDefault {
                    getPaymentMethods()
                }
            }

            is PaymentAction.OnCardSelected -> {
                updateState { state ->
                    state.copy(
                        selectedCardNumber = action.selectedCardNumber,
                    )
                }
                // Whether payment can go ahead is worked out again after every card selection and
                // field edit.
                updateState { PaymentStateRefresher(this@PaymentViewModel, 0)(it) }
            }

            is PaymentAction.OnWalletPayNowClick -> {
                // Unlike OnPayNowClick, this path does not check isBillingComplete. first needs a
                // matching card whenever the list is non-null, and "" only covers a null list or a
                // null token.
                val paymentMethodToken: String = (
                    currentState().paymentCards?.first {
                        it.maskedCardNumber == currentState().selectedCardNumber
                    }?.token
                        ?: ""
                )
                updateState { state ->
                    state.copy(
                        isLoading = true,
                    )
                }
                launchDefault {
                    updateEmailAndBillingAddress(paymentMethodToken)
                }
            }

            is PaymentAction.OnPageLoadingFinish -> {
                updateState { state ->
                    state.copy(
                        isPageFinishedLoading = true,
                    )
                }
            }

            is PaymentAction.OnGoogleApplePaymentComplete -> {
                launchDefault {
                    // The wallet's address parts are passed under this flow's names: locality as
                    // city, administrativeArea as state, and postalCode as zipCode.
                    PaymentViewModelInitiateGoogleApplePaymentCompletionFlow(
                        model = this@PaymentViewModel,
                        token = action.token,
                        paymentMethodData = action.paymentMethodData,
                        city = action.locality,
                        state = action.administrativeArea,
                        address = action.address,
                        zipCode = action.postalCode,
                        countryCode = action.countryCode,
                        cardHolderName = action.cardHolderName,
                    ).invoke()
                }
            }

            is PaymentAction.OnApartmentEntered -> {
                // The apartment has no completion flag, and isBillingComplete ignores it.
                updateState { state -> state.copy(billingInfo = state.billingInfo.copy(apartment = action.apartment)) }
                updateState { PaymentStateRefresher(this@PaymentViewModel, 1)(it) }
            }

            is PaymentAction.OnStreetNameEntered -> {
                val streetName = action.billingAddress
                // isNotBlank treats whitespace-only input as incomplete. The same rule applies to
                // city, country and postal code below.
                val isInputCompleted = streetName.isNotBlank()
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                streetName = streetName,
                                isStreetNameCompleted = isInputCompleted,
                            ),
                    )
                }

                updateState { PaymentStateRefresher(this@PaymentViewModel, 2)(it) }
            }

            is PaymentAction.OnCityEntered -> {
                val city = action.city
                val isInputCompleted = city.isNotBlank()
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                city = city,
                                isCityCompleted = isInputCompleted,
                            ),
                    )
                }

                updateState { PaymentStateRefresher(this@PaymentViewModel, 3)(it) }
            }

            is PaymentAction.OnStateEntered -> {
                // Any value other than the resolved placeholder text counts as a chosen state.
                val isStateCompleted =
                    action.state != stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                state = action.state,
                                isStateCompleted = isStateCompleted,
                            ),
                    )
                }

                updateState { PaymentStateRefresher(this@PaymentViewModel, 4)(it) }
            }

            is PaymentAction.OnCountryEntered -> {
                val countryId = action.country
                val isInputCompleted = countryId.isNotBlank()
                // This comparison must run before the update below, which overwrites the stored
                // country. If the update ran first, the two values would always match and
                // updateStateList would never run for a change.
                if (countryId != currentState().billingInfo.country) {
                    launchDefault {
                        updateStateList(action.country)
                    }
                }
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                country = countryId,
                                isCountryCompleted = isInputCompleted,
                            ),
                    )
                }

                updateState { PaymentStateRefresher(this@PaymentViewModel, 6)(it) }
            }

            is PaymentAction.OnEmailEntered -> {
                val email = action.email
                // isEmailCompleted needs isValidEmail, which is stricter than the non-blank email
                // test in isBillingComplete.
                val isEmailValid = email.isValidEmail()

                updateState { state ->
                    state.copy(
                        email = email,
                        isEmailCompleted = isEmailValid,
                    )
                }
                updateState { PaymentStateRefresher(this@PaymentViewModel, 7)(it) }
            }

            is PaymentAction.OnPostalCodeEntered -> {
                val postalCode = action.postalCode
                val isInputCompleted = postalCode.isNotBlank()
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                postalCode = postalCode,
                                isPostalCodeCompleted = isInputCompleted,
                            ),
                    )
                }
                updateState { PaymentStateRefresher(this@PaymentViewModel, 8)(it) }
            }

            is PaymentAction.OnShowRequiredFieldError -> {
                // This toggles showPaymentError; the required-field alert tells what is missing
                // and dismissSnackState takes it away 2.5 s later.
                updateState { state -> state.copy(showPaymentError = !state.showPaymentError) }
                updateState { PaymentStateRefresher(this@PaymentViewModel, 5)(it) }
                // Each call starts its own dismissal timer, and an earlier timer is not cancelled.
                dismissSnackState()
            }

            is PaymentAction.OnWebViewError -> {}

            is PaymentAction.OnNameOnCardEntered -> {
                // The name is only stored. It is not run through PaymentStateRefresher and is not
                // part of isBillingComplete.
                updateState { state -> state.copy(nameOnCard = action.name) }
            }

            is PaymentAction.OnSaveToWalletCheckChanged -> {
                // The flag is only stored here, and nothing in this class reads it.
                updateState { state -> state.copy(saveToWallet = action.isChecked) }
            }

            is PaymentAction.OnNameOnCardError -> {
                // The error flag comes from the UI as given and is not derived from nameOnCard.
                updateState { state ->
                    state.copy(
                        isNameOnCardError = action.isError,
                    )
                }
            }

            is PaymentAction.OnStateDropDownExpanded -> {
                // Only the dropdown's open state changes here, so no completion flag or refresh is
                // involved.
                updateState { state ->
                    state.copy(
                        billingInfo =
                            state.billingInfo.copy(
                                isStateDropDownExpanded = action.isExpanded,
                            ),
                    )
                }
            }
        }
    }
}
