/*
 * Applies the outcome of a wallet action or network call to WalletPayState, and mode chooses how
 * the untyped payload is read. The caller must pair each mode with a payload of the matching type,
 * because every branch casts without checking first.
 */
package com.alretra.kmp.wallet.pay

import com.alretra.kmp.core.domain.wallet.model.NetworkWalletResponse
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

/**
 * [mode] 0 opens the delete popup for a [WalletPayAction.OnDeleteCardPress], 1 stores the loaded payment cards,
 * any other mode shows the first error of a [NetworkWebViewResponse].
 */
class WalletPayResultHandler(
    val payload: Any?,
    val mode: Int
) : (WalletPayState) -> WalletPayState {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: WalletPayState): WalletPayState =
        when (mode) {
            0 -> {
                // Both casts throw ClassCastException if the payload is not an action or is a
                // different action type.
                val action = payload as WalletPayAction
                state.copy(
                    canShowDeletePopup = true,
                    deleteCardToken = (action as WalletPayAction.OnDeleteCardPress).token
                )
            }

            // Only the List type is checked at runtime, not its element type, so a list of the
            // wrong element type fails later, when the cards are read.
            1 -> state.copy(
                isLoading = false,
                paymentCards = payload as List<NetworkWalletResponse?>,
                showPaymentView = false
            )

            else -> {
                val response = payload as NetworkWebViewResponse
                // An empty error list is treated like a missing one, so first() cannot throw. In
                // both cases message is null, and toString() puts the text "null" into the alert.
                val errors = response.data?.errors?.takeUnless { it.isEmpty() }
                val message = errors?.first()?.message
                state.copy(
                    isLoading = false,
                    error = SnackState.Alert(null, message.toString())
                )
            }
        }
}
