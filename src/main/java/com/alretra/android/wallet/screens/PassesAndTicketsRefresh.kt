/*
 * Suspend callback that calls onRefresh and then sets refreshing to false.
 */
package com.alretra.android.wallet.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PassesAndTicketsRefresh(
    val onRefresh: () -> Unit,
    val refreshing: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onRefresh()
        // Runs only after onRefresh returns; if it throws, the flag stays true.
        refreshing.value = false
    }
}
