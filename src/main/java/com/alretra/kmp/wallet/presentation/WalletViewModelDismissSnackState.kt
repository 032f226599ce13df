package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.wallet.details.presentation.WalletDetailsEvent

internal fun WalletViewModel.dismissSnackState(delay: Long) {
    // Runs in the view-model scope, so the caller returns without waiting for the delay.
    launchInViewModelScope {
        kotlinx.coroutines.delay(delay)
        updateState(WalletDetailsEvent.FinishSnackMessage)
    }
}
