/*
 * Rewrites one billing field and its matching error together, returning a new WalletPayState built
 * with copy. The same field code picks both the value slot and the error slot, and the error text
 * comes from the view model's string resolver only when the input is invalid.
 */
package com.alretra.kmp.wallet.pay

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

/**
 * Writes [value] into one billing field and sets or clears the error of that field, depending on [isValid].
 *
 * [billingField]: 0 city, 1 postal code, 2 street name, 3 card holder name, 4 state, otherwise country.
 */
class BillingFieldUpdate(
    val value: String,
    val isValid: Boolean,
    val viewModel: WalletPayViewModel,
    val billingField: Int
) : (WalletPayState) -> WalletPayState {

    override fun invoke(state: WalletPayState): WalletPayState {
        // Any code outside 0 to 4 falls to country, so both 7 and -1 overwrite country instead of
        // failing.
        val billingInfo = when (billingField) {
            0 -> state.billingInfo.copy(city = value)
            1 -> state.billingInfo.copy(postalCode = value)
            2 -> state.billingInfo.copy(streetName = value)
            3 -> state.billingInfo.copy(cardHolderName = value)
            4 -> state.billingInfo.copy(state = value)
            else -> state.billingInfo.copy(country = value)
        }
        // A valid input clears the field's error to null, and an invalid one gets the empty-input
        // message.
        val error = if (isValid) null else {
            viewModel.stringResolver.resolve(StringAssetIdentifiers.CORE_ERROR_INPUT_FIELD_EMPTY_INPUT)
        }
        // This uses the same code mapping as above, so the value and its error land on the same
        // field. A new field must be added to both when blocks.
        val billingError = when (billingField) {
            0 -> state.billingError.copy(cityError = error)
            1 -> state.billingError.copy(postalCodeError = error)
            2 -> state.billingError.copy(streetNameError = error)
            3 -> state.billingError.copy(cardHolderError = error)
            4 -> state.billingError.copy(stateError = error)
            else -> state.billingError.copy(countryError = error)
        }
        return state.copy(billingInfo = billingInfo, billingError = billingError)
    }
}
