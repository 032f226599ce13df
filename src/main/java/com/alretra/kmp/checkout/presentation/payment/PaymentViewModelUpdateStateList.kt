/*
 * Fills billing info with the given country's non-null regions and clears the selected state, so
 * no state from a previous country stays selected.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.utils.CountryConstants

internal fun PaymentViewModel.updateStateList(country: String) {
    val stateList = CountryConstants.getRegionsForCountry(country)
    updateState {
        copy(
            billingInfo = billingInfo.copy(
                stateList = stateList.filterNotNull(),
                state = "",
            )
        )
    }
}
