/*
 * Turns a numeric input kind, fixed at construction, into a single-argument callback that forwards
 * the value to the pay view model as a WalletPayAction. Kind 8 expects a Boolean and every other
 * kind a String; kind 9 and any value outside 0 to 8 send OnWebViewStateUpdated.
 */
package com.alretra.android.wallet.screens

import com.alretra.kmp.wallet.pay.WalletPayViewModel
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayAction

internal class WalletPayInputHandler(
    private val viewModel: WalletPayViewModel,
    private val inputKind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (inputKind) {
            0 -> viewModel.handleAction(WalletPayAction.OnCardHolderNameEntered(p1 as String))
            // Unlike the other kinds, this one sends a delete action, with the String as its
            // argument.
            1 -> viewModel.handleAction(WalletPayAction.OnDeleteCardPress(p1 as String))
            2 -> viewModel.handleAction(WalletPayAction.OnStreetNameEntered(p1 as String))
            3 -> viewModel.handleAction(WalletPayAction.OnCityEntered(p1 as String))
            4 -> viewModel.handleAction(WalletPayAction.OnCountryEntered(p1 as String))
            5 -> viewModel.handleAction(WalletPayAction.OnStateEntered(p1 as String))
            6 -> viewModel.handleAction(WalletPayAction.OnPostalCodeEntered(p1 as String))
            7 -> viewModel.handleAction(WalletPayAction.OnApartmentEntered(p1 as String))
            8 -> viewModel.handleAction(WalletPayAction.OnStateDropDownExpanded(p1 as Boolean))
            else -> viewModel.handleAction(WalletPayAction.OnWebViewStateUpdated(p1 as String))
        }
    }
}
