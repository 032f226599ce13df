/*
 * Shows the card payment web view in a full-width box and handles back presses. The first back
 * press goes to onAddBackPress and sets a counter to one, which disables the BackHandler so later
 * presses reach back handling below it. Web view status, errors, cardholder name, focus and
 * checkbox events go straight to the caller's lambdas.
 */
package com.alretra.android.checkout.component

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.components.AndroidWalletWebView
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState

@Composable
fun CardPaymentWebViewContent(
    state: PaymentState,
    onAddBackPress: () -> Unit,
    onWebViewStateUpdated: (String) -> Unit,
    onWebViewError: (String) -> Unit,
    nameOnCard: (String) -> Unit,
    isSaveToWalletChecked: (Boolean) -> Unit,
    isNameOnCardError: (Boolean) -> Unit,
    addToWalletVisible: Boolean = false,
    nameOnCardVisible: Boolean = false,
) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Remembered without keys, so a new state does not reset it; once 1 it stays 1 while this
    // composable stays in the composition.
    val backPressCount = remember { mutableIntStateOf(0) }
    // Rebuilt when state, onAddBackPress or the dispatcher changes, so it always calls the current
    // callback.
    val webViewBackHandler: () -> Unit = remember(state, onAddBackPress, onBackPressedDispatcher) {
        {
            // First back press goes to the caller, later ones to the system dispatcher.
            if (backPressCount.intValue == 0) {
                backPressCount.intValue++
                onAddBackPress()
            } else {
                onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
    BackHandler(
        enabled = backPressCount.intValue == 0,
        onBack = webViewBackHandler,
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The name field and checkbox show only when the caller passes true, since both flags
        // default to false.
        AndroidWalletWebView(
            iFrameUrl = state.iFrameUrl,
            onWebViewStatusUpdated = onWebViewStateUpdated,
            onWebViewError = onWebViewError,
            onCardHolderNameChanged = nameOnCard,
            onCardHolderNameFocusChanged = isNameOnCardError,
            onCheckBoxChanged = isSaveToWalletChecked,
            showCardHolderName = nameOnCardVisible,
            showCheckBox = addToWalletVisible,
        )
    }
}
