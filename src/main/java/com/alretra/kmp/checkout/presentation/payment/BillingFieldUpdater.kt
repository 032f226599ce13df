/*
 * Builds a PaymentState transform that writes one billing text field, chosen by caseIndex, and
 * sets or clears that field's error message. It is passed around as a (PaymentState) ->
 * PaymentState and keeps no state of its own. When invoked, it only reads the view model's string
 * resolver, and silent decides whether the resolved error text or null is stored.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers

class BillingFieldUpdater(
    private val text: String,
    private val silent: Boolean,
    private val viewModel: PaymentViewModel,
    private val caseIndex: Int,
) : (PaymentState) -> PaymentState {
    // Each case writes one field and sets its error unless the input is accepted; a new zip code also clears the city.
    override fun invoke(base: PaymentState): PaymentState = when (caseIndex) {
        // When silent is false the error is the resolved empty-input message; with silent true the
        // field's error becomes null whatever the text is.
        0 -> base.copy(billingInfo = base.billingInfo.copy(firstName = text), billingError = base.billingError.copy(firstNameError = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT) else null))
        1 -> base.copy(billingInfo = base.billingInfo.copy(lastName = text), billingError = base.billingError.copy(lastNameError = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT) else null))
        2 -> base.copy(billingInfo = base.billingInfo.copy(stateName = text), billingError = base.billingError.copy(stateError = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT) else null))
        3 -> base.copy(billingInfo = base.billingInfo.copy(zipCode = text, city = ""), billingError = base.billingError.copy(zipCode = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT) else null))
        // Email keeps its value and error at the top level of the state, not inside billingInfo,
        // and uses the invalid-email message.
        4 -> base.copy(email = text, emailError = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_EMAIL) else null)
        else -> base.copy(billingInfo = base.billingInfo.copy(city = text), billingError = base.billingError.copy(cityError = if (!silent) viewModel.stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_EMPTY_INPUT) else null))
    }
}
