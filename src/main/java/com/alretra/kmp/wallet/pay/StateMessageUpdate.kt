package com.alretra.kmp.wallet.pay

import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

/**
 * [mode] 0 writes [value] into the billing apartment, any other mode sets it as the state message.
 */
class StateMessageUpdate(
    val value: String,
    val mode: Int
) : (WalletPayState) -> WalletPayState {

    /**
     * Only mode 0 writes the apartment; every other mode overwrites the message.
     */
    override fun invoke(state: WalletPayState): WalletPayState =
        when (mode) {
            0 -> state.copy(billingInfo = state.billingInfo.copy(apartment = value))
            else -> state.copy(message = value)
        }
}
