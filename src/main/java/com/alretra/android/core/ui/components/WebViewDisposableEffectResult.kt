/*
 * Removes a posted runnable from its handler when a Compose effect is disposed, so a pending run
 * is cancelled.
 */
package com.alretra.android.core.ui.components

import android.os.Handler

import androidx.compose.runtime.DisposableEffectResult

internal class WebViewDisposableEffectResult(
    private val handler: Handler,
    private val runnable: Runnable
) : DisposableEffectResult {
    override fun dispose() {
        handler.removeCallbacks(runnable)
    }
}
