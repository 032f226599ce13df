package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.domain.findActiveCart

/**
 * Nothing is submitted without an active cart. The email parameter only reaches the callback; the
 * order uses the email held in state.
 */
internal suspend fun PaymentViewModel.updateEmailAndBillingAddressWork(email: String) {
    commerceToolRepository.loadFenraVik().findActiveCart()?.let { shoppingCart ->
        commerceToolDataSource.submitOrder(
            parkCode = parkRepository.loadSelectedPark()?.parkCode?.lowercase() ?: "",
            email = state.value.email,
            shoppingCart = shoppingCart,
            firstName = state.value.billingInfo.firstName,
            lastName = state.value.billingInfo.lastName,
            streetAddress = state.value.billingInfo.streetAddress,
            postalCode = state.value.billingInfo.zipCode,
            city = state.value.billingInfo.city,
            phoneNumber = state.value.billingInfo.phoneNumber,
            callback = PaymentFlowCallback(viewModel = this, ticketId = email)
        )
    }
}
