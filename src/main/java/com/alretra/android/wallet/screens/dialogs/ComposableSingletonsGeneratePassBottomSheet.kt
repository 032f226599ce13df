/*
 * Renders GeneratePassBottomSheet with false and two empty callbacks.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.runtime.Composable

val contentLambda: @Composable () -> Unit = {
    GeneratePassBottomSheet(false, {}, {})
}
