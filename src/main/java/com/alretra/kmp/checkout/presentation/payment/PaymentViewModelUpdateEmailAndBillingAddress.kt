/*
 * Submits the active cart's order using the email and billing address held in state, and does
 * nothing if there is no active cart. The email argument is not submitted; it goes to
 * PaymentFlowCallback as the message with case index 0. The store key is the lowercased home park
 * code, or empty.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.domain.findActiveCart

internal suspend fun PaymentViewModel.updateEmailAndBillingAddress(email: String) {
    commerceToolRepository.loadFenraVik().findActiveCart()?.let { shoppingCart ->
        commerceToolDataSource.submitOrder(
            storeKey = parkRepository.getHomeParkNonFlow()?.parkCode?.lowercase() ?: "",
            email = state.value.email,
            cart = shoppingCart,
            state = state.value.billingInfo.state,
            country = state.value.billingInfo.country,
            city = state.value.billingInfo.city,
            postalCode = state.value.billingInfo.postalCode,
            streetName = state.value.billingInfo.streetName,
            apartment = state.value.billingInfo.apartment,
            callback = PaymentFlowCallback(viewModel = this, message = email, caseIndex = 0)
        )
    }
}
