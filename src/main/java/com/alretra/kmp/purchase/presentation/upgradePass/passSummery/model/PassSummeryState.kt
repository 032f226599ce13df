/*
 * Holds the immutable PassSummery screen state: a progress flag, the snack to show, whether to
 * redirect to the wallet screen, the tickets listed and the park code.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model

import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState

@Immutable
data class PassSummeryState(
    val inProgress: Boolean,
    val snackState: SnackState,
    val redirectToWalletScreen: Boolean,
    val tickets: List<TicketsModel>,
    val parkCode: String
) : ViewState {
    companion object
}
