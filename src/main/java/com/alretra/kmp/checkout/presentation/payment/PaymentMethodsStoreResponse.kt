/*
 * Applies each Store5 read response for the saved cards to the view model state. Loading raises
 * the wallet loader; an exception clears the loader, keeps the error and schedules the alert
 * dismissal; data clears the loader and replaces the card list. Any other response kind leaves the
 * state unchanged.
 */
package com.alretra.kmp.checkout.presentation.payment

import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import org.mobilenativefoundation.store.store5.StoreReadResponse

// Applies a store response for the saved payment cards to the payment state.
internal fun PaymentViewModel.handleStoreResponse(storeResponse: StoreReadResponse<List<PaymentCard>>) {
    if (storeResponse is StoreReadResponse.Loading) {
        updateState { state ->
            state.copy(
                isWalletAPILoading = true,
            )
        }
    }

    // An exception stores its error and hides the loader.
    if (storeResponse is StoreReadResponse.Error.Exception) {
        val exceptionMessage = storeResponse.error
        updateState { state ->
            state.copy(
                isWalletAPILoading = false,
                exceptionMessage = exceptionMessage,
            )
        }
        // dismissSnackState clears the input error and the alert 2.5 s later, so the error alert
        // does not stay on screen.
        dismissSnackState()
    }

    // The add-new-method view opens when the list is empty and closes when at least one card is
    // returned.
    if (storeResponse is StoreReadResponse.Data) {
        val allCards = storeResponse.value
        updateState { state ->
            state.copy(
                isWalletAPILoading = false,
                paymentCards = allCards,
                addNewMethodsVisible = allCards.isEmpty(),
            )
        }
    }
}
