/*
 * Resets the error snack to None after the given delay in milliseconds, on a launched coroutine.
 */
package com.alretra.kmp.wallet.presentation

import com.alretra.kmp.core.ui.presentation.core.model.SnackState

internal fun WalletViewModel.dismissSnackState(delay: Long) {
    launchDefault {
        kotlinx.coroutines.delay(delay)
        updateState { copy(error = SnackState.None) }
    }
}
