/*
 * Defines the closed set of user and screen events for the wallet pay feature as ViewAction
 * values: starting payment-method entry, web view status changes, billing-form field edits with a
 * required-field error, and a delete-card flow with confirm and dismiss steps.
 */
package com.alretra.kmp.wallet.pay.presentation.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class WalletPayAction : ViewAction {
    /**
     * Without arguments this sends channel "card" and a total price of "0", both kept as strings.
     */
    data class OnAddPaymentMethod(
        val paymentChannel: String = "card",
        val totalPrice: String = "0"
    ) : WalletPayAction()

    data class OnWebViewStateUpdated(val status: String) : WalletPayAction()
    data object OnAddBackPress : WalletPayAction()
    data object OnShowPaymentView : WalletPayAction()

    data class OnCardHolderNameEntered(val cardHolderName: String) : WalletPayAction()
    data class OnStreetNameEntered(val billingAddress: String) : WalletPayAction()
    data class OnApartmentEntered(val apartment: String) : WalletPayAction()
    data class OnCountryEntered(val country: String) : WalletPayAction()
    data class OnPostalCodeEntered(val postalCode: String) : WalletPayAction()
    data class OnStateDropDownExpanded(val isExpanded: Boolean) : WalletPayAction()
    data class OnStateEntered(val state: String) : WalletPayAction()
    data class OnCityEntered(val city: String) : WalletPayAction()

    data object OnShowRequiredFieldError : WalletPayAction()

    data class OnDeleteCardPress(val token: String) : WalletPayAction()
    /**
     * Carries no token of its own; the card to delete comes only from an earlier
     * OnDeleteCardPress.
     */
    data object OnConfirmDeleteCardPress : WalletPayAction()
    data object OnDismissConfirmDeleteDialog : WalletPayAction()
}
