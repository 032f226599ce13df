/*
 * Turns each single-argument callback into a WalletAction and passes it to the view model's
 * handleAction, with the kind choosing which action wraps the argument. Kinds 1 and 2 build the
 * same remove-ticket action, and any kind other than 0 to 3 builds RemoveSeasonPassImageUrl.
 */
package com.alretra.android.wallet.screens

import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.presentation.WalletViewModel
import com.alretra.kmp.wallet.presentation.model.WalletAction
import com.alretra.kmp.wallet.presentation.model.WalletFilterType

internal class WalletActionRouter(
    private val viewModel: WalletViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> viewModel.handleAction(
                WalletAction.OnFilterSelect(p1 as WalletFilterType),
            )

            1, 2 -> viewModel.handleAction(
                WalletAction.OnRemoveTicket(p1 as Ticket),
            )

            3 -> viewModel.handleAction(
                WalletAction.AddSeasonPassImageUrl(
                    p1 as String
                ),
            )
            else -> viewModel.handleAction(WalletAction.RemoveSeasonPassImageUrl(p1 as String))
        }
    }
}
