/*
 * When the pay state's showPaymentWebView is true, asks the requester to bring its content into
 * view.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PayTabBringIntoViewLauncher(
    val scope: CoroutineScope,
    val state: State<WalletPayState>,
    val requester: BringIntoViewRequester
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (state.value.showPaymentWebView) {
            // Launched in scope rather than effectScope, so invoke returns without waiting for the
            // request.
            scope.launch {
                requester.bringIntoView()
            }
        }
    }
}
