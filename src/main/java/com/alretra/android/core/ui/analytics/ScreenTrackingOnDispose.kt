package com.alretra.android.core.ui.analytics

import androidx.compose.runtime.DisposableEffectResult

class ScreenTrackingOnDispose(
    private val cartScreenRoute: () -> Unit
) : DisposableEffectResult {
    /**
     * Runs the exit callback when the tracked screen leaves composition.
     */
    override fun dispose() {
        cartScreenRoute()
    }
}
