/*
 * Exposes a method that page JavaScript in a WebView can call, forwarding each status string to a
 * callback.
 */
package com.alretra.android.core.ui.components

import android.webkit.JavascriptInterface

class PaymentInterface(
    val onWebViewStateUpdated: (String) -> Unit
) {
    @JavascriptInterface
    fun receiveMessage(status: String) {
        // Runs on the WebView's JavaScript bridge thread, not the main thread.
        onWebViewStateUpdated(status)
    }
}
