/*
 * Suspend callback that shows a dismissible snackbar with the message of the current pay error
 * when it is an AlertWithAction or an Alert. Any other error, including null, shows nothing. Both
 * branches launch showSnackbar in scope, so invoke does not wait for the snackbar to be dismissed.
 */
package com.alretra.android.wallet.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PayTabSnackLauncher(
    val scope: CoroutineScope,
    val state: State<WalletPayState>,
    val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // Checked before Alert, so a value matching both takes this branch.
        if (state.value.error is SnackState.AlertWithAction) {
            // Launched in scope so invoke returns without waiting for the snackbar. The message is
            // captured here, before this coroutine runs.
            val message = (state.value.error as SnackState.AlertWithAction).message
            scope.launch {
                snackbarHostState.showSnackbar(
                    message = message,
                    withDismissAction = true
                )
            }
        } else if (state.value.error is SnackState.Alert) {
            // Captured before launch, as in the branch above.
            val message = (state.value.error as SnackState.Alert).message
            scope.launch {
                snackbarHostState.showSnackbar(
                    message = message,
                    withDismissAction = true
                )
            }
        }
    }
}
