package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.utils.CountryConstants

internal fun PaymentViewModel.updateStateListWork(country: String) {
    val stateList = CountryConstants.getRegionsForCountry(country)
    updateState {
        copy(
            countryStateList = stateList,
            billingInfo = billingInfo.copy(
                state = UiText.Empty,
                stateCode = null
            )
        )
    }
}
