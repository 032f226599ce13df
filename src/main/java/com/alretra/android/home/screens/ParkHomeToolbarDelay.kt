package com.alretra.android.home.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * This suspends, so cancelling the calling scope within the 500 ms leaves the toolbar hidden.
 */
internal suspend fun setToolbarVisibleAfterDelay(toolbarVisible: MutableState<Boolean>) {
    delay(500) // Wait 500 ms before updating the toolbar visibility
    toolbarVisible.value = true
}
