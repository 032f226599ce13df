/*
 * Holds the immutable state of a wallet payment screen: loading and delete-popup flags, saved
 * cards, billing form values with their field errors, country codes, and web view URL and
 * visibility. Changes are made by copying it with new field values. Only statusData has a default,
 * so every other field must be passed when it is built.
 */
package com.alretra.kmp.wallet.pay.presentation.model

import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class WalletPayState(
    val isLoading: Boolean,
    val canShowDeletePopup: Boolean,
    val deleteCardToken: String,
    val error: SnackState,
    val iFrameUrl: String,
    val statusData: String = "",
    val paymentCards: List<PaymentCard>,
    val showPaymentView: Boolean,
    val billingInfo: BillingInfo,
    val billingError: BillingError,
    val countryCodes: List<LocalCountryCode>,
    val shouldEnablePayment: Boolean,
    val showPaymentWebView: Boolean,
    val parkCode: String
) : ViewState {
    /**
     * The empty companion object lets extension functions be declared on WalletPayState.Companion.
     */
    companion object;

    /**
     * Every field has a default, so BillingInfo() gives a blank billing form with the state
     * dropdown collapsed.
     */
    data class BillingInfo(
        val cardHolderName: String = "",
        val apartment: String = "",
        val streetName: String = "",
        val city: String = "",
        val country: String = "",
        val state: String = "",
        val postalCode: String = "",
        val stateList: List<Pair<String, String>> = emptyList(),
        val isStateDropDownExpanded: Boolean = false
    )

    /**
     * Every field defaults to null, so BillingError() starts with no error strings set.
     */
    data class BillingError(
        val cardHolderError: String? = null,
        val apartmentError: String? = null,
        val streetNameError: String? = null,
        val cityError: String? = null,
        val countryError: String? = null,
        val stateError: String? = null,
        val postalCodeError: String? = null
    )
}
