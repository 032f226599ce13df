/*
 * Produces three screen-state transitions for the wallet pay flow: form validity, form reset and a
 * success alert. The validation branch reads viewModel.currentState rather than the passed state,
 * so it relies on the view model already holding the latest billing edits. The reset branch
 * restores the state field to the same resolved placeholder that validation treats as unselected.
 */
package com.alretra.kmp.wallet.pay

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

/**
 * [mode] 0 validates the billing form, 1 resets it, any other mode shows the wallet alert.
 */
class WalletPayStateReducer(
    val viewModel: WalletPayViewModel,
    val mode: Int
) : (WalletPayState) -> WalletPayState {

    override fun invoke(state: WalletPayState): WalletPayState =
        when (mode) {
            0 -> {
                val billingError = viewModel.currentState.billingError
                // The card-holder error and the apartment are not part of this check, so neither
                // can block payment.
                val isValid = if (billingError.streetNameError == null &&
                    billingError.cityError == null &&
                    billingError.stateError == null &&
                    billingError.countryError == null &&
                    billingError.postalCodeError == null
                ) {
                    val billingInfo = viewModel.currentState.billingInfo
                    // The state counts as filled only when it differs from the resolved
                    // select-state placeholder, so a form just reset by mode 1 stays invalid.
                    billingInfo.streetName.isNotBlank() &&
                            billingInfo.city.isNotBlank() &&
                            billingInfo.country.isNotBlank() &&
                            billingInfo.postalCode.isNotBlank() &&
                            billingInfo.state != viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)
                } else {
                    false
                }
                // When the form is invalid, the payment web view is forced off. When it is valid,
                // the current flag is kept as it is.
                state.copy(
                    shouldEnablePayment = isValid,
                    showPaymentWebView = if (isValid) viewModel.currentState.showPaymentWebView else false
                )
            }

            1 -> {
                val stateDefault = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_SELECT_STATE)
                // The card holder name is kept, while its error is cleared along with the other
                // five.
                state.copy(
                    error = SnackState.None,
                    billingInfo = state.billingInfo.copy(
                        apartment = "",
                        streetName = "",
                        city = "",
                        country = "",
                        state = stateDefault,
                        postalCode = ""
                    ),
                    billingError = WalletPayState.BillingError(null, null, null, null, null, null)
                )
            }

            else -> {
                val title = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_ALERT_POPUP_TITLE)
                val message = viewModel.stringResolver.resolve(StringAssetIdentifiers.WALLET_ALERT_POPUP_SUCCESSFUL)
                // Loading stops and the web view closes together, so the alert appears with no
                // spinner or payment page over it.
                state.copy(
                    isLoading = false,
                    error = SnackState.Alert(title, message),
                    showPaymentWebView = false
                )
            }
        }
}
