/*
 * Describes everything the checkout payment screen shows as one immutable snapshot, which
 * implements ViewState. The snapshot covers loading flags, the card list, the payment web view
 * URL, the e-mail and name fields, the cart and navigation. The billing address and its per-field
 * messages are nested as BillingInfo and BillingError, so each can be replaced as a whole. A new
 * snapshot comes from defaultState, and later ones come from copy or from the two extension
 * functions, which each swap out one field.
 */
package com.alretra.kmp.checkout.presentation.payment.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.home.ParkString
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

/**
 * Promises Compose that no public property changes after construction, so a new screen state has
 * to be a new instance made through copy rather than a changed one.
 */
@Immutable
data class PaymentState(
    val snackState: SnackState,
    val isLoading: Boolean,
    val isWalletAPILoading: Boolean,
    val iFrameUrl: String,
    val statusData: String = "",
    val paymentCards: List<PaymentCard>?,
    val showPaymentWebView: Boolean,
    val shoppingCart: ShoppingCart?,
    val navigateToSuccess: Boolean,
    val selectedCardNumber: String,
    val showButtonLoader: Boolean,
    val email: String,
    val emailError: String?,
    val shouldEnablePayment: Boolean,
    val billingInfo: BillingInfo,
    val billingError: BillingError,
    val countryCodes: List<LocalCountryCode>,
    val saveToWallet: Boolean,
    val nameOnCard: String,
    val isNameOnCardError: Boolean,
    val isCanadasWonderland: Boolean,
    val upgradedTickets: List<TicketsModel>,
    val showInputError: Boolean = false,
    val inputError: NetworkWebViewResponse? = null,
    val showPaymentError: Boolean = false,
    val addNewMethodsVisible: Boolean = false,
    val isPageFinishedLoading: Boolean = false,
    val isEmailCompleted: Boolean = false,
    val exceptionMessage: Throwable? = null,
    val parkStrings: List<ParkString>? = null,
) : ViewState {
    /**
     * Keeps the starting-state factory on the type, so callers need no instance to get one.
     */
    companion object {
        /**
         * Sets each parameter that has no default to blank, false, null or an empty list, while
         * statusData, the error flags, parkStrings and the other defaulted fields keep their
         * declared defaults. Note that emailError starts as an empty string rather than null, so a
         * null check on it finds a value.
         */
        fun defaultState() =
            PaymentState(
                snackState = SnackState.None,
                isLoading = false,
                isWalletAPILoading = false,
                iFrameUrl = "",
                paymentCards = null,
                showPaymentWebView = false,
                shoppingCart = null,
                navigateToSuccess = false,
                selectedCardNumber = "",
                showButtonLoader = false,
                email = "",
                emailError = "",
                shouldEnablePayment = false,
                billingInfo = BillingInfo(),
                billingError = BillingError(),
                countryCodes = emptyList(),
                saveToWallet = false,
                nameOnCard = "",
                isNameOnCardError = false,
                isCanadasWonderland = false,
                upgradedTickets = emptyList(),
            )
    }
}

/** The state with another cart (used by the Java reducers, which cannot call copy with defaults). */
fun PaymentState.withShoppingCart(shoppingCart: ShoppingCart?): PaymentState = copy(shoppingCart = shoppingCart)

/** The state with another e-mail (used by the Java reducers, which cannot call copy with defaults). */
fun PaymentState.withEmail(email: String): PaymentState = copy(email = email)
